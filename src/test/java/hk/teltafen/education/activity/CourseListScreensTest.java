/*
 * Drives the my-courses and learn-record screens under Robolectric against the stub server. Each
 * signed-in test sets a token for user 2 first, and signOut clears it afterwards, so no test
 * inherits a session. The lists are checked through their adapters: a first page, a load-more that
 * takes the count from 10 to 12, tapping rows with the helpers from CourseScreensTest, and a
 * manage mode that removes chosen courses. The last test runs signed out and then with the server
 * down, and expects the empty view and a toast each time.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.LearnRecordBean;

/** My courses and learn records, as the second parent (whose seed data no other test changes). */
public class CourseListScreensTest extends WithServer {

    @After
    public void signOut() {
        // An empty token leaves the next test without a session, which the signed-out test below
        // depends on.
        AccountManager.getInstance().setToken("");
    }

    static void signInAsSecondParent() {
        // The token comes from the stub server's store, so the app's requests are answered from
        // user 2's seed data.
        AccountManager.getInstance().setToken(server.getStore().issueToken(2));
    }

    @Test
    public void myCoursesPageAndQuitTheChosenOnesInManageMode() throws Exception {
        signInAsSecondParent();
        MyCourseActivity activity = Robolectric.setupActivity(MyCourseActivity.class);
        // The first page holds 10 courses, and the title button starts with its non-manage label.
        waitFor(() -> activity.adapter.getItemCount() == 10);
        assertEquals("管理", activity.titleRightTextView.getText().toString());
        // A true result means a load-more was started; the second page brings the total to 12.
        assertTrue(activity.smartRefreshLayout.autoLoadMore());
        waitFor(() -> activity.adapter.getItemCount() == 12);

        CourseScreensTest.tapRow(activity.recyclerView, 0);
        // Outside manage mode, tapping a row opens that row's course.
        CourseScreensTest.assertOpensCourse(activity, activity.adapter.getData().get(0).getId());

        // In manage mode the button is relabelled and the delete bar shows. Taps now select rows
        // instead of opening them, and the delete label counts the selection.
        activity.titleRightTextView.performClick();
        assertEquals("完成", activity.titleRightTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.rlDeleteCourse.getVisibility());
        // The first id is kept so the reload can be recognised, because after quitting rows 0 and
        // 1 the first row must hold a different course.
        int first = activity.adapter.getData().get(0).getId();
        CourseScreensTest.tapRow(activity.recyclerView, 0);
        CourseScreensTest.tapRow(activity.recyclerView, 1);
        assertEquals("删除(2)", activity.tvDeleteCourse.getText().toString());

        activity.rlDeleteCourse.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Quitting 2 of the 12 courses leaves 10. The list reloads to 10 rows and manage mode is
        // off, and the false autoLoadMore below shows that no further page was started.
        waitFor(() -> !activity.manageMode && activity.adapter.getItemCount() == 10 && activity.adapter.getData().get(0).getId() != first);
        assertEquals(View.GONE, activity.rlDeleteCourse.getVisibility());
        assertFalse(activity.smartRefreshLayout.autoLoadMore());
    }

    @Test
    public void learnRecordsGroupByDayPageAndOpenTheCourse() throws Exception {
        signInAsSecondParent();
        LearnRecordActivity activity = Robolectric.setupActivity(LearnRecordActivity.class);
        waitFor(() -> activity.recordAdapter.getItemCount() > 0);
        // Rows of type 2 are records and rows of type 1 are day headers. The first page brings 10
        // records under at least one header, and the list starts with a header.
        assertEquals(10, rows(activity, 2));
        assertTrue(rows(activity, 1) >= 1);
        LearnRecordBean header = activity.recordAdapter.getData().get(0);
        assertEquals(1, header.getType());
        assertTrue(activity.smartRefreshLayout.autoLoadMore());
        // Loading more adds records until 12 of type 2 are present.
        waitFor(() -> rows(activity, 2) == 12);

        // Row 1 is the first record, because row 0 is a header, and its course id is 24 in the
        // seed data.
        CourseScreensTest.tapRow(activity.recyclerView, 1);
        CourseScreensTest.assertOpensCourse(activity, activity.recordAdapter.getData().get(1).getRecordInfo().getCourseId());
        assertEquals(24, activity.recordAdapter.getData().get(1).getRecordInfo().getCourseId());
    }

    /**
     * Counts adapter rows of a single type, so that headers don't inflate the record counts.
     */
    static int rows(LearnRecordActivity activity, int type) {
        int n = 0;
        for (LearnRecordBean b : activity.recordAdapter.getData()) if (b.getType() == type) n++;
        return n;
    }

    @Test
    public void refusedOrUnreachableListsShowTheMessageAndTheEmptyView() throws Exception {
        // With no sign-in the records request is refused, which gives the sign-in toast and the
        // empty view.
        LearnRecordActivity records = Robolectric.setupActivity(LearnRecordActivity.class);
        waitFor(() -> records.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // With the server down the courses request fails instead, and the empty view comes with
        // the network toast.
        serverDown();
        MyCourseActivity courses = Robolectric.setupActivity(MyCourseActivity.class);
        waitFor(() -> courses.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
