/** Stand-in for the outside persistence API: it keeps the rows in memory for the life of the JVM. */
module AdvPersWithRecords {
	exports com.adventnet.ds.query;
	exports com.adventnet.persistence;
}
