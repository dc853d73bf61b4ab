/*
 * Robolectric tests drive the black-and-white list, search, information and risk inquiry screens
 * against the inherited server, using waitFor until each asynchronous reply reaches the views.
 * Paged lists are checked to show 20 of 23 entries first and to stop loading more once the last 3
 * arrive. Static helpers give a view tree a fixed size and a layout pass, read a TextView's text,
 * and find the area popup among the registered event listeners. The popup they find is kept in a
 * static field so the filter test can read its wheels.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.InstitutionData;
import hk.teltafen.education.widget.AreaChoosePopupWindow;

import event.OnEventListener;
import event.UiEventHandler;

public class SafetyListScreensTest extends WithServer {

    /**
     * Measures with EXACTLY specs at 480 by 2400 and then lays out at the same bounds, so the
     * RecyclerView binds child rows that getChildAt can return.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2400);
    }

    /** ButterKnife's debouncing click listeners take clicks again once the main loop turns. */
    @After
    public void turnTheMainLoop() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts the found view to TextView, so an id that names another view type fails with a
     * ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void whiteAndBlackListPagesToItsEnd() throws Exception {
        final BlackAndWhiteListActivity activity = Robolectric.setupActivity(BlackAndWhiteListActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first page holds 20 rows while the count label reports all 23 entries the server
        // has.
        assertEquals("共23条数据", text(activity, R.id.tv_school_list_count));
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.include_empty).getVisibility());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // autoLoadMore returns true when it starts the second page request; after that page brings
        // the total to 23, the same call returns false.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertFalse("the last page turns loading off", refresh.autoLoadMore());
    }

    @Test
    public void whiteAndBlackListFiltersByListAndArea() throws Exception {
        final BlackAndWhiteListActivity activity = Robolectric.setupActivity(BlackAndWhiteListActivity.class);
        waitFor(() -> text(activity, R.id.tv_school_list_count).equals("共23条数据"));

        activity.findViewById(R.id.rl_school_list_type).performClick();
        // Choosing the second option of the type popup keeps only the 6 entries whose list type is
        // 1 and closes the popup; the loop checks every shown row.
        activity.filterPopup.getContentView().findViewById(R.id.tv_type_sort2).performClick();
        waitFor(() -> "共6条数据".equals(text(activity, R.id.tv_school_list_count)));
        assertEquals("黑名单", text(activity, R.id.tv_school_list_type));
        assertFalse(activity.filterPopup.isShowing());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (Object entry : ((adapter.InstitutionListAdapter) list.getAdapter()).getData()) {
            assertEquals(1, ((InstitutionData) entry).getListType());
        }

        activity.findViewById(R.id.rl_school_list_type).performClick();
        // The default option removes the type filter, so the count returns to 23 before the area
        // filter is tried alone.
        activity.filterPopup.getContentView().findViewById(R.id.tv_type_default).performClick();
        waitFor(() -> "共23条数据".equals(text(activity, R.id.tv_school_list_count)));

        activity.findViewById(R.id.rl_school_list_area).performClick();
        // the area popup loads Sichuan, its first city and that city's first county
        waitFor(SafetyListScreensTest::areaPopupLoaded);
        // The county at the wheel's current index must be the one the popup passes on when
        // confirmed.
        assertEquals("the wheel shows the county it reports", "锦江区", areaPopup.countyStrList.get(areaPopup.countyWv.getCurrentItem()));
        // Confirming joins province, city and county with spaces in the area label and filters by
        // the county code, which leaves 4 entries.
        areaPopup.tvSure.performClick();
        waitFor(() -> "共4条数据".equals(text(activity, R.id.tv_school_list_count)));
        assertEquals("四川省 成都市 锦江区", text(activity, R.id.tv_school_list_area));
        assertEquals("510104", activity.countyCode);
    }

    /**
     * Written only by areaPopupLoaded and kept across tests in this class.
     */
    static AreaChoosePopupWindow areaPopup;

    /** The area popup (found among the registered listeners) once its county wheel has items. */
    static boolean areaPopupLoaded() {
        // Takes the first AreaChoosePopupWindow among the dispatcher's listeners and returns false
        // until its county list has entries, so waitFor keeps retrying until the popup has loaded.
        for (OnEventListener listener : UiEventHandler.getInstance().getDispatcher().listeners) {
            if (listener instanceof AreaChoosePopupWindow) {
                areaPopup = (AreaChoosePopupWindow) listener;
                return !areaPopup.countyStrList.isEmpty();
            }
        }
        return false;
    }

    @Test
    public void searchFindsListEntriesByNameAndShowsTheEmptyState() throws Exception {
        final SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // Non-empty input makes the clear button visible; the editor action then sends the same
        // search the keyboard's search key would.
        activity.searchInput.setText("启明星");
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // institutions stays null until the first reply arrives, so a non-null value means the
        // search has finished.
        waitFor(() -> activity.institutions != null);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("启明星教育（武侯校区）", activity.institutions.get(0).getName());
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());

        // A name with no match shows the empty layout and hides the result layout.
        activity.searchInput.setText("没有这家机构");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.resultLayout.getVisibility());
    }

    @Test
    public void informationListPagesAndOpensAnItem() throws Exception {
        final InformationActivity activity = Robolectric.setupActivity(InformationActivity.class);
        waitFor(() -> activity.adapter.getItemCount() > 0);
        assertEquals(20, activity.adapter.getItemCount());
        assertEquals("资讯", activity.titleTextView.getText().toString());
        assertTrue(activity.refreshLayout.autoLoadMore());
        waitFor(() -> activity.adapter.getItemCount() == 23);
        assertFalse(activity.refreshLayout.autoLoadMore());

        // The title is read from the first bound row before the click so the started intent's
        // title extra can be compared with it.
        layOut(activity.getWindow().getDecorView());
        View first = activity.recyclerView.getChildAt(0);
        String title = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        first.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra(CommonWebActivity.EXTRA_TITLE));
        // Item links point at the test server's base URL.
        assertTrue(page.getStringExtra(CommonWebActivity.EXTRA_LINK).startsWith(server.baseUrl()));
    }

    @Test
    public void riskInquireSearchesByNameAndOpensTheReport() throws Exception {
        // The search extra makes the screen search at start, put the keyword in its input and hide
        // the normal view, which leaves 1 match.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskInquireActivity.class)
                .putExtra(RiskInquireActivity.EXTRA_SEARCH_CONTENT, "青禾");
        final RiskInquireActivity found = Robolectric.buildActivity(RiskInquireActivity.class, intent).setup().get();
        waitFor(() -> found.institutions != null);
        assertEquals(1, found.adapter.getItemCount());
        assertEquals(View.GONE, found.llNormalView.getVisibility());
        assertEquals("青禾", found.searchEditText.getText().toString());

        // Without a keyword the screen lists the 6 black-list entries and keeps the normal view
        // visible.
        final RiskInquireActivity blank = Robolectric.setupActivity(RiskInquireActivity.class);
        waitFor(() -> blank.institutions != null);
        assertEquals("the black list", 6, blank.adapter.getItemCount());
        assertEquals(View.VISIBLE, blank.llNormalView.getVisibility());
        blank.findViewById(R.id.tv_report_branch_x).performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(blank).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void riskInquireShowsTheNetworkError() throws Exception {
        // With the server down the request fails, a network error toast appears and the adapter
        // stays empty.
        serverDown();
        final RiskInquireActivity activity = Robolectric.setupActivity(RiskInquireActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.adapter.getItemCount());
    }
}
