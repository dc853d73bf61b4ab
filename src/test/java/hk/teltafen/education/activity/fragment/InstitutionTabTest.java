/*
 * Tests the institution tab, both inside the main screen and hosted alone, plus the older home
 * fragment, against the stub server. Each test starts with cleared prefs and no place on the
 * account, and with a location.place system property of latitude, longitude and city, which the
 * tests rely on the location code to report. The institutions helper drops the training places
 * that head a list, and headsWithTrainingPlaces checks that heading. show hosts a fragment in a
 * bare activity, while mainTab signs in user 1 and opens the tab from MainActivity; either way,
 * host is the activity whose started intents the assertions read.
 */
package hk.teltafen.education.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.activity.CommonWebActivity;
import hk.teltafen.education.activity.InstitutionsDetailActivity;
import hk.teltafen.education.activity.MainActivity;
import hk.teltafen.education.activity.RegionSelectionActivity;
import hk.teltafen.education.activity.RiskInquireActivity;
import hk.teltafen.education.activity.SplashActivity;
import hk.teltafen.education.http.bean.SearchInstitution;
import hk.teltafen.education.http.bean.UserInfo;

import java.util.List;

import location.LocationManager;
import util.PrefsStore;

/** The institution tab (in the main screen as a user taps it, or alone) and the older home page. */
public class InstitutionTabTest extends WithServer {
    /**
     * The activity hosting the screen under test; show and mainTab set it, and opened and the
     * started-intent checks read it.
     */
    FragmentActivity host;

    @Before
    public void placeAndPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing every stored pref drops a region or city chosen in an earlier test.
        PrefsStore.prefs(app).edit().clear().commit();
        AccountManager.getInstance().setLocation(0, 0, "");
        // The place is latitude, longitude and city name separated by commas.
        System.setProperty("location.place", "30.6600,104.0650,成都市");
    }

    @After
    public void dropPlace() {
        System.clearProperty("location.place");
        // The location manager is released after the property is cleared, and the account's place
        // is zeroed, so the next test starts without this test's place.
        LocationManager.release();
        AccountManager.getInstance().setLocation(0, 0, "");
    }

    <T extends Fragment> T show(T fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The bare FragmentActivity gets the app's theme before the fragment's views are inflated.
        host.setTheme(R.style.AppTheme);
        // commitNow adds the fragment at once, so its views exist when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The institutions of a list without the training places on top. */
    static List<SearchInstitution> institutions(List<SearchInstitution> rows) {
        int i = 0;
        while (i < rows.size() && rows.get(i).isTraining()) i++;
        return rows.subList(i, rows.size());
    }

    /** The 机构 tab of a signed-in parent's main screen, tapped once its list is there. */
    InstitutionFragment mainTab() throws Exception {
        UserInfo parent = new UserInfo();
        parent.setId(1);
        parent.setName("小明妈妈");
        AccountManager.getInstance().setUserInfo(parent);
        // A stub token for user 1 makes the main screen load as signed in.
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        host = main;
        main.tabRecommendView.performClick();
        final InstitutionFragment tab = (InstitutionFragment) main.institutionFragment;
        // The tab is returned only after the list's first response has arrived.
        waitFor(() -> tab.anXingFragment.response != null);
        return tab;
    }

    @Test
    public void theTabListsFromThePlaceTheLocationGives() throws Exception {
        // Overrides the default place before the main screen opens.
        System.setProperty("location.place", "30.58,104.06,成都市");
        final InstitutionFragment tab = mainTab();
        assertTrue(headsWithTrainingPlaces(tab.anXingFragment));
        // The fix arrives once the first page is there, as it does where locating takes a while.
        Application app = RuntimeEnvironment.getApplication();
        // Granting permission and starting the manager only now delivers the fix after the first
        // page, so the list has to reload from the new place.
        shadowOf(app).grantPermissions(SplashActivity.PERMISSIONS_Q);
        LocationManager.getInstance().start(app);
        waitFor(() -> "成都市".equals(tab.locationTitle.getText().toString())
                && "蓝鲸体育（高新校区）".equals(institutions(tab.anXingFragment.adapter.getData()).get(0).getName()));
        // The nearest institution must be 480 from the fix, within 10.
        assertEquals(480, institutions(tab.anXingFragment.adapter.getData()).get(0).getDistance(), 10);
        assertTrue(headsWithTrainingPlaces(tab.anXingFragment));
    }

    /** The list's first page heads with the two training places, nearest first. */
    static boolean headsWithTrainingPlaces(AnXingInstitutionFragment list) {
        List<SearchInstitution> rows = list.adapter.getData();
        // Requires more than two rows, the first two training and the third not, with the first no
        // farther than the second.
        return rows.size() > 2 && rows.get(0).isTraining() && rows.get(1).isTraining() && !rows.get(2).isTraining()
                && rows.get(0).getDistance() <= rows.get(1).getDistance();
    }

    @Test
    public void aRowOfTheTabOpensItsInstitution() throws Exception {
        final AnXingInstitutionFragment list = mainTab().anXingFragment;
        // Laying the RecyclerView out at 480 by 4000 creates its child rows; the last laid-out
        // child is clicked, and its name is read through its adapter position.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 4000);
        View row = list.recyclerView.getChildAt(list.recyclerView.getChildCount() - 1);
        String name = list.adapter.getData().get(list.recyclerView.getChildAdapterPosition(row)).getName();
        row.performClick();
        // The started intent builds the real detail activity, so the test can check that it loads
        // the same institution and never toasts that it does not exist.
        final InstitutionsDetailActivity detail = Robolectric.buildActivity(InstitutionsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.tvCommentMore.getText().toString().startsWith("更多评价"));
        assertEquals(name, detail.tvSchoolName.getText().toString());
        assertFalse(ShadowToast.showedToast("机构不存在"));
    }

    @Test
    public void institutionTabListsTheNearestInstitutionsUnderItsBanners() throws Exception {
        // The place is put on the account directly rather than coming from a location fix.
        AccountManager.getInstance().setLocation(30.66, 104.065, "成都市");
        final InstitutionFragment tab = show(new InstitutionFragment());
        final AnXingInstitutionFragment list = tab.anXingFragment;
        waitFor(() -> list.adapter.getItemCount() > 0 && tab.banners != null);
        assertEquals("成都市", tab.locationTitle.getText().toString());
        assertEquals(View.VISIBLE, tab.mainBanner.getVisibility());
        assertEquals(2, tab.mainBanner.images.size());

        List<SearchInstitution> rows = list.adapter.getData();
        // A training place heads the rows; after the training rows come 20 institutions in
        // non-decreasing distance.
        assertEquals("the training places on top", "天府青少年活动中心培训场所", rows.get(0).getName());
        List<SearchInstitution> near = institutions(rows);
        assertEquals(20, near.size());
        for (int i = 1; i < near.size(); i++) {
            assertTrue(near.get(i - 1).getDistance() <= near.get(i).getDistance());
        }

        // The whole first page, training rows included, plus 9 more makes 29 institutions in all,
        // so the next autoLoadMore returns false.
        final int firstPage = rows.size();
        assertTrue(list.smartRefreshLayout.autoLoadMore());
        waitFor(() -> list.adapter.getItemCount() == firstPage + 9);
        assertFalse("29 in all: the second page is the last", list.smartRefreshLayout.autoLoadMore());
    }

    /**
     * Clicks a view in the host and returns the started activity's short class name, followed by a
     * space and the named string extra when one is given, as in ".activity.HelpImageListActivity
     * insurance".
     */
    String opened(int viewId, String extra) {
        host.findViewById(viewId).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getComponent().getShortClassName() + (extra == null ? "" : " " + next.getStringExtra(extra));
    }

    @Test
    public void institutionTabEntriesAndBannerOpenTheirScreens() throws Exception {
        final InstitutionFragment tab = mainTab();
        waitFor(() -> tab.banners != null);
        // The four entry tiles must all share the information tile's non-zero width.
        int width = tab.mainInformationRl.getWidth();
        assertTrue(width > 0);
        for (View tile : new View[]{tab.mainWhiteListRl, tab.mainSaferyDutyRisk, tab.mainInquire}) {
            assertEquals(width, tile.getWidth());
        }
        assertEquals(".activity.InformationActivity", opened(R.id.main_information_rl, null));
        assertEquals(".activity.BlackAndWhiteListActivity", opened(R.id.main_white_list_rl, null));
        assertEquals(".activity.RiskInquireActivity", opened(R.id.main_inquire, null));
        assertEquals(".activity.HelpImageListActivity insurance", opened(R.id.main_safety_duty_risk, "KEY_TITLE"));

        tab.mainBanner.imageView.performClick();
        // The banner image opens the web screen with its title and a link under the stub server's
        // base URL.
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals("安心选机构", link.getStringExtra(CommonWebActivity.EXTRA_TITLE));
        assertEquals(server.baseUrl() + "api/region/infoPage/1", link.getStringExtra(CommonWebActivity.EXTRA_LINK));
    }

    @Test
    public void institutionListSortsByScoreAndByComments() throws Exception {
        final InstitutionFragment tab = show(new InstitutionFragment());
        final AnXingInstitutionFragment list = tab.anXingFragment;
        waitFor(() -> list.response != null);

        // Each sort header reloads the list; waitFor repeats until the rows come back in that
        // order.
        list.getView().findViewById(R.id.ll_score).performClick();
        waitFor(() -> sorted(list, true));
        list.getView().findViewById(R.id.ll_comment).performClick();
        waitFor(() -> sorted(list, false));
    }

    /**
     * True only when the institution rows never rise in the key and the first is strictly above
     * the last, so scores 5, 4, 4 pass while 4, 4, 4 or fewer than two rows fail, and waitFor
     * keeps waiting until a sorted reload arrives.
     */
    static boolean sorted(AnXingInstitutionFragment list, boolean byScore) {
        List<SearchInstitution> rows = institutions(list.adapter.getData());
        if (rows.size() < 2) return false;
        for (int i = 1; i < rows.size(); i++) {
            double before = byScore ? rows.get(i - 1).getScore() : rows.get(i - 1).getCommentNum();
            double after = byScore ? rows.get(i).getScore() : rows.get(i).getCommentNum();
            if (before < after) return false;
        }
        return byScore ? rows.get(0).getScore() > rows.get(rows.size() - 1).getScore()
                : rows.get(0).getCommentNum() > rows.get(rows.size() - 1).getCommentNum();
    }

    @Test
    public void aSearchWithoutResultOpensTheRiskInquiryAndClearingListsAgain() throws Exception {
        final InstitutionFragment tab = mainTab();
        tab.searchEditText.setText("不存在的机构");
        // A search without results shows the empty layout and opens the risk inquiry with the
        // search text.
        tab.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> tab.anXingFragment.emptyLayout.getVisibility() == View.VISIBLE);
        Intent inquiry = shadowOf(host).getNextStartedActivity();
        assertEquals(RiskInquireActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("不存在的机构", inquiry.getStringExtra("search_content"));

        // The delete icon clears the text, and the list fills again with the empty layout hidden.
        tab.ivDelete.performClick();
        waitFor(() -> tab.anXingFragment.adapter.getItemCount() > 0 && tab.anXingFragment.emptyLayout.getVisibility() == View.GONE);
        assertEquals("", tab.searchEditText.getText().toString());
    }

    @Test
    public void aRegionChoiceNarrowsTheList() throws Exception {
        final InstitutionFragment tab = mainTab();
        tab.getView().findViewById(R.id.location_layout).performClick();
        ShadowActivity.IntentForResult choice = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(RegionSelectionActivity.class.getName(), choice.intent.getComponent().getClassName());

        // The choice is written to prefs before the result is delivered, because the tab reads the
        // city from there on return.
        PrefsStore.putString(host, "KEY_CURRENT_CITY_CODE", "5107");
        PrefsStore.putString(host, "KEY_CURRENT_CITY_NAME", "绵阳市");
        shadowOf(host).receiveResult(choice.intent, Activity.RESULT_OK, null);
        assertEquals("绵阳市", tab.locationTitle.getText().toString());
        // The stub data holds three institutions under this city code, still headed by the
        // training places.
        waitFor(() -> institutions(tab.anXingFragment.adapter.getData()).size() == 3);
        assertEquals("5107", tab.anXingFragment.cityCode);
        assertTrue(headsWithTrainingPlaces(tab.anXingFragment));
    }

    @Test
    public void onlineInstitutionsPageAndOpenTheDetail() throws Exception {
        final InstitutionFragment tab = show(new InstitutionFragment());
        waitFor(() -> tab.anXingFragment.response != null);
        // The recommend item switches to the online list, which pages 20 rows, then 3 more, and
        // then stops.
        tab.getView().findViewById(R.id.item_recommend).performClick();
        final OnlineInstitutionFragment online = tab.onlineFragment;
        waitFor(() -> online.adapter.getItemCount() == 20);
        assertTrue(online.smartRefreshLayout.autoLoadMore());
        waitFor(() -> online.adapter.getItemCount() == 23);
        assertFalse(online.smartRefreshLayout.autoLoadMore());

        online.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        online.recyclerView.layout(0, 0, 480, 4000);
        // Child 1 is the second row, and its id travels as STB_ID.
        online.recyclerView.getChildAt(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("hk.teltafen.education.activity.InstitutionsDetailActivity", detail.getComponent().getClassName());
        assertEquals(online.adapter.getData().get(1).getId(), detail.getIntExtra("STB_ID", 0));
    }

    @Test
    public void homePageLocatesOnlyWithThePermission() throws Exception {
        // With fine location denied, the page still loads its 20 institutions, but its title is
        // empty and the latitude stays zero.
        shadowOf(RuntimeEnvironment.<Application>getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final MainFragment page = show(new MainFragment());
        waitFor(() -> page.searchResponse != null && page.bannerList != null);
        assertEquals("", page.locationTitle.getText().toString());
        assertEquals(0.0, AccountManager.getInstance().getLatitude(), 0);
        assertEquals(View.VISIBLE, page.mainBanner.getVisibility());
        assertEquals(20, institutions(page.adapter.getData()).size());

        // The first page is destroyed before permission is granted; the new page then gets the
        // property's place for both its title and the account's latitude.
        page.onDestroy();
        shadowOf(RuntimeEnvironment.<Application>getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final MainFragment located = show(new MainFragment());
        waitFor(() -> "成都市".equals(located.locationTitle.getText().toString()));
        assertEquals(30.66, AccountManager.getInstance().getLatitude(), 0.001);
    }
}
