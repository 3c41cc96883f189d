package com.adventnet.ds.query;

/** Stand-in for the outside persistence API. */
public class SelectQueryImpl extends SelectQuery {

	public SelectQueryImpl(Table table) {
		super(table.tableName);
	}
}
