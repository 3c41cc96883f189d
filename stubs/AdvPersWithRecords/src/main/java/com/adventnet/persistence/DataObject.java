package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the outside persistence API. */
public class DataObject {

	final List<Row> rows = new ArrayList<>();
	final List<Row> updatedRows = new ArrayList<>();

	public boolean isEmpty() {
		return rows.isEmpty();
	}

	/** Returns the first row of the table, or null. */
	public Row getRow(String tableName) {
		return rows.stream().filter(row -> row.getTableName().equals(tableName)).findFirst().orElse(null);
	}

	public void addRow(Row row) {
		rows.add(row);
	}

	public void updateRow(Row row) {
		updatedRows.add(row);
	}
}
