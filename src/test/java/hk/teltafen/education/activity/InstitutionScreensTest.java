/*
 * Drives the institution detail screen and the enterprise branch list under Robolectric against
 * the stub server. It checks what each screen shows for seeded institutions and which screen or
 * toast each tap leads to. The detail helper opens the screen with an STB_ID and a distance, then
 * holds until the screen has either loaded or gone empty. The started helper clicks a view and
 * reports the screen it opened, and branches opens the list for an entId. Tests read the
 * activities' fields directly and take each started intent from the Robolectric shadow before the
 * next tap, so every intent is checked against the tap that caused it.
 */
package hk.teltafen.education.activity;

import static hk.teltafen.education.activity.ClassAndTeacherListTest.open;
import static hk.teltafen.education.activity.ClassAndTeacherListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.SignedIn;
import hk.teltafen.education.http.bean.ClassData;
import hk.teltafen.education.http.bean.Dictionary;
import hk.teltafen.education.http.bean.DictionaryList;
import hk.teltafen.education.widget.rating.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

/** The institution detail (opened with STB_ID as the lists and the homepage open it) and the branch list. */
public class InstitutionScreensTest extends SignedIn {

    /**
     * Every call uses the same latitude and longitude; only the institution id and the distance in
     * metres change. The wait accepts either outcome: the comment-more label gaining its loaded
     * prefix, or the empty layout becoming visible. So the helper returns for institutions that
     * load, institutions that lack data and ids that don't exist.
     */
    static InstitutionsDetailActivity detail(int stbId, double distance) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstitutionsDetailActivity.class)
                .putExtra("STB_ID", stbId).putExtra("LATITUDE", 30.63).putExtra("LONGITUDE", 104.08).putExtra("DISTANCE", distance);
        final InstitutionsDetailActivity activity = open(InstitutionsDetailActivity.class, intent);
        waitFor(() -> activity.tvCommentMore.getText().toString().startsWith("更多评价")
                || activity.llEmpty.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Returns the class name of the screen the click started, or null when it started nothing.
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees only the
     * screen its own click opened and not one left over from an earlier tap.
     */
    static String started(Activity activity, View view) {
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Score types as the dictionary the app loads at start holds them. */
    static void scoreTypes() {
        DictionaryList config = new DictionaryList();
        List<Dictionary> types = new ArrayList<>();
        // Each pair holds a code and a display name, and they are stored as Dictionary entries in
        // this order.
        String[][] items = {{"teach", "教学质量"}, {"environ", "培训环境"}, {"safety", "安全保障"}};
        for (String[] item : items) {
            Dictionary d = new Dictionary();
            d.setCode(item[0]);
            d.setName(item[1]);
            types.add(d);
        }
        config.setScore_type(types);
        // Replaces whatever dictionary the account singleton holds with this three-type list.
        AccountManager.getInstance().setDictionary(config);
    }

    @Test
    public void detailShowsTheInstitutionWithItsClassesTeachersCommentsAndImages() throws Exception {
        // A distance of 2350 metres is expected to show as 2.4km, which is kilometres with one
        // decimal.
        final InstitutionsDetailActivity activity = detail(1, 2350);
        // The wait inside detail only covers the comment label or the empty state, so the teacher
        // and class lists are awaited separately before their contents are checked.
        waitFor(() -> activity.teacherAdapter.getItemCount() == 3 && activity.classAdapter.getItemCount() == 3);
        assertEquals("启明星教育-武侯校区", activity.tvSchoolName.getText().toString());
        assertEquals("2.4km", activity.tvDistance.getText().toString());
        assertEquals("2016年03月开办", activity.tvStartTime.getText().toString());
        assertEquals("四川省成都市武侯区科华北路12号", activity.tvSchoolAddress.getText().toString());
        assertEquals("5.0", activity.tvTeachQuality.getText().toString());
        assertEquals(4.7f, ((XLHRatingBar) activity.xlhRatingBar).getRating(), 0.01f);
        assertEquals(5, activity.commentAdapter.getItemCount());
        // Only the label's shape is checked: any run of digits may sit inside the brackets.
        assertTrue(activity.tvCommentMore.getText().toString().matches("更多评价\\(\\d+条\\)>"));
        assertEquals("少儿美术班", activity.classAdapter.getData().get(0).getName());
        assertEquals(3, activity.imageRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.rlEnvironmentImage.getVisibility());
        assertEquals(View.VISIBLE, activity.rlPartyBranch.getVisibility());
    }

    @Test
    public void detailLinksOpenTheListsAndTheRecordScreens() throws Exception {
        final InstitutionsDetailActivity activity = detail(1, 0);
        waitFor(() -> activity.teacherAdapter.getItemCount() == 3 && activity.classAdapter.getItemCount() == 3);
        assertEquals(ClassListActivity.class.getName(), started(activity, activity.tvClassMore));
        assertEquals(TeacherListActivity.class.getName(), started(activity, activity.tvTeacherMore));
        // The comment and image screens are matched by class-name string. Their intents also carry
        // the institution id, as STB_ID for comments and as INST_SUB_ID for images, and it is 1
        // here in both cases.
        activity.tvCommentMore.performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals("hk.teltafen.education.activity.CommentsListActivity", comments.getComponent().getClassName());
        assertEquals(1, comments.getIntExtra("STB_ID", -1));
        activity.tvLookMore.performClick();
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals("hk.teltafen.education.activity.EnvironmentImageActivity", images.getComponent().getClassName());
        assertEquals(1, images.getIntExtra("INST_SUB_ID", -1));
        assertEquals(BusinessInformationActivity.class.getName(), started(activity, activity.rlCommerceInfo));
        assertEquals(RiskAndSafetyActivity.class.getName(), started(activity, activity.rlRiskFeeAccount));
        assertEquals(SchoolLicenseActivity.class.getName(), started(activity, activity.rlSchoolPermission));
        assertEquals(PartyBranchActivity.class.getName(), started(activity, activity.rlPartyBranch));
        assertEquals("hk.teltafen.education.activity.InstitutionCommentsActivity", started(activity, activity.tvGoComments));

        Intent classDetail = new Intent();
        // Tapping class row 1 passes both the position and the whole class list, so item 1 of the
        // passed list must be the tapped class.
        row(activity, activity.classRecycler, 1).performClick();
        classDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), classDetail.getComponent().getClassName());
        assertEquals(1, classDetail.getIntExtra(ClassDetailActivity.EXTRA_CLASS_DATA_POSITION, -1));
        assertEquals("少儿编程班", ((ClassData) ((List<?>) classDetail.getSerializableExtra(ClassDetailActivity.EXTRA_CLASS_DATA_LIST)).get(1)).getName());
        row(activity, activity.teacherRecycler, 2).performClick();
        Intent teacher = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(1, teacher.getIntExtra(TeacherDetailActivity.EXTRA_STB_ID, -1));
        // The image preview gets the tapped index together with the full URL list, so index 2
        // points at the same image in both.
        row(activity, activity.imageRecycler, 2).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("hk.teltafen.education.activity.PreviewImageActivity", preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("CURRENT_POSITION", -1));
        assertTrue(preview.getStringArrayListExtra("IMAGE_URL_LIST").get(2).endsWith("files/help_step3.png"));
        row(activity, activity.commentRecycler, 0).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals("hk.teltafen.education.activity.CommentsDetailActivity", comment.getComponent().getClassName());
        assertEquals(1, comment.getIntExtra("KEY_TYPE", -1));
    }

    @Test
    public void anInstitutionWithoutRecordsToastsWhatItLacks() throws Exception {
        // Institution 4 is expected to have none of the five records, so tapping each entry shows
        // a toast naming the missing record. Because it has no environment images, that section is
        // hidden.
        final InstitutionsDetailActivity activity = detail(4, 0);
        activity.rlRiskFeeAccount.performClick();
        assertEquals("未开设风险金账户", ShadowToast.getTextOfLatestToast());
        activity.rlSafetyLiabilityInsurance.performClick();
        assertEquals("未购买安全责任险", ShadowToast.getTextOfLatestToast());
        activity.rlSchoolPermission.performClick();
        assertEquals("未办理办学许可证", ShadowToast.getTextOfLatestToast());
        activity.rlFireAccept.performClick();
        assertEquals("未通过消防验收", ShadowToast.getTextOfLatestToast());
        activity.rlCommerceInfo.performClick();
        assertEquals("未办理工商登记信息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.rlEnvironmentImage.getVisibility());
    }

    @Test
    public void anInstitutionOfBusinessTypeZeroHidesItsScoresAndLikes() throws Exception {
        // Institution 2 has business type zero. For it, the score block and the like count are
        // hidden, and the commerce entry does nothing at all: it shows no toast and opens no
        // screen.
        final InstitutionsDetailActivity activity = detail(2, 0);
        // institutionDetail being set marks that the data has loaded, and the visibility checks
        // below depend on that data.
        waitFor(() -> activity.institutionDetail != null);
        assertEquals("青禾艺术-锦江校区", activity.tvSchoolName.getText().toString());
        assertEquals(View.GONE, activity.rlScoreLayout.getVisibility());
        assertEquals(View.GONE, activity.tvGiveLike.getVisibility());
        activity.rlCommerceInfo.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void detailWithoutAnInstitutionOrServerShowsTheEmptyState() throws Exception {
        // With no STB_ID extra, the screen goes empty without the helper's wait and leaves
        // institutionDetail null. The unknown id 99 is expected to toast the server's error and
        // also show the empty layout.
        InstitutionsDetailActivity none = open(InstitutionsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InstitutionsDetailActivity.class));
        assertEquals(View.VISIBLE, none.llEmpty.getVisibility());
        assertNull(none.institutionDetail);
        InstitutionsDetailActivity unknown = detail(99, 0);
        assertEquals("机构不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, unknown.llEmpty.getVisibility());
    }

    @Test
    public void likingTheInstitutionCountsOnce() throws Exception {
        final InstitutionsDetailActivity activity = detail(4, 0);
        // Institution 4 starts with 3 likes. The first tap raises the count to 4; the second tap
        // only shows a toast and leaves it at 4.
        assertEquals("3", activity.tvGiveLike.getText().toString());
        activity.tvGiveLike.performClick();
        waitFor(() -> "4".equals(activity.tvGiveLike.getText().toString()));
        activity.tvGiveLike.performClick();
        waitFor(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", activity.tvGiveLike.getText().toString());
    }

    @Test
    public void aCommentWrittenOnTheCommentScreenIsStoredAndListedFirst() throws Exception {
        final InstitutionsDetailActivity activity = detail(3, 0);
        // Takes the count out of the label by stripping every non-digit. For example, 更多评价(12条)>
        // gives 12.
        final int before = Integer.parseInt(activity.tvCommentMore.getText().toString().replaceAll("\\D", ""));
        activity.tvGoComments.performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        // Delivers the comment screen's result as if the user wrote text with an empty upload URL.
        // The new comment is expected at the head of the list, under the signed-in parent's name,
        // and the label's count goes up by one.
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("COMMENTS_CONTENT", "周末班很适合上班家庭").putExtra("UPLOAD_URL", ""));
        waitFor(() -> !activity.commentAdapter.getData().isEmpty()
                && "周末班很适合上班家庭".equals(activity.commentAdapter.getData().get(0).getComments()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明妈妈", activity.commentAdapter.getData().get(0).getCommentator());
        assertEquals("更多评价(" + (before + 1) + "条)>", activity.tvCommentMore.getText().toString());

        // Sending the same result with empty content is expected to toast a prompt for content.
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("COMMENTS_CONTENT", ""));
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoringTheInstitutionOnceThroughThePopup() throws Exception {
        AccountManager.getInstance().setToken(server.getStore().issueToken(3));
        final InstitutionsDetailActivity activity = detail(4, 0);
        // The wait after the first tap shows that the dictionary list gets loaded. The second tap,
        // made once the list is held, opens the score popup with one rating row per score type.
        activity.rlScore.performClick();
        waitFor(() -> AccountManager.getInstance().getDictionaryList() != null);
        activity.rlScore.performClick();
        View popup = activity.starScoreHelper.popupWindow.getContentView();
        assertTrue(activity.starScoreHelper.popupWindow.isShowing());
        android.widget.LinearLayout rows = popup.findViewById(hk.teltafen.education.R.id.ll_score_items);
        assertEquals(3, rows.getChildCount());
        // Row i clicks star child 4 - i. Row 0 gets the fifth star, row 1 the fourth and row 2 the
        // third, which gives ratings of 5, 4 and 3. The reload below reads these back as teaching,
        // environment and safety.
        for (int i = 0; i < 3; i++) {
            XLHRatingBar bar = rows.getChildAt(i).findViewById(hk.teltafen.education.R.id.rb_score);
            bar.getChildAt(4 - i).performClick();
        }
        popup.findViewById(hk.teltafen.education.R.id.tv_score_submit).performClick();
        // A scoreState of 1 marks the institution as scored. After that the popup is closed, and a
        // further tap only shows the already-scored toast.
        waitFor(() -> activity.institutionDetail.getData().getScoreState() == 1);
        assertTrue(!activity.starScoreHelper.popupWindow.isShowing());
        activity.rlScore.performClick();
        assertEquals("已评分", ShadowToast.getTextOfLatestToast());

        // Reopening the screen reloads the scores from the server. The total 4.0 is the mean of
        // the three ratings: (5 + 4 + 3) / 3 = 4.
        final InstitutionsDetailActivity again = detail(4, 0);
        assertEquals("4.0", again.tvTotalScore.getText().toString());
        assertEquals("5.0", again.tvTeachQuality.getText().toString());
        assertEquals("4.0", again.tvTrainEnvironment.getText().toString());
        assertEquals("3.0", again.tvSecurity.getText().toString());
    }

    @Test
    public void signedOutTheScoreEntryIsHidden() throws Exception {
        // An empty token counts as signed out, and in that case the score entry is hidden.
        AccountManager.getInstance().setToken("");
        final InstitutionsDetailActivity activity = detail(1, 0);
        assertEquals(View.GONE, activity.rlScore.getVisibility());
    }

    /**
     * Opens the branch list for an enterprise id. Unlike detail, it does not wait for anything, so
     * callers wait themselves.
     */
    static InstitutionListActivity branches(int entId) {
        return open(InstitutionListActivity.class, new Intent(RuntimeEnvironment.getApplication(), InstitutionListActivity.class).putExtra("entId", entId));
    }

    @Test
    public void anEnterprisesBranchesAreListedNearestFirstAndOpenTheirDetail() throws Exception {
        // The location is set before the list opens. The branch order and the distance each row
        // passes on are therefore measured from this point, which is why the tapped second row is
        // expected to pass more than 3000.
        AccountManager.getInstance().setLocation(30.668, 104.100, "成都市");
        final InstitutionListActivity activity = branches(1);
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals("成华校区", activity.adapter.getData().get(0).getName());
        assertEquals("武侯校区", activity.adapter.getData().get(1).getName());
        assertEquals("机构详情", activity.titleTextView.getText().toString());
        row(activity, activity.recyclerView, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstitutionsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("STB_ID", -1));
        assertTrue(detail.getDoubleExtra("DISTANCE", 0) > 3000);
    }

    @Test
    public void anEnterpriseWithOneBranchOpensItsDetailAndOneWithNoneCloses() throws Exception {
        // Enterprise 2 has one branch, so the list finishes and opens that branch's detail
        // directly. Enterprise 9 has none, so its list finishes with a toast and starts nothing.
        final InstitutionListActivity one = branches(2);
        waitFor(one::isFinishing);
        assertEquals(2, shadowOf(one).getNextStartedActivity().getIntExtra("STB_ID", -1));
        final InstitutionListActivity none = branches(9);
        waitFor(none::isFinishing);
        assertEquals("暂无培训机构", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
    }
}
