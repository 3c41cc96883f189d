/*
 * Reads and writes per-user view settings in the PersViewData table, where each row holds one
 * string VALUE for an org, user, view name and personalization key. getPersViewDataQuery builds
 * the lookup that both getPersonalizedString overloads run, and MickeyDBViewPersonalizer runs it
 * to choose between insert and update, while persistData only inserts. The two-argument overload
 * takes user and org from UserInfoUtil for the current caller.
 */
package com.zoho.yali.core.personalization.mickey;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.zoho.yali.core.auth.UserInfoUtil;

public class MickeyDBViewPersonalizationUtil {
	
	public static final String VIEW_NAME_COL_NAME = "VIEW_NAME";
	public static final String KEY_COL_NAME = "PERS_KEY";
	public static final String PERS_VIEW_DATA_TABLE = "PersViewData";
	public static final String ORG_ID_COL_NAME = "ORG_ID";
	public static final String USER_ID_COL_NAME = "USER_ID";
	public static final String VALUE_COL_NAME = "VALUE";
	

	/**
	 * Selects every column of the rows whose key, view name, user and org all equal the arguments;
	 * the four conditions are ANDed, so a lookup for user 5 in org 9 never returns a row of
	 * another user or org.
	 */
	public static SelectQuery getPersViewDataQuery(long userID, long orgID, String viewName, String personalizationKey) {
		SelectQuery sq = new SelectQueryImpl(Table.getTable(PERS_VIEW_DATA_TABLE));
		sq.addSelectColumn(Column.getColumn(PERS_VIEW_DATA_TABLE, "*"));
		sq.setCriteria(new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, KEY_COL_NAME), personalizationKey, QueryConstants.EQUAL)
				.and(new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, VIEW_NAME_COL_NAME), viewName, QueryConstants.EQUAL))
				.and(new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, USER_ID_COL_NAME), userID, QueryConstants.EQUAL))
				.and(new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, ORG_ID_COL_NAME), orgID, QueryConstants.EQUAL))
				);
		return sq;
	}

	/**
	 * Inserts a new row without looking for an existing one, so callers that want a single row per
	 * key and view check first, as personalize does.
	 */
	public static void persistData(long userID, long orgID, String viewName, String personalizationKey, 
			String valueToPersonalize) throws DataAccessException {
		DataObject dob = new WritableDataObject();
		Row persDataRow = new Row(PERS_VIEW_DATA_TABLE);
		persDataRow.set(ORG_ID_COL_NAME, orgID);
		persDataRow.set(USER_ID_COL_NAME, userID);
		persDataRow.set(VIEW_NAME_COL_NAME, viewName);
		persDataRow.set(KEY_COL_NAME, personalizationKey);
		persDataRow.set(VALUE_COL_NAME, valueToPersonalize);
		dob.addRow(persDataRow);
		DataAccess.add(dob);
	}

	public static String getPersonalizedString(String viewName, 
			String personalizationKey) {
		return getPersonalizedString(UserInfoUtil.getAccountID(), 
				UserInfoUtil.getOrgID(), 
				viewName, 
				personalizationKey);
	}

	/**
	 * Returns a new personalizer on each call, not a shared instance.
	 */
	public static MickeyDBViewPersonalizer get() {
		return new MickeyDBViewPersonalizer();
	}

	public static String getPersonalizedString(long userID, long orgID, String viewName, 
			String personalizationKey) {
        String personalizedString = null;
		try {
			DataObject dob = DataAccess.get(getPersViewDataQuery(userID, orgID, viewName, 
					personalizationKey));
			// If several rows match, only the row returned here is read; if none match it is null
			// and the method returns null.
			Row persRow = dob.getRow(PERS_VIEW_DATA_TABLE);
			personalizedString = persRow != null ? persRow.getString(VALUE_COL_NAME) : null;
		} catch (DataAccessException e) {
			// Read failures surface unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
		return personalizedString;
	}
}
