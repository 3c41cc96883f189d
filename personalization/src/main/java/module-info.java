/**
 * Exports the personalizer contract, its exception and the personalizable-view check.
 */
module com.zoho.yali.core.personalization {
	exports com.zoho.yali.core.personalization;
}
