/*
 * Drives the feedback screens under Robolectric against the stub server: institution picking, the
 * suggestion form and its records, the complaint form and the training-feedback menu. Each test
 * signs a user in or clears the token, starts a screen, acts on its views, and then checks toasts,
 * started intents or the records now held in the server's region domain. The helpers stored,
 * suggestion, complaintWithTags, answer, pickInstitutionAndChild and tag are shared by the tests
 * here. stored is read before and after a submit, so counts are compared as deltas rather than
 * absolutes. The After hook clears the static gallery that the complaint test fills.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;

public class FeedbackScreensTest extends WithServer {

    @Test
    public void selectInstitutionReturnsTheTappedInstitution() throws Exception {
        // Signs in user 1 before the screen starts, so the institution request carries a session.
        MessageScreensTest.signIn(1);
        final SelectInstitutionActivity activity = Robolectric.setupActivity(SelectInstitutionActivity.class);
        // The list loads asynchronously, so the test waits for the response field before reading
        // the adapter, which then holds three rows.
        waitFor(() -> activity.institutionResponse != null);
        assertEquals("选择机构", activity.titleTextView.getText().toString());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.llEmpty.getVisibility());

        // Robolectric runs no real layout pass. Measuring and laying out the decor view makes the
        // RecyclerView create its row views, so getChildAt(1) exists.
        HelpScreensTest.layOut(activity.getWindow().getDecorView(), 1920);
        // Tapping the second row (index 1) finishes the screen with RESULT_OK. The result intent
        // carries that row's institution, here id 2 with its name.
        activity.recyclerView.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("institution_id", -1));
        assertEquals("成都市武侯区青禾艺术培训学校", result.getStringExtra("institution_name"));
    }

    @Test
    public void selectInstitutionToastsWhenOffline() throws Exception {
        // With the server unreachable, the screen toasts the network-failure text and
        // institutionResponse stays null.
        serverDown();
        final SelectInstitutionActivity activity = Robolectric.setupActivity(SelectInstitutionActivity.class);
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.institutionResponse);
    }

    /** The user's stored records of a type (5 complaints, 6 suggestions), newest last. */
    static java.util.List<stubserver.RegionData.Complaint> stored(int userId, int type) {
        java.util.List<stubserver.RegionData.Complaint> out = new java.util.ArrayList<>();
        // Walks the whole region complaint list and keeps this user's entries of this type in list
        // order.
        for (stubserver.RegionData.Complaint c : server.getStore().domain("region", stubserver.RegionData.class).complaints) {
            if (c.userId == userId && c.type == type) out.add(c);
        }
        return out;
    }

    @Test
    public void suggestionIsStoredAndTheFormCloses() throws Exception {
        MessageScreensTest.signIn(3);
        // Counted before the submit so the later check is a delta. Records that other tests
        // already stored for user 3 then do not matter.
        int before = stored(3, 6).size();
        final SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        assertEquals("意见建议", activity.titleTextView.getText().toString());
        activity.suggestionContentEt.setText("  希望增加课程回放功能  ");
        // The counter shows the raw length, spaces included: 10 characters plus 2 leading and 2
        // trailing spaces gives 14 of 255.
        assertEquals("14/255", activity.tvContentNum.getText().toString());
        activity.suggestionNameEt.setText("乐乐爸爸");
        activity.suggestionPhoneEt.setText("13800000002");
        activity.findViewById(hk.teltafen.education.R.id.tv_suggestion_submit).performClick();
        // Submission is asynchronous, and the form finishes once the server accepts it.
        waitFor(activity::isFinishing);
        assertEquals("您的建议已收到，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        java.util.List<stubserver.RegionData.Complaint> mine = stored(3, 6);
        assertEquals(before + 1, mine.size());
        stubserver.RegionData.Complaint c = mine.get(mine.size() - 1);
        // The stored content is trimmed, unlike the 14-character count shown above.
        assertEquals("希望增加课程回放功能", c.content);
        assertEquals("乐乐爸爸", c.contacts);
        assertEquals("13800000002", c.tel);
    }

    @Test
    public void suggestionRefusesEmptyContentAndABadPhone() throws Exception {
        MessageScreensTest.signIn(3);
        int before = stored(3, 6).size();
        SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        View submit = activity.findViewById(hk.teltafen.education.R.id.tv_suggestion_submit);
        // Whitespace-only content counts as empty, so this first check fails before the phone is
        // considered.
        activity.suggestionContentEt.setText("   ");
        activity.suggestionPhoneEt.setText("13800000002");
        submit.performClick();
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        activity.suggestionContentEt.setText("建议");
        activity.suggestionPhoneEt.setText("");
        submit.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused as malformed, with a different message from the
        // missing-number case.
        activity.suggestionPhoneEt.setText("1380000");
        submit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Gives any request a failed check might still have sent time to reach the server, and
        // runs pending main-looper tasks. Only then does the test confirm that nothing was stored
        // and the form is still open.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, stored(3, 6).size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void suggestionShowsTheServersRefusalAndOpensTheRecords() throws Exception {
        org.robolectric.RuntimeEnvironment.getApplication();
        // An empty token makes the server refuse the submit. Its refusal message is toasted and
        // the form stays open.
        account.AccountManager.getInstance().setToken("");
        final SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        activity.suggestionContentEt.setText("建议");
        activity.suggestionPhoneEt.setText("13800000002");
        activity.findViewById(hk.teltafen.education.R.id.tv_suggestion_submit).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());

        // The title's right-hand text opens the shared records screen with a title and type 6, the
        // same type stored uses for suggestions.
        activity.titleRightTextView.performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("建议记录", records.getStringExtra("title"));
        assertEquals(6, records.getIntExtra("type", 0));
    }

    /**
     * Builds, but does not store, a type-6 suggestion with a fresh store id and the current time.
     * Callers add it to the region complaint list themselves.
     */
    static stubserver.RegionData.Complaint suggestion(int userId, String content) {
        stubserver.RegionData.Complaint c = new stubserver.RegionData.Complaint();
        c.id = server.getStore().nextId();
        c.userId = userId;
        c.type = 6;
        c.content = content;
        c.tel = "13800000003";
        c.createTime = System.currentTimeMillis();
        return c;
    }

    @Test
    public void suggestionRecordsPageTenAtATime() throws Exception {
        // A user of its own (no account needed for a session), so records other tests store do not count.
        MessageScreensTest.signIn(40);
        java.util.List<stubserver.RegionData.Complaint> all = server.getStore().domain("region", stubserver.RegionData.class).complaints;
        // The list is changed while holding the region domain's monitor, as the other store edits
        // in these tests are.
        synchronized (server.getStore().domain("region", stubserver.RegionData.class)) {
            // Tops the user's suggestions up to exactly 12, starting from the current count. A
            // fresh user gets 建议1 to 建议12, appended oldest first.
            for (int i = stored(40, 6).size(); i < 12; i++) all.add(suggestion(40, "建议" + (i + 1)));
        }
        final SuggestionRecordsActivity activity = Robolectric.setupActivity(SuggestionRecordsActivity.class);
        waitFor(() -> activity.complaintListResponse != null);
        assertEquals("建议记录", activity.titleTextView.getText().toString());
        // The first page holds 10 of the 12 and lists the newest, 建议12, first. With records left
        // over, load-more stays enabled.
        assertEquals(10, activity.recordAdapter.getItemCount());
        assertEquals("建议12", activity.records.get(0).getContent());
        assertTrue(activity.suggestionRecordRefresh.enableLoadMore);
        androidx.recyclerview.widget.LinearLayoutManager rows = (androidx.recyclerview.widget.LinearLayoutManager) activity.suggestionRecordRv.getLayoutManager();
        // Scrolls to the tenth row and records the first visible position, to show later that the
        // next page does not reset the scroll.
        activity.suggestionRecordRv.scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The next page keeps the list where it was scrolled to.
        int firstShown = rows.findFirstVisibleItemPosition();

        // The second page brings the remaining two, so the list ends with the oldest, and
        // load-more is then off.
        activity.suggestionRecordRefresh.autoLoadMore();
        waitFor(() -> activity.recordAdapter.getItemCount() == 12);
        assertEquals("建议1", activity.records.get(11).getContent());
        assertEquals(false, activity.suggestionRecordRefresh.enableLoadMore);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(firstShown, rows.findFirstVisibleItemPosition());

        // A refresh starts over from the first page, so the count drops back from 12 to 10.
        activity.suggestionRecordRefresh.autoRefresh();
        waitFor(() -> activity.recordAdapter.getItemCount() == 10);
        // Pages that come back empty end the load and the refresh.
        synchronized (server.getStore().domain("region", stubserver.RegionData.class)) {
            // Removes every suggestion of user 40, so the next load-more and refresh come back
            // empty.
            server.getStore().domain("region", stubserver.RegionData.class).complaints.removeAll(stored(40, 6));
        }
        // Keeps the current response object so the wait below can tell when a new one has replaced
        // it.
        Object full = activity.complaintListResponse;
        activity.suggestionRecordRefresh.autoLoadMore();
        waitFor(() -> activity.complaintListResponse != full);
        // After the empty page the layout is back in its idle state, so the load has ended rather
        // than staying in progress.
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, activity.suggestionRecordRefresh.getState());
        // autoRefresh returns true here, meaning a new refresh could start after the empty load.
        assertTrue(activity.suggestionRecordRefresh.autoRefresh());
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, activity.suggestionRecordRefresh.getState());
    }

    @Test
    public void suggestionRecordsShowTheEmptyViewWhenThereAreNoneOrOnError() throws Exception {
        // With no token the records request is refused. The screen shows the empty view and toasts
        // the server's message.
        account.AccountManager.getInstance().setToken("");
        final SuggestionRecordsActivity signedOut = Robolectric.setupActivity(SuggestionRecordsActivity.class);
        waitFor(() -> signedOut.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Offline, the empty view also appears and the list itself is hidden.
        serverDown();
        final SuggestionRecordsActivity offline = Robolectric.setupActivity(SuggestionRecordsActivity.class);
        waitFor(() -> offline.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offline.suggestionRecordRv.getVisibility());
    }
    /**
     * PictureSelector.GALLERY is static, so entries one test adds would otherwise be seen by the
     * next.
     */
    @org.junit.After
    public void clearGallery() {
        com.luck.picture.lib.PictureSelector.GALLERY.clear();
    }

    /**
     * Opens the complaint form and waits until the five tags from the server have been inflated
     * into the flex layout.
     */
    static ComplaintActivity complaintWithTags() throws Exception {
        final ComplaintActivity activity = Robolectric.setupActivity(ComplaintActivity.class);
        waitFor(() -> activity.flexboxLayout.getChildCount() == 5);
        return activity;
    }

    /**
     * Taps a row and checks that it started the given picker for a result with the expected
     * request code. It then delivers the supplied intent back as RESULT_OK, as if the picker had
     * returned it.
     */
    static void answer(ComplaintActivity activity, int row, Class<?> picker, int requestCode, Intent result) {
        activity.findViewById(row).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /**
     * Fills both pickers the form requires: institution 2 through request code 300, then child 1
     * through request code 200.
     */
    static void pickInstitutionAndChild(ComplaintActivity activity) {
        answer(activity, R.id.institution_layout, SelectInstitutionActivity.class, 300,
                new Intent().putExtra("institution_id", 2).putExtra("institution_name", "成都市武侯区青禾艺术培训学校"));
        answer(activity, R.id.children_layout, SelectChildrenActivity.class, 200,
                new Intent().putExtra("child_id", 1).putExtra("child_name", "小明"));
    }

    /**
     * The text view inside the i-th tag chip; it carries the selected state that the tests check.
     */
    static View tag(ComplaintActivity activity, int i) {
        return activity.flexboxLayout.getChildAt(i).findViewById(R.id.tag_text_view);
    }

    @Test
    public void complaintIsStoredWithItsTagsAndPictures() throws Exception {
        MessageScreensTest.signIn(1);
        int before = stored(1, 5).size();
        // Puts one picture into the gallery so the picker helper has a file to return. Its bytes
        // are compared with the uploaded file at the end.
        PictureSelector.GALLERY.add(CommentScreensTest.picture("c.png", "COMPLAINTPNG").getPath());
        ComplaintActivity activity = complaintWithTags();
        assertEquals("投诉信箱", activity.titleTextView.getText().toString());
        assertEquals("乱收费", ((TextView) tag(activity, 0)).getText().toString());
        // Taps indexes 0, 2 and 4, then 4 again. The second tap deselects it, leaving tag ids 1
        // and 3.
        tag(activity, 0).performClick();
        tag(activity, 2).performClick();
        tag(activity, 4).performClick();
        tag(activity, 4).performClick();
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(1, 3)), activity.selectedTagIds);
        assertTrue(tag(activity, 0).isSelected());
        assertFalse(tag(activity, 4).isSelected());

        pickInstitutionAndChild(activity);
        assertEquals("成都市武侯区青禾艺术培训学校", activity.selectInstitutionalView.getText().toString());
        assertEquals("小明", activity.selectOurChildrenView.getText().toString());
        activity.complaintContentView.setText("  课程未开课即要求续费  ");
        activity.nameEditText.setText("小明妈妈");
        activity.phoneEditText.setText("13800000001");

        // Lays out the window so the image grid has child views to tap.
        HelpScreensTest.layOut(activity.getWindow().getDecorView(), 1920);
        // The first image cell opens a preview popup. Tapping its photo view dismisses the popup
        // and sets the field to null.
        activity.imageRecyclerView.getChildAt(0).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.photo_view).performClick();
        assertNull(activity.popupWindow);
        CommentScreensTest.pick(activity);
        assertEquals(1, activity.mediaList.size());

        activity.findViewById(R.id.btn_submit).performClick();
        // The progress dialog shows as soon as submit is tapped and stays until the screen
        // finishes.
        assertTrue(activity.progressDialog.isShowing());
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        java.util.List<stubserver.RegionData.Complaint> mine = stored(1, 5);
        assertEquals(before + 1, mine.size());
        stubserver.RegionData.Complaint c = mine.get(mine.size() - 1);
        assertEquals(2, c.instSubId);
        assertEquals(1, c.studentId);
        // Selected tag ids reach the server as a comma-joined string.
        assertEquals("1,3", c.tags);
        assertEquals("课程未开课即要求续费", c.content);
        assertEquals("小明妈妈", c.contacts);
        assertEquals("13800000001", c.tel);
        // The attachment is a URL whose last path segment names the uploaded file in the stub
        // store.
        String name = c.attachment.substring(c.attachment.lastIndexOf('/') + 1);
        assertEquals("COMPLAINTPNG", new String(server.getStore().file(name).bytes, "UTF-8"));
    }

    @Test
    public void complaintRefusesMissingFieldsInTheirOrder() throws Exception {
        MessageScreensTest.signIn(1);
        int before = stored(1, 5).size();
        ComplaintActivity activity = complaintWithTags();
        View submit = activity.findViewById(R.id.btn_submit);
        // Each submit stops at the first missing field, in the order institution, child, content,
        // phone, so the fields are filled one at a time.
        submit.performClick();
        assertEquals("请选择投诉机构", ShadowToast.getTextOfLatestToast());
        answer(activity, R.id.institution_layout, SelectInstitutionActivity.class, 300,
                new Intent().putExtra("institution_id", 2).putExtra("institution_name", "成都市武侯区青禾艺术培训学校"));
        submit.performClick();
        assertEquals("请选择孩子", ShadowToast.getTextOfLatestToast());
        answer(activity, R.id.children_layout, SelectChildrenActivity.class, 200,
                new Intent().putExtra("child_id", 1).putExtra("child_name", "小明"));
        // Blank content is treated as missing, the same as for suggestions.
        activity.complaintContentView.setText("  ");
        submit.performClick();
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        activity.complaintContentView.setText("乱收费");
        submit.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // The same wait and looper drain as in the suggestion check, before confirming that no
        // complaint was stored and the form is still open.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, stored(1, 5).size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void complaintShowsTheServersRefusalAndOpensItsHistory() throws Exception {
        MessageScreensTest.signIn(1);
        final ComplaintActivity activity = complaintWithTags();
        // Institution 99 passes the form's own checks, so the refusal comes from the server, and
        // the form toasts the server's message.
        answer(activity, R.id.institution_layout, SelectInstitutionActivity.class, 300,
                new Intent().putExtra("institution_id", 99).putExtra("institution_name", "不存在的机构"));
        answer(activity, R.id.children_layout, SelectChildrenActivity.class, 200,
                new Intent().putExtra("child_id", 1).putExtra("child_name", "小明"));
        activity.complaintContentView.setText("乱收费");
        activity.phoneEditText.setText("13800000001");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "机构不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // The complaint form opens the same records screen as the suggestion form, but with type
        // 5.
        activity.titleRightTextView.performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("投诉记录", records.getStringExtra("title"));
        assertEquals(5, records.getIntExtra("type", 0));
    }

    @Test
    public void trainingFeedbackOpensComplaintReportAndSuggestion() {
        TrainingFeedbackActivity activity = Robolectric.setupActivity(TrainingFeedbackActivity.class);
        assertEquals("培训反馈", activity.titleTextView.getText().toString());
        int[] rows = {R.id.complaint_layout, R.id.report_layout, R.id.suggestion_layout};
        Class<?>[] screens = {ComplaintActivity.class, ReportActivity.class, SuggestionActivity.class};
        // Each row must open the screen at the same index in screens. getNextStartedActivity
        // consumes the intent, so each check sees only that row's launch.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
