package com.adventnet.ds.query;

/** Stand-in for the outside persistence API. */
public abstract class DeleteQuery extends Query {

	protected DeleteQuery(String tableName) {
		super(tableName);
	}
}
