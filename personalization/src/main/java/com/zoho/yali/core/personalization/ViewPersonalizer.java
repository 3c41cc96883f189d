package com.zoho.yali.core.personalization;

/** Stores and evicts each user's personalized values for a view. */
public interface ViewPersonalizer {

	void personalize(String viewName, long userID, long orgID, String personalizationKey, Object valueToPersonalize) throws NotPersonalizableException;

	void evictForKey(String personalizationKey);

	void evictForOrg(long orgID);

	void evictForUser(long userID, long orgID);

	void evictForView(String viewName);
}
