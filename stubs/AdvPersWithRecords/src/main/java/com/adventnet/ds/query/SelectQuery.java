package com.adventnet.ds.query;

/** Stand-in for the outside persistence API. */
public abstract class SelectQuery extends Query {

	protected SelectQuery(String tableName) {
		super(tableName);
	}

	/** Every column is read; "*" is the only select column used. */
	public void addSelectColumn(Column column) {
	}
}
