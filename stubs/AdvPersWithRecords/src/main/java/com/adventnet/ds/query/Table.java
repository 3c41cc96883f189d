package com.adventnet.ds.query;

/** Stand-in for the outside persistence API. */
public class Table {

	final String tableName;

	private Table(String tableName) {
		this.tableName = tableName;
	}

	public static Table getTable(String tableName) {
		return new Table(tableName);
	}
}
