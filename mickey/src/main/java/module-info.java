/**
 * Exposes the database-backed view personalizer package to other modules.
 */
module com.zoho.yali.core.personalization.mickey {
	requires org.json;
	requires AdvPersWithRecords;
    requires transitive com.zoho.yali.core.personalization;
    requires com.zoho.yali.core.view;
    
    exports com.zoho.yali.core.personalization.mickey;
}
