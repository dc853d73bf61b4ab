/*
 * Robolectric tests drive the main search screen's two tabs, course at index 0 and institution at
 * index 1, against the inherited server. A keyword goes through the editor's search action,
 * reaches the selected tab's fragment, and is saved to the history that PrefsStore keeps. The
 * tests check that a new screen shows that history as tappable tags, that clearing it empties both
 * view and store, and that blank keywords are ignored. Switching tabs carries the keyword to the
 * other fragment.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;

import util.PrefsStore;

/** The search page: institutions found by a keyword, the kept search history. */
public class SearchScreensTest extends WithServer {

    /**
     * Sets the keyword and then fires IME_ACTION_SEARCH, so the search runs as if the keyboard's
     * search key were pressed.
     */
    static void type(MainSearchActivity activity, String keyword) {
        activity.searchEditText.setText(keyword);
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsInstitutionsAndKeepsTheKeyword() throws Exception {
        final MainSearchActivity activity = Robolectric.setupActivity(MainSearchActivity.class);
        // Nothing has been searched yet, so the empty-history layout shows.
        assertEquals(View.VISIBLE, activity.emptyHistoryLayout.getVisibility());
        activity.tabViews.get(1).performClick();
        type(activity, "启明星");
        // Index 1 is the institution tab, so the keyword reaches institutionSearchFragment, which
        // finds exactly 1 match.
        waitFor(() -> activity.institutionSearchFragment.adapter.getItemCount() == 1);
        assertEquals("成都启明星教育咨询有限公司", activity.institutionSearchFragment.adapter.getItem(0).getName());
        assertTrue(activity.institutionSearchFragment.isSearched());
        assertEquals(View.GONE, activity.historyLayout.getVisibility());
        // The newest keyword is stored at index 0 of the saved history.
        assertEquals("启明星", PrefsStore.getSearchHistory(activity).get(0));

        // Opened again, the keyword is a tag; a tap searches it again.
        final MainSearchActivity again = Robolectric.setupActivity(MainSearchActivity.class);
        // The history is read back from PrefsStore, so a new screen shows the keyword saved by the
        // first one.
        assertEquals(View.VISIBLE, again.historyLayout.getVisibility());
        TextView tag = again.historyTagsLayout.getChildAt(0).findViewById(R.id.history_tag_text);
        assertEquals("启明星", tag.getText().toString());
        again.tabViews.get(1).performClick();
        // Tapping the tag puts its text back into the input and searches for it again.
        tag.performClick();
        waitFor(() -> again.institutionSearchFragment.adapter.getItemCount() == 1);
        assertEquals("启明星", again.searchEditText.getText().toString());

        // Clearing removes the tags from the view and the saved list from PrefsStore.
        again.findViewById(R.id.clear_history_button).performClick();
        assertEquals(View.VISIBLE, again.emptyHistoryLayout.getVisibility());
        assertTrue(PrefsStore.getSearchHistory(again).isEmpty());
    }

    @Test
    public void searchFindsCoursesAndTheOtherTabSearchesTheSameKeywordOnce() throws Exception {
        final MainSearchActivity activity = Robolectric.setupActivity(MainSearchActivity.class);
        // The course tab is selected at start and returns 6 lessons for this keyword.
        type(activity, "乘法口诀");
        waitFor(() -> activity.courseSearchFragment.adapter.getItemCount() == 6);
        assertEquals("乘法口诀（第1讲）", activity.courseSearchFragment.adapter.getItem(0).getName());

        activity.tabViews.get(1).performClick();
        // Switching to the institution tab runs the current keyword there, which matches nothing
        // and shows the empty view.
        waitFor(() -> activity.institutionSearchFragment.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(activity.institutionSearchFragment.isSearched());
        activity.tabViews.get(0).performClick();
        // Returning to the course tab finds that fragment still marked as searched.
        assertTrue(activity.courseSearchFragment.isSearched());
    }

    @Test
    public void searchSaysWhenNothingIsFoundAndSkipsAnEmptyKeyword() throws Exception {
        final MainSearchActivity activity = Robolectric.setupActivity(MainSearchActivity.class);
        activity.tabViews.get(1).performClick();
        // A keyword of spaces only starts no search and is not saved.
        type(activity, "   ");
        assertFalse(activity.institutionSearchFragment.isSearched());
        assertTrue(PrefsStore.getSearchHistory(activity).isEmpty());

        type(activity, "没有这家");
        waitFor(() -> activity.institutionSearchFragment.emptyView.getVisibility() == View.VISIBLE);
        // The empty text quotes the keyword that found nothing.
        assertEquals("没有找到“没有这家”相关的结果", activity.institutionSearchFragment.emptyText.getText().toString());

        // Emptying the input leaves the search results, and because the history is empty the
        // empty-history layout shows instead of the history layout.
        activity.searchEditText.setText("");
        assertEquals(View.GONE, activity.historyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyHistoryLayout.getVisibility());
    }
}
