/*
 * Robolectric tests for an institution's class and teacher lists, plus helpers the detail tests
 * import. open builds and starts an activity from an intent, stb adds the STB_ID extra, and row
 * lays out the window so a RecyclerView row exists to click. Tests open a list, wait for its first
 * page of 20, then page, refresh, like a row or tap it and check the intent it started. Without
 * STB_ID or a reachable server the lists show their empty layouts.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.SignedIn;
import hk.teltafen.education.http.bean.ClassData;
import hk.teltafen.education.http.bean.Teacher;

import java.util.List;

/** The class list and the teacher list of an institution, opened with its STB_ID. */
public class ClassAndTeacherListTest extends SignedIn {

    static void layOut(View view) {
        // The view is measured 720 pixels wide and up to 20000 tall, then laid out at its measured
        // height. This gives each RecyclerView a size so it binds the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }

    /** The row at position of a list, laid out. */
    static View row(android.app.Activity activity, RecyclerView list, int position) {
        // The first pass gives the list a size. scrollToPosition only takes effect on the next
        // layout, which the second pass runs. Without it, findViewHolderForAdapterPosition gives
        // null for a row off screen and itemView throws.
        layOut(activity.getWindow().getDecorView());
        list.scrollToPosition(position);
        layOut(activity.getWindow().getDecorView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are in place
        // when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent stb(Class<?> type, int stbId) {
        // Same intent the detail helpers build inline, with the institution id as the STB_ID
        // extra.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("STB_ID", stbId);
    }

    @Test
    public void classListPagesAndOpensAClassWithTheListedClasses() throws Exception {
        final ClassListActivity activity = open(ClassListActivity.class, stb(ClassListActivity.class, 1));
        waitFor(() -> activity.adapter.getItemCount() == 20);
        // The title shows the total, 22, while the first page holds 20; load-more fetches the last
        // 2.
        assertEquals("班课(22)", activity.titleTextView.getText().toString());
        assertTrue(activity.refreshLayout.autoLoadMore());
        waitFor(() -> activity.adapter.getItemCount() == 22);
        assertEquals("乐高搭建班", activity.adapter.getData().get(19).getName());

        // Row 21 exists only after paging. Its intent carries position 21 and all 22 loaded
        // classes.
        row(activity, activity.recyclerView, 21).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra(ClassDetailActivity.EXTRA_CLASS_DATA_POSITION, -1));
        List<?> classes = (List<?>) detail.getSerializableExtra(ClassDetailActivity.EXTRA_CLASS_DATA_LIST);
        assertEquals(22, classes.size());
        assertEquals("演讲口才班", ((ClassData) classes.get(21)).getName());
    }

    @Test
    public void classListRefreshReloadsTheFirstPage() throws Exception {
        final ClassListActivity activity = open(ClassListActivity.class, stb(ClassListActivity.class, 4));
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("班课(1)", activity.titleTextView.getText().toString());
        // Institution 4 has one class, fewer than a page, so load-more is off from the start.
        assertTrue(!activity.refreshLayout.enableLoadMore);
        // Clearing response lets the wait end only when the refresh's answer arrives. The count
        // staying at 1 shows the refresh replaces the rows instead of appending them.
        activity.response = null;
        assertTrue(activity.refreshLayout.autoRefresh());
        waitFor(() -> activity.response != null);
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void likingAClassShowsTheNewCountAndASecondLikeIsRefused() throws Exception {
        final ClassListActivity activity = open(ClassListActivity.class, stb(ClassListActivity.class, 1));
        waitFor(() -> activity.adapter.getItemCount() == 20);
        final TextView vote = row(activity, activity.recyclerView, 2).findViewById(R.id.tv_item_vote);
        assertEquals("2", vote.getText().toString());
        vote.performClick();
        // The server answers the first like, so 2 becomes 3 with a success toast.
        waitFor(() -> "3".equals(vote.getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // The second like is refused by toast, and the count stays 3.
        vote.performClick();
        waitFor(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", vote.getText().toString());
    }

    @Test
    public void aListWithoutAnInstitutionShowsItsEmptyLayout() {
        // No STB_ID extra: the empty layout is already shown when setup returns, without any wait.
        ClassListActivity classes = open(ClassListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassListActivity.class));
        assertEquals(View.VISIBLE, classes.emptyLayout.getVisibility());
        assertEquals(View.GONE, classes.listLayout.getVisibility());
        TeacherListActivity teachers = open(TeacherListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class));
        assertEquals(View.VISIBLE, teachers.emptyLayout.getVisibility());
    }

    @Test
    public void aListThatCannotReachTheServerShowsItsEmptyLayout() throws Exception {
        // With the server down the list ends in its empty layout and toasts the network error.
        serverDown();
        final ClassListActivity activity = open(ClassListActivity.class, stb(ClassListActivity.class, 1));
        waitFor(() -> activity.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherListPagesAndOpensATeacherWithTheListedTeachers() throws Exception {
        final TeacherListActivity activity = open(TeacherListActivity.class, stb(TeacherListActivity.class, 1));
        waitFor(() -> activity.teacherAdapter.getItemCount() == 20);
        assertEquals("教师(21)", activity.titleTextView.getText().toString());
        assertTrue(activity.refreshLayout.autoLoadMore());
        // 21 teachers: 20 on the first page and 1 from load-more. After that, load-more is off.
        waitFor(() -> activity.teacherAdapter.getItemCount() == 21);
        assertTrue(!activity.refreshLayout.enableLoadMore);

        row(activity, activity.teacherListView, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the tapped position, the institution id and the loaded teacher list.
        assertEquals(1, detail.getIntExtra(TeacherDetailActivity.EXTRA_TEACHER_POSITION, -1));
        assertEquals(1, detail.getIntExtra(TeacherDetailActivity.EXTRA_STB_ID, -1));
        List<?> teachers = (List<?>) detail.getSerializableExtra(TeacherDetailActivity.EXTRA_TEACHER_LIST);
        assertEquals("刘老师", ((Teacher) teachers.get(1)).getName());
    }

    @Test
    public void likingATeacherInTheListShowsTheNewCount() throws Exception {
        final TeacherListActivity activity = open(TeacherListActivity.class, stb(TeacherListActivity.class, 1));
        waitFor(() -> activity.teacherAdapter.getItemCount() == 20);
        final TextView vote = row(activity, activity.teacherListView, 5).findViewById(R.id.tv_item_vote);
        assertEquals("1", vote.getText().toString());
        vote.performClick();
        waitFor(() -> "2".equals(vote.getText().toString()));
    }

    @Test
    public void likingWhileSignedOutToastsTheServersAnswer() throws Exception {
        // Signed out, the list still loads. The like goes to the server, and its login-needed
        // answer appears as a toast.
        AccountManager.getInstance().setToken("");
        final TeacherListActivity activity = open(TeacherListActivity.class, stb(TeacherListActivity.class, 1));
        waitFor(() -> activity.teacherAdapter.getItemCount() == 20);
        row(activity, activity.teacherListView, 6).findViewById(R.id.tv_item_vote).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
