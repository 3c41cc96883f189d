package com.adventnet.ds.query;

import com.adventnet.persistence.Row;

/** Stand-in for the outside persistence API. */
public abstract class Query {

	private final String tableName;
	private Criteria criteria;

	protected Query(String tableName) {
		this.tableName = tableName;
	}

	public void setCriteria(Criteria criteria) {
		this.criteria = criteria;
	}

	/** Whether the row is of the query's table and matches its criteria. */
	public boolean selects(Row row) {
		return tableName.equals(row.getTableName()) && criteria.matches(row);
	}
}
