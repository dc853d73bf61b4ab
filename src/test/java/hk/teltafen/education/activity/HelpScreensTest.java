/*
 * Tests the help centre list and its article and image screens against the stub server. layOut
 * gives a view a fixed 320-pixel-wide size and lays it out, which Robolectric does not do by
 * itself. This makes RecyclerViews create the row views that entry searches and clicks. Category
 * rows nest a second RecyclerView of entries, so entry lays out each inner list before scanning
 * its titles.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;

public class HelpScreensTest extends WithServer {

    /**
     * Measures with EXACTLY specs of 320 by height, then lays out at the origin. The height
     * decides how many rows the lists create.
     */
    static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, height);
    }

    /** The entry row titled {@code title} in the help centre's category rows. */
    static View entry(HelpCenterActivity activity, String title) {
        layOut(activity.getWindow().getDecorView(), 1920);
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            RecyclerView entries = activity.recyclerView.getChildAt(i).findViewById(R.id.rv_help_entries);
            layOut(entries, 1920);
            for (int j = 0; j < entries.getChildCount(); j++) {
                TextView text = entries.getChildAt(j).findViewById(R.id.title);
                if (title.equals(text.getText().toString())) {
                    return entries.getChildAt(j);
                }
            }
        }
        // A title found in no laid-out row fails the test at once instead of returning null.
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void helpCenterListsTheCategoriesAndOpensAnEntry() throws Exception {
        final HelpCenterActivity activity = Robolectric.setupActivity(HelpCenterActivity.class);
        // imageLists is set when the category response arrives; three categories are listed, in
        // the server's order.
        waitFor(() -> activity.imageLists != null);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("账号与登录", activity.imageLists.get(0).getName());

        // This entry opens the image-list screen with its title. The next one opens the article
        // screen with id 102 and its title.
        entry(activity, "如何注册账号").performClick();
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpImageListActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("如何注册账号", images.getStringExtra(HelpImageListActivity.EXTRA_TITLE));

        entry(activity, "忘记密码怎么办").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra(HelpDetailActivity.EXTRA_ID, 0));
        assertEquals("忘记密码怎么办", detail.getStringExtra(HelpDetailActivity.EXTRA_TITLE));
    }

    @Test
    public void helpCenterShowsTheEmptyStateOnErrorAndRetriesOnTap() throws Exception {
        serverDown();
        final HelpCenterActivity activity = Robolectric.setupActivity(HelpCenterActivity.class);
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        // Points the app back at the running stub server, so the retry triggered by tapping the
        // error layout succeeds.
        System.setProperty("server.url", server.baseUrl());
        activity.errorLayout.performClick();
        waitFor(() -> activity.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void helpCenterBackClosesIt() {
        HelpCenterActivity activity = Robolectric.setupActivity(HelpCenterActivity.class);
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpDetailShowsTheArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpDetailActivity.class)
                .putExtra(HelpDetailActivity.EXTRA_ID, 102)
                .putExtra(HelpDetailActivity.EXTRA_TITLE, "忘记密码怎么办");
        final HelpDetailActivity activity = Robolectric.buildActivity(HelpDetailActivity.class, intent).setup().get();
        // The article is loaded as data with a base URL. The test waits for that call, then checks
        // that the HTML holds the expected text.
        waitFor(() -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("密码"));
        assertEquals("忘记密码怎么办", activity.titleTextView.getText().toString());
    }

    @Test
    public void helpImageListScrollsToTheNamedEntry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpImageListActivity.class)
                .putExtra(HelpImageListActivity.EXTRA_TITLE, "什么是风险保证金");
        final HelpImageListActivity activity = Robolectric.buildActivity(HelpImageListActivity.class, intent).setup().get();
        waitFor(() -> activity.images != null);
        assertEquals(6, activity.recyclerView.getAdapter().getItemCount());
        // A 500-pixel height fits only part of the six items. Row 5 being laid out and the first
        // visible row being past 0 show the list scrolled to the named entry.
        layOut(activity.getWindow().getDecorView(), 500);
        assertNotNull(activity.layoutManager.findViewByPosition(5));
        assertTrue(activity.layoutManager.findFirstVisibleItemPosition() > 0);
    }
}
