package com.zoho.yali.core.auth;

/** The account and org of the user whom the current thread serves. */
public class UserInfoUtil {

	private static final ThreadLocal<Long> ACCOUNT_ID = new ThreadLocal<>();
	private static final ThreadLocal<Long> ORG_ID = new ThreadLocal<>();

	/** Called by the code that handles the request. */
	public static void setCurrentUser(long accountID, long orgID) {
		ACCOUNT_ID.set(accountID);
		ORG_ID.set(orgID);
	}

	public static long getAccountID() {
		return ACCOUNT_ID.get();
	}

	public static long getOrgID() {
		return ORG_ID.get();
	}
}
