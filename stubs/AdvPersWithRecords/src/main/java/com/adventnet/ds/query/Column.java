package com.adventnet.ds.query;

/** Stand-in for the outside persistence API. */
public class Column {

	final String columnName;

	private Column(String columnName) {
		this.columnName = columnName;
	}

	/** Only the column name is kept: the table is that of the query. */
	public static Column getColumn(String tableName, String columnName) {
		return new Column(columnName);
	}
}
