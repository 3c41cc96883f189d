/*
 * Tests the personalizer's public calls: each test writes with personalize and reads back with
 * getPersonalizedString, by explicit IDs or by the thread's current user. The tests cover
 * replacing a value, refusing an unlisted view or a null value, a subclass choosing the stored
 * string, and all four eviction scopes.
 */
package com.zoho.yali.core.personalization.mickey;

import static com.zoho.yali.core.personalization.mickey.MickeyDBViewPersonalizationUtil.getPersonalizedString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.zoho.yali.core.auth.UserInfoUtil;
import com.zoho.yali.core.personalization.NotPersonalizableException;

/** The stand-in's rows last as long as the JVM, so each test uses IDs and keys of its own. */
class MickeyDBViewPersonalizerTest {

	private final MickeyDBViewPersonalizer personalizer = MickeyDBViewPersonalizationUtil.get();

	@Test
	void personalizeStoresThenReplacesValue() throws Exception {
		personalizer.personalize("Leads", 1, 1, "sort", "name");
		// The same view, user, org and key must replace the first value rather than add another.
		personalizer.personalize("Leads", 1, 1, "sort", "date");
		assertEquals("date", getPersonalizedString(1, 1, "Leads", "sort"));
		assertNull(getPersonalizedString(1, 1, "Leads", "never"));
	}

	@Test
	void readsValueOfCurrentUserAndOrg() throws Exception {
		personalizer.personalize("Leads", 2, 3, "filter", "mine");
		// User and org are swapped here, so the read below proves each ID is matched in its own
		// role.
		personalizer.personalize("Leads", 3, 2, "filter", "other");
		UserInfoUtil.setCurrentUser(2, 3);
		assertEquals("mine", getPersonalizedString("Leads", "filter"));
	}

	@Test
	void refusesUnpersonalizableViewAndNullValue() throws Exception {
		// Reports is expected to be missing from personalizable-views.txt, so nothing is written.
		assertThrows(NotPersonalizableException.class, () -> personalizer.personalize("Reports", 4, 4, "size", 10));
		assertNull(getPersonalizedString(4, 4, "Reports", "size"));
		personalizer.personalize("Leads", 4, 4, "size", 10);
		// A null value must fail and leave the stored 10, which reads back as the string "10".
		assertThrows(RuntimeException.class, () -> personalizer.personalize("Leads", 4, 4, "size", null));
		assertEquals("10", getPersonalizedString(4, 4, "Leads", "size"));
	}

	@Test
	void subclassChoosesStoredForm() throws Exception {
		// Overrides the hook that forms the stored string, so "width" and 120 become "width=120".
		new MickeyDBViewPersonalizer() {
			@Override
			protected String getStringifiedValue(String viewName, String personalizationKey, Object valueToPersonalize) {
				return personalizationKey + "=" + valueToPersonalize;
			}
		}.personalize("Leads", 5, 5, "width", 120);
		assertEquals("width=120", getPersonalizedString(5, 5, "Leads", "width"));
	}

	@Test
	void evictForKeyRemovesKeyInEveryViewUserAndOrg() throws Exception {
		personalizer.personalize("Leads", 6, 6, "gone", "a");
		personalizer.personalize("Contacts", 7, 7, "gone", "b");
		personalizer.personalize("Leads", 6, 6, "kept", "c");
		personalizer.evictForKey("gone");
		assertNull(getPersonalizedString(6, 6, "Leads", "gone"));
		assertNull(getPersonalizedString(7, 7, "Contacts", "gone"));
		assertEquals("c", getPersonalizedString(6, 6, "Leads", "kept"));
	}

	@Test
	void evictForOrgRemovesOnlyThatOrg() throws Exception {
		personalizer.personalize("Leads", 8, 10, "sort", "a");
		personalizer.personalize("Contacts", 9, 10, "filter", "b");
		personalizer.personalize("Leads", 8, 11, "sort", "c");
		// Both users of org 10 lose their rows, while user 8 keeps "c" in org 11.
		personalizer.evictForOrg(10);
		assertNull(getPersonalizedString(8, 10, "Leads", "sort"));
		assertNull(getPersonalizedString(9, 10, "Contacts", "filter"));
		assertEquals("c", getPersonalizedString(8, 11, "Leads", "sort"));
	}

	@Test
	void evictForUserRemovesOnlyThatUserInThatOrg() throws Exception {
		personalizer.personalize("Leads", 12, 20, "sort", "a");
		personalizer.personalize("Leads", 12, 21, "sort", "c");
		personalizer.personalize("Leads", 13, 20, "sort", "d");
		// Eviction takes the user and org as a pair: user 12 keeps "c" in org 21.
		personalizer.evictForUser(12, 20);
		assertNull(getPersonalizedString(12, 20, "Leads", "sort"));
		assertEquals("c", getPersonalizedString(12, 21, "Leads", "sort"));
		assertEquals("d", getPersonalizedString(13, 20, "Leads", "sort"));
	}

	@Test
	void evictForViewRemovesOnlyThatView() throws Exception {
		personalizer.personalize("Deals", 14, 30, "sort", "a");
		personalizer.personalize("Deals", 15, 31, "filter", "b");
		personalizer.personalize("Leads", 14, 30, "sort", "c");
		personalizer.evictForView("Deals");
		assertNull(getPersonalizedString(14, 30, "Deals", "sort"));
		assertNull(getPersonalizedString(15, 31, "Deals", "filter"));
		assertEquals("c", getPersonalizedString(14, 30, "Leads", "sort"));
	}
}
