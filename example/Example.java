/*
 * Sets this thread's user and org, stores two Leads values, prints them by current user and by
 * explicit IDs, then evicts one key and prints it again.
 */
import com.zoho.yali.core.auth.UserInfoUtil;
import com.zoho.yali.core.personalization.ViewPersonalizer;
import com.zoho.yali.core.personalization.mickey.MickeyDBViewPersonalizationUtil;

/** The calling back end's part: sets the user, personalizes a view, reads it back, evicts a key. */
public class Example {

	public static void main(String[] args) throws Exception {
		// Must come first, since the two-argument reads take user and org from this thread.
		UserInfoUtil.setCurrentUser(1001, 42);
		ViewPersonalizer personalizer = MickeyDBViewPersonalizationUtil.get();
		personalizer.personalize("Leads", 1001, 42, "sortColumn", "createdTime");
		personalizer.personalize("Leads", 1001, 42, "pageSize", 50);
		System.out.println("sortColumn: " + MickeyDBViewPersonalizationUtil.getPersonalizedString("Leads", "sortColumn"));
		System.out.println("pageSize: " + MickeyDBViewPersonalizationUtil.getPersonalizedString(1001, 42, "Leads", "pageSize"));
		personalizer.evictForKey("pageSize");
		System.out.println("pageSize after evictForKey: " + MickeyDBViewPersonalizationUtil.getPersonalizedString("Leads", "pageSize"));
	}
}
