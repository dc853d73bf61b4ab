package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import hk.teltafen.education.WithServer;

public class FeedbackScreensTest extends WithServer {

    @Test
    public void selectInstitutionReturnsTheTappedInstitution() throws Exception {
        MessageScreensTest.signIn(1);
        final SelectInstitutionActivity activity = Robolectric.setupActivity(SelectInstitutionActivity.class);
        waitFor(() -> activity.institutionResponse != null);
        assertEquals("选择机构", activity.titleTextView.getText().toString());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.llEmpty.getVisibility());

        HelpScreensTest.layOut(activity.getWindow().getDecorView(), 1920);
        activity.recyclerView.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("institution_id", -1));
        assertEquals("成都市武侯区青禾艺术培训学校", result.getStringExtra("institution_name"));
    }

    @Test
    public void selectInstitutionToastsWhenOffline() throws Exception {
        serverDown();
        final SelectInstitutionActivity activity = Robolectric.setupActivity(SelectInstitutionActivity.class);
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.institutionResponse);
    }

    /** The user's stored records of a type (5 complaints, 6 suggestions), newest last. */
    static java.util.List<stubserver.RegionData.Complaint> stored(int userId, int type) {
        java.util.List<stubserver.RegionData.Complaint> out = new java.util.ArrayList<>();
        for (stubserver.RegionData.Complaint c : server.getStore().domain("region", stubserver.RegionData.class).complaints) {
            if (c.userId == userId && c.type == type) out.add(c);
        }
        return out;
    }

    @Test
    public void suggestionIsStoredAndTheFormCloses() throws Exception {
        MessageScreensTest.signIn(2);
        int before = stored(2, 6).size();
        final SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        assertEquals("意见建议", activity.titleTextView.getText().toString());
        activity.suggestionContentEt.setText("  希望增加课程回放功能  ");
        assertEquals("14/255", activity.tvContentNum.getText().toString());
        activity.suggestionNameEt.setText("乐乐爸爸");
        activity.suggestionPhoneEt.setText("13800000002");
        activity.findViewById(hk.teltafen.education.R.id.tv_suggestion_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("您的建议已收到，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        java.util.List<stubserver.RegionData.Complaint> mine = stored(2, 6);
        assertEquals(before + 1, mine.size());
        stubserver.RegionData.Complaint c = mine.get(mine.size() - 1);
        assertEquals("希望增加课程回放功能", c.content);
        assertEquals("乐乐爸爸", c.contacts);
        assertEquals("13800000002", c.tel);
    }

    @Test
    public void suggestionRefusesEmptyContentAndABadPhone() throws Exception {
        MessageScreensTest.signIn(2);
        int before = stored(2, 6).size();
        SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        View submit = activity.findViewById(hk.teltafen.education.R.id.tv_suggestion_submit);
        activity.suggestionContentEt.setText("   ");
        activity.suggestionPhoneEt.setText("13800000002");
        submit.performClick();
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        activity.suggestionContentEt.setText("建议");
        activity.suggestionPhoneEt.setText("");
        submit.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        activity.suggestionPhoneEt.setText("1380000");
        submit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, stored(2, 6).size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void suggestionShowsTheServersRefusalAndOpensTheRecords() throws Exception {
        org.robolectric.RuntimeEnvironment.getApplication();
        account.AccountManager.getInstance().setToken("");
        final SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        activity.suggestionContentEt.setText("建议");
        activity.suggestionPhoneEt.setText("13800000002");
        activity.findViewById(hk.teltafen.education.R.id.tv_suggestion_submit).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());

        activity.titleRightTextView.performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("建议记录", records.getStringExtra("title"));
        assertEquals(6, records.getIntExtra("type", 0));
    }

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
        MessageScreensTest.signIn(3);
        java.util.List<stubserver.RegionData.Complaint> all = server.getStore().domain("region", stubserver.RegionData.class).complaints;
        synchronized (server.getStore().domain("region", stubserver.RegionData.class)) {
            for (int i = stored(3, 6).size(); i < 12; i++) all.add(suggestion(3, "建议" + (i + 1)));
        }
        final SuggestionRecordsActivity activity = Robolectric.setupActivity(SuggestionRecordsActivity.class);
        waitFor(() -> activity.complaintListResponse != null);
        assertEquals("建议记录", activity.titleTextView.getText().toString());
        assertEquals(10, activity.recordAdapter.getItemCount());
        assertEquals("建议12", activity.records.get(0).getContent());
        assertTrue(activity.suggestionRecordRefresh.enableLoadMore);

        activity.suggestionRecordRefresh.autoLoadMore();
        waitFor(() -> activity.recordAdapter.getItemCount() == 12);
        assertEquals("建议1", activity.records.get(11).getContent());
        assertEquals(false, activity.suggestionRecordRefresh.enableLoadMore);

        activity.suggestionRecordRefresh.autoRefresh();
        waitFor(() -> activity.recordAdapter.getItemCount() == 10);
    }

    @Test
    public void suggestionRecordsShowTheEmptyViewWhenThereAreNoneOrOnError() throws Exception {
        account.AccountManager.getInstance().setToken("");
        final SuggestionRecordsActivity signedOut = Robolectric.setupActivity(SuggestionRecordsActivity.class);
        waitFor(() -> signedOut.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        serverDown();
        final SuggestionRecordsActivity offline = Robolectric.setupActivity(SuggestionRecordsActivity.class);
        waitFor(() -> offline.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offline.suggestionRecordRv.getVisibility());
    }
}
