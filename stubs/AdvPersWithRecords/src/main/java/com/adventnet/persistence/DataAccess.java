package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.List;

import com.adventnet.ds.query.DeleteQuery;
import com.adventnet.ds.query.SelectQuery;

/** Stand-in for the outside persistence API. */
public class DataAccess {

	private static final List<Row> STORED_ROWS = new ArrayList<>();

	/** Returns copies of the stored rows that the query selects, with every column. */
	public static DataObject get(SelectQuery query) throws DataAccessException {
		DataObject dob = new WritableDataObject();
		for (Row storedRow : STORED_ROWS) {
			if (query.selects(storedRow)) {
				Row row = storedRow.copy();
				row.stored = storedRow;
				dob.addRow(row);
			}
		}
		return dob;
	}

	/** Stores the rows added to the data object, leaving those it read. */
	public static void add(DataObject dob) throws DataAccessException {
		for (Row row : dob.rows) {
			if (row.stored == null) {
				row.stored = row.copy();
				STORED_ROWS.add(row.stored);
			}
		}
	}

	/** Writes each updated row back onto the stored row it came from. */
	public static void update(DataObject dob) throws DataAccessException {
		for (Row row : dob.updatedRows) {
			row.stored.values.putAll(row.values);
		}
	}

	public static void delete(DeleteQuery query) throws DataAccessException {
		STORED_ROWS.removeIf(query::selects);
	}
}
