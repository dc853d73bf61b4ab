/*
 * Tests the message center, the push settings, the attendance record list and the message detail
 * against the stub server. Expected unread counts are computed from the store's messages at the
 * moment of each check rather than fixed, so the center's badges are compared with whatever the
 * store currently holds. The attendance tests read rendered rows after laying out the window. The
 * detail helper builds a notify message for student 11 in class 1, and its subCategory decides
 * what the scan link opens.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import hk.teltafen.education.WithServer;
import stubserver.MessageData;
import stubserver.MessageRoutes;
import util.PrefsStore;

public class MessageScreensTest extends WithServer {

    /**
     * Issues and sets a token for the user id. Unlike the main-screen tests, no UserInfo is
     * stored.
     */
    static void signIn(int userId) {
        AccountManager.getInstance().setToken(server.getStore().issueToken(userId));
    }

    /** The user's unread messages of a category, as the server holds them now. */
    static int unread(int userId, String category) {
        // Counts the messages for this user and category whose read flag is false. For example,
        // two unread notify messages and one read one give 2.
        int n = 0;
        for (MessageData.Msg m : MessageData.of(server.getStore()).messages) {
            if (m.userId == userId && category.equals(m.category) && !m.read) n++;
        }
        return n;
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void messageCenterShowsTheUnreadCountsAndOpensEachList() throws Exception {
        signIn(1);
        final MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
        waitFor(() -> activity.noticeResponse != null);
        assertEquals("消息中心", text(activity.titleTextView));
        assertEquals("安心通知", text(activity.tvName));
        // The ax category shows only a dot, which is visible when it has any unread message. The
        // notify and comments categories show their counts as numbers.
        assertEquals(unread(1, "ax") == 0 ? View.GONE : View.VISIBLE, activity.tvRedDot.getVisibility());
        assertEquals(String.valueOf(unread(1, "notify")), text(activity.tvNoticeNum));
        assertEquals(String.valueOf(unread(1, "comments")), text(activity.tvCommentNum));
        // The account's unread total is the sum of the unread counts over all five categories.
        int total = 0;
        for (String c : new String[]{"ax", "notify", "comments", "follow", "like"}) total += unread(1, c);
        assertEquals(total, AccountManager.getInstance().getUnreadCount());

        // Each pair holds the KEY_TYPE and the activity name expected for the view at the same
        // index in views, so the two arrays must stay in the same order.
        String[][] rows = {{"ax", "NoticeAnActivity"}, {"notify", "MessageListActivity"},
                {"comments", "NoticeCommentActivity"}, {"follow", "NoticeFansActivity"}, {"like", "NoticeGetLikeActivity"}};
        View[] views = {activity.rlAn, activity.rlNotice, activity.rlComment, activity.rlFans, activity.rlGetLike};
        for (int i = 0; i < rows.length; i++) {
            views[i].performClick();
            // Each list is opened for a result, and the reload test below relies on that result.
            Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals("hk.teltafen.education.activity." + rows[i][1], list.getComponent().getClassName());
            assertEquals(rows[i][0], list.getStringExtra("KEY_TYPE"));
        }
        // The ax list also receives KEY_NAME, set to the category's display name.
        views[0].performClick();
        assertEquals("安心通知", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_NAME"));
    }

    @Test
    public void messageCenterReloadsOnlyWhenAListReturnsOk() throws Exception {
        signIn(2);
        final MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
        waitFor(() -> activity.noticeResponse != null);
        // The count is read before the new like is added, so it matches what the center loaded
        // during setup.
        final int before = unread(2, "like");
        assertEquals(before == 0 ? View.GONE : View.VISIBLE, activity.tvGetLikeNum.getVisibility());
        MessageRoutes.addMessage(server.getStore(), 2, "like", "like", "小明妈妈赞了你的作品", "小明妈妈", null);

        activity.rlGetLike.performClick();
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result must not reload. Idling the main looper runs any work the result
        // posted, so the unchanged badge shows that no reload happened, not merely that one had
        // not finished yet.
        shadowOf(activity).receiveResult(list, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before == 0 ? View.GONE : View.VISIBLE, activity.tvGetLikeNum.getVisibility());

        // A RESULT_OK result reloads the counts, and the badge then shows before + 1, with the
        // added like counted.
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, null);
        waitFor(() -> text(activity.tvGetLikeNum).equals(String.valueOf(before + 1)));
        assertEquals(View.VISIBLE, activity.tvGetLikeNum.getVisibility());
    }

    @Test
    public void messageCenterToastsWhenSignedOutOrOffline() throws Exception {
        // An empty token makes the center toast a sign-in prompt, and noticeResponse stays null.
        AccountManager.getInstance().setToken("");
        final MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.noticeResponse);

        signIn(1);
        serverDown();
        // Calls onResume directly after signing in with the server down. The failure toast shows
        // that each resume fetches the counts again.
        activity.onResume();
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messagePushKeepsEachSwitch() {
        ActivityController<MessagePushActivity> first = Robolectric.buildActivity(MessagePushActivity.class).setup();
        MessagePushActivity activity = first.get();
        assertEquals("消息推送", text(activity.titleTextView));
        assertTrue(activity.tbSystemNotice.isChecked() && activity.tbComment.isChecked()
                && activity.tbFans.isChecked() && activity.tbGetLike.isChecked());
        // Turning comment and like off is written to preferences at once, which the
        // KEY_MESSAGE_PUSH_COMMENT check shows against a default of true. A new instance, created
        // after the first is destroyed, reads all four switches back: two off and two on.
        activity.tbComment.performClick();
        activity.tbGetLike.performClick();
        assertFalse(PrefsStore.getBoolean(activity, "KEY_MESSAGE_PUSH_COMMENT", true));
        first.pause().stop().destroy();

        MessagePushActivity again = Robolectric.setupActivity(MessagePushActivity.class);
        assertTrue(again.tbSystemNotice.isChecked());
        assertFalse(again.tbComment.isChecked());
        assertTrue(again.tbFans.isChecked());
        assertFalse(again.tbGetLike.isChecked());
    }

    static AttendanceActivity attendance(Intent intent) {
        return Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
    }

    static String row(AttendanceActivity activity, int i) {
        // Lays out the whole window at a height of 1920 so the recycler creates its rows. The
        // result joins the class name, time and state with single spaces.
        HelpScreensTest.layOut(activity.getWindow().getDecorView(), 1920);
        View row = activity.recyclerView.getChildAt(i);
        return ((android.widget.TextView) row.findViewById(hk.teltafen.education.R.id.tv_class_name)).getText() + " "
                + ((android.widget.TextView) row.findViewById(hk.teltafen.education.R.id.tv_attendance_time)).getText() + " "
                + ((android.widget.TextView) row.findViewById(hk.teltafen.education.R.id.tv_attendance_state)).getText();
    }

    @Test
    public void attendanceListsAChildsRecordsInAClass() throws Exception {
        signIn(1);
        // Single int extras select one child and one class. With only 3 records the list fits on
        // one page, so load more stays off.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("STUDENT_ID", 11).putExtra("CLASS_ID", 1).putExtra("position", 2);
        final AttendanceActivity activity = attendance(intent);
        waitFor(() -> activity.records.size() > 0 && activity.states != null);
        assertEquals("考勤记录", text(activity.titleTextView));
        assertEquals(3, activity.records.size());
        assertEquals("美术一班 2021-05-22 09:00 请假", row(activity, 0));
        assertEquals("美术一班 2021-05-15 09:10 迟到", row(activity, 1));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertFalse(activity.refreshLayout.enableLoadMore);
    }

    @Test
    public void attendanceFromAPushPagesEveryChildTogether() throws Exception {
        signIn(1);
        stubserver.ChildData children = stubserver.ChildData.of(server.getStore());
        synchronized (children) {
            // Adds 25 records for student 12 in class 3, all in state 1. %02d pads the day, so i =
            // 5 gives 2021-04-05 10:00 and the dates run from 04-01 to 04-25.
            for (int i = 1; i <= 25; i++) {
                stubserver.ChildData.Attendance a = new stubserver.ChildData.Attendance();
                a.id = server.getStore().nextId();
                a.studentId = 12;
                a.classId = 3;
                a.className = "舞蹈班";
                a.state = 1;
                a.time = String.format("2021-04-%02d 10:00", i);
                children.attendances.add(a);
            }
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("STUDENT_ID", new String[]{"11", "12"}).putExtra("CLASS_ID", new String[]{"1", "3"});
        final AttendanceActivity activity = attendance(intent);
        waitFor(() -> activity.records.size() > 0 && activity.pending == 0);
        // The counts fit 3 records of student 11 plus a first page of 20 of the 25 added records.
        // Load more then brings the remaining 5, for a total of 28, and switches itself off; a
        // refresh returns to 23. Row 3 is the newest added record, after student 11's three.
        assertEquals(23, activity.records.size());
        assertEquals("美术一班 2021-05-22 09:00 请假", row(activity, 0));
        assertEquals("舞蹈班 2021-04-25 10:00 正常", row(activity, 3));
        assertTrue(activity.refreshLayout.enableLoadMore);

        activity.refreshLayout.autoLoadMore();
        waitFor(() -> activity.records.size() == 28 && activity.pending == 0);
        assertFalse(activity.refreshLayout.enableLoadMore);
        activity.refreshLayout.autoRefresh();
        waitFor(() -> activity.records.size() == 23 && activity.pending == 0);
    }

    @Test
    public void attendanceShowsTheEmptyViewWithoutAChildOrOnRefusalOrError() throws Exception {
        signIn(1);
        // Without a STUDENT_ID the empty view shows at once. Student 21 is expected to be refused
        // with the server's message. With the server down, the empty view shows together with the
        // network toast.
        AttendanceActivity none = attendance(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AttendanceActivity.class));
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());

        final AttendanceActivity other = attendance(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("STUDENT_ID", 21));
        waitFor(() -> other.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("孩子不存在", ShadowToast.getTextOfLatestToast());

        serverDown();
        final AttendanceActivity offline = attendance(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("STUDENT_ID", 11));
        waitFor(() -> offline.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    static MessageDetailActivity detail(int id, String subCategory, String content, String time) {
        // Fills the message's fields directly. createTime is the millisecond value of the given
        // time text, and the param carries the student and class ids that the scan link passes on.
        hk.teltafen.education.http.bean.Message message = new hk.teltafen.education.http.bean.Message();
        message.id = id;
        message.category = "notify";
        message.subCategory = subCategory;
        message.content = content;
        message.sender = "成都启明星教育咨询有限公司";
        message.createTime = stubserver.MessageRoutes.millis(time);
        message.param = new hk.teltafen.education.http.bean.Param();
        message.param.setStudentId(11);
        message.param.setClassesId(1);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra(MessageDetailActivity.EXTRA_DETAIL, message);
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void messageDetailShowsTheMessageAndOpensTheReport() {
        // A confirm message shows its scan link, which opens the child report with STD_ID 11 and
        // position 2.
        MessageDetailActivity activity = detail(501, "confirm", "王小明的期末综合评价已生成，请确认。", "2026-12-15 18:30");
        assertEquals("通知", text(activity.titleTextView));
        assertEquals("2026-12-15 18:30", text(activity.tvTimeView));
        assertEquals("王小明的期末综合评价已生成，请确认。", text(activity.tvContent));
        assertEquals("成都启明星教育咨询有限公司", text(activity.tvSender));
        assertEquals(View.VISIBLE, activity.tvMessageScan.getVisibility());
        activity.tvMessageScan.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChildInfoActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(11, report.getIntExtra("STD_ID", 0));
        assertEquals(2, report.getIntExtra("position", 0));
    }

    @Test
    public void messageDetailOpensAttendanceOrNothing() {
        // An attendance message passes its student and class ids, 11 and 1, while a text message
        // hides the scan link.
        MessageDetailActivity attendance = detail(502, "attendance", "小明到达", "2026-12-15 16:03");
        attendance.tvMessageScan.performClick();
        Intent records = shadowOf(attendance).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(11, records.getIntExtra("STUDENT_ID", 0));
        assertEquals(1, records.getIntExtra("CLASS_ID", 0));

        MessageDetailActivity text = detail(503, "text", "您的投诉已受理", "2026-12-14 10:00");
        assertEquals(View.GONE, text.tvMessageScan.getVisibility());
    }
}
