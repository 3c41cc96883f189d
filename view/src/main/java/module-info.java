/**
 * Exports only the auth package, which holds the thread's current user.
 */
module com.zoho.yali.core.view {
	exports com.zoho.yali.core.auth;
}
