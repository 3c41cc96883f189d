package com.zoho.yali.core.personalization;

/** Thrown for a view that may not be personalized. */
public class NotPersonalizableException extends Exception {

	public NotPersonalizableException(String viewName) {
		super("View " + viewName + " is not personalizable");
	}
}
