package com.adventnet.persistence;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside persistence API. */
public class Row {

	private final String tableName;
	final Map<String, Object> values = new HashMap<>();
	/** The stored row that this one was read from or written to, or null. */
	Row stored;

	public Row(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}

	public void set(String columnName, Object value) {
		values.put(columnName, value);
	}

	public Object get(String columnName) {
		return values.get(columnName);
	}

	/** Returns null when the column is unset. */
	public String getString(String columnName) {
		Object value = values.get(columnName);
		return value != null ? value.toString() : null;
	}

	Row copy() {
		Row copy = new Row(tableName);
		copy.values.putAll(values);
		return copy;
	}
}
