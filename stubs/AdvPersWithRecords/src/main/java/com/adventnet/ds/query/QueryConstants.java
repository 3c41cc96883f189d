package com.adventnet.ds.query;

/** Stand-in for the outside persistence API. */
public interface QueryConstants {

	/** The only comparator used, and the only one that Criteria applies. */
	int EQUAL = 0;
}
