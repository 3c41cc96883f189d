package com.adventnet.ds.query;

/** Stand-in for the outside persistence API. */
public class DeleteQueryImpl extends DeleteQuery {

	public DeleteQueryImpl(String tableName) {
		super(tableName);
	}
}
