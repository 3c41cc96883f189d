/*
 * Saves personalization values by running the shared PersViewData lookup, then either inserting a
 * new row or overwriting the VALUE of the matched one, and clears the PersonalizationUtil cache
 * for that view and key. The evict methods each build a delete query that selects rows by key,
 * org, user within an org, or view, and run it through one helper that makes database failures
 * unchecked. getStringifiedValue sets how a value becomes the stored string, so a subclass can
 * change it.
 */
package com.zoho.yali.core.personalization.mickey;

import static com.zoho.yali.core.personalization.mickey.MickeyDBViewPersonalizationUtil.KEY_COL_NAME;
import static com.zoho.yali.core.personalization.mickey.MickeyDBViewPersonalizationUtil.ORG_ID_COL_NAME;
import static com.zoho.yali.core.personalization.mickey.MickeyDBViewPersonalizationUtil.PERS_VIEW_DATA_TABLE;
import static com.zoho.yali.core.personalization.mickey.MickeyDBViewPersonalizationUtil.USER_ID_COL_NAME;
import static com.zoho.yali.core.personalization.mickey.MickeyDBViewPersonalizationUtil.VALUE_COL_NAME;
import static com.zoho.yali.core.personalization.mickey.MickeyDBViewPersonalizationUtil.VIEW_NAME_COL_NAME;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DeleteQuery;
import com.adventnet.ds.query.DeleteQueryImpl;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.zoho.yali.core.personalization.NotPersonalizableException;
import com.zoho.yali.core.personalization.PersonalizationUtil;
import com.zoho.yali.core.personalization.ViewPersonalizer;

public class MickeyDBViewPersonalizer implements ViewPersonalizer {
	
	@Override
	public void personalize(String viewName, long userID, long orgID, String personalizationKey, Object valueToPersonalize) throws NotPersonalizableException {
		// The view check comes before any database access, so a view that can't be personalized
		// leaves both the table and the cache untouched.
		if (!PersonalizationUtil.isPersonalizable(viewName)) {
			throw new NotPersonalizableException(viewName);
		}
		DataObject dob;
		try {
			dob = DataAccess.get(MickeyDBViewPersonalizationUtil.getPersViewDataQuery(userID, orgID, viewName, personalizationKey));
			// An empty result means no row exists yet for this org, user, view and key, so a fresh
			// row is inserted.
			if (dob.isEmpty()) {
				MickeyDBViewPersonalizationUtil.persistData(userID, orgID, viewName, personalizationKey, getStringifiedValue(viewName, personalizationKey, valueToPersonalize));
			} else { // update the existing row instead of adding a duplicate
				Row persDataRow = dob.getRow(PERS_VIEW_DATA_TABLE);
				persDataRow.set(VALUE_COL_NAME, getStringifiedValue(viewName, personalizationKey, valueToPersonalize));
				dob.updateRow(persDataRow);
				DataAccess.update(dob);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Reached only after the write succeeds, so the cache is cleared once the table already
		// holds the new value.
		PersonalizationUtil.CacheStore.clearCache(viewName, personalizationKey);
	}

	@Override
	public void evictForKey(String personalizationKey) {
		DeleteQuery dq = new DeleteQueryImpl(PERS_VIEW_DATA_TABLE);
		// Matches on key alone, so the delete removes that key's rows for every org, user and
		// view.
		Criteria criteria = getKeyEvictionCriteria(personalizationKey);
		dq.setCriteria(criteria);
		evict(dq);
		
	}

	@Override
	public void evictForOrg(long orgID) {
		DeleteQuery dq = new DeleteQueryImpl(PERS_VIEW_DATA_TABLE);
		Criteria criteria = new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, ORG_ID_COL_NAME), orgID, QueryConstants.EQUAL);
	
		dq.setCriteria(criteria);
		evict(dq);
	}

	@Override
	public void evictForUser(long userID, long orgID) {
		DeleteQuery dq = new DeleteQueryImpl(PERS_VIEW_DATA_TABLE);
		Criteria criteria = new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, USER_ID_COL_NAME), userID, QueryConstants.EQUAL);
		// User and org must both match, so the same user ID in another org keeps its rows.
		criteria = criteria.and(new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, ORG_ID_COL_NAME), orgID, QueryConstants.EQUAL));
	
		dq.setCriteria(criteria);
		evict(dq);
	}
	
	private static Criteria getKeyEvictionCriteria(String personalizationKey) {
		return new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, KEY_COL_NAME), personalizationKey, QueryConstants.EQUAL);
	}

	@Override
	public void evictForView(String viewName) {
		DeleteQuery dq = new DeleteQueryImpl(PERS_VIEW_DATA_TABLE);
		Criteria criteria = new Criteria(Column.getColumn(PERS_VIEW_DATA_TABLE, VIEW_NAME_COL_NAME), viewName, QueryConstants.EQUAL);
		
		dq.setCriteria(criteria);
		evict(dq);
	}

	private static void evict(DeleteQuery dq) {
		try {
			DataAccess.delete(dq);
		} catch (DataAccessException dae) {
			throw new RuntimeException(dae);
		}
	}
	
	/**
	 * Stores the value's toString(); the view name and key are passed so that an override can
	 * format the value by view or key.
	 */
	protected String getStringifiedValue(String viewName, String personalizationKey, Object valueToPersonalize) {
		return valueToPersonalize.toString();
	}
}
