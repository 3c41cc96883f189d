package com.adventnet.ds.query;

import java.util.function.Predicate;

import com.adventnet.persistence.Row;

/** Stand-in for the outside persistence API. */
public class Criteria {

	private final Predicate<Row> condition;

	/** Matches a row whose value in the column equals the given value; the comparator is always EQUAL. */
	public Criteria(Column column, Object value, int comparator) {
		this(row -> value.equals(row.get(column.columnName)));
	}

	private Criteria(Predicate<Row> condition) {
		this.condition = condition;
	}

	public Criteria and(Criteria criteria) {
		return new Criteria(condition.and(criteria.condition));
	}

	public boolean matches(Row row) {
		return condition.test(row);
	}
}
