/*
 * Robolectric tests for the class and teacher detail screens, each reached the way a user reaches
 * it. The helpers open the list of institution 1 (STB_ID 1), wait for its first page of 20 rows,
 * click a row, then build the detail from the intent the list started, so the detail gets the same
 * list and position extras the item listener put. Tests read the screen's fields, tap its views,
 * feed results back with receiveResult, and use waitFor wherever a server answer has to land. The
 * tests check liking, commenting, scoring, switching through the strip, and the error or empty
 * states.
 */
package hk.teltafen.education.activity;

import static hk.teltafen.education.activity.ClassAndTeacherListTest.open;
import static hk.teltafen.education.activity.ClassAndTeacherListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.SignedIn;
import hk.teltafen.education.http.bean.ClassData;
import hk.teltafen.education.http.bean.Teacher;
import hk.teltafen.education.widget.StarScoreHelper;
import hk.teltafen.education.widget.rating.XLHRatingBar;

import java.util.ArrayList;

/** The class detail and the teacher detail, opened with the list extras the item listeners put. */
public class ClassAndTeacherDetailTest extends SignedIn {

    /** Opens the class list of institution 11 and taps the row at position, as a user does. */
    static ClassDetailActivity classDetail(int position) throws Exception {
        // The list must hold its first 20 rows before a row is tapped. The started intent then
        // carries those 20 classes, not the institution's 22, which is why rvDays in the detail
        // counts 20.
        final ClassListActivity list = open(ClassListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassListActivity.class).putExtra("STB_ID", 1));
        waitFor(() -> list.adapter.getItemCount() == 20);
        row(list, list.recyclerView, position).performClick();
        final ClassDetailActivity activity = open(ClassDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // Either condition marks a loaded detail. A class with evaluations fills the comment
        // count; one without shows tvEvaluationEmpty instead, as the strip's class at position 3
        // does.
        waitFor(() -> activity.classDetailResponse != null && (activity.tvCommentCount.getText().length() > 0
                || activity.tvEvaluationEmpty.getVisibility() == View.VISIBLE));
        return activity;
    }

    /**
     * Same path as classDetail, but through the teacher list. Here the wait needs only the comment
     * count text, which the teacher screen fills even at zero comments, as "评论（0)".
     */
    static TeacherDetailActivity teacherDetail(int position) throws Exception {
        final TeacherListActivity list = open(TeacherListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class).putExtra("STB_ID", 1));
        waitFor(() -> list.teacherAdapter.getItemCount() == 20);
        row(list, list.teacherListView, position).performClick();
        final TeacherDetailActivity activity = open(TeacherDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> activity.teacherDetailResponse != null && activity.commentCountText.getText().length() > 0);
        return activity;
    }

    /**
     * Rates every criterion row in the score popup with the same number of stars, then submits.
     * Star n is child n-1 of each XLHRatingBar, so stars = 3 clicks index 2 in each row. Both
     * callers tap the score row first, before helper.popupWindow is read.
     */
    static void score(StarScoreHelper helper, int stars) {
        LinearLayout rows = helper.popupWindow.getContentView().findViewById(R.id.ll_score_items);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((XLHRatingBar) rows.getChildAt(i).findViewById(R.id.rb_score)).getChildAt(stars - 1).performClick();
        }
        helper.popupWindow.getContentView().findViewById(R.id.tv_score_submit).performClick();
    }

    @Test
    public void classDetailShowsTheClassAndPagesItsEvaluations() throws Exception {
        final ClassDetailActivity activity = classDetail(0);
        assertEquals("少儿美术班", activity.tvClassName.getText().toString());
        assertEquals("一年级、二年级、三年级", activity.tvGradeNames.getText().toString());
        assertEquals("16节*45分钟", activity.tvClassTimesDuration.getText().toString());
        assertEquals("星期六09:00-10:30\n星期日14:00-15:30", activity.tvClassTime.getText().toString());
        assertEquals("120元", activity.tvFeePer.getText().toString());
        // The total is the per-lesson fee times the lesson count: 120 × 16 lessons gives the 1920
        // checked here.
        assertEquals("1920元", activity.tvFeeTotal.getText().toString());
        assertEquals(View.VISIBLE, activity.llSpecialClass.getVisibility());
        assertEquals(4.0f, activity.ratingBar.getRating(), 0.01f);
        assertEquals("20人点评", activity.tvCommentCount.getText().toString());
        assertEquals(20, activity.rvDays.getAdapter().getItemCount());
        // autoLoadMore fetches the next evaluation page. Once the adapter holds 23, enableLoadMore
        // is false, so no further page is asked for.
        assertTrue(activity.refreshLayout.autoLoadMore());
        waitFor(() -> activity.evaluationAdapter.getItemCount() == 23);
        assertTrue(!activity.refreshLayout.enableLoadMore);
    }

    @Test
    public void tappingAnotherClassInTheStripLoadsIt() throws Exception {
        final ClassDetailActivity activity = classDetail(0);
        // Position 3 of the strip is a class with no evaluations, no special-class section and no
        // rating. After it loads, all three are checked as hidden.
        row(activity, activity.rvDays, 3).performClick();
        waitFor(() -> "围棋班".equals(activity.tvClassName.getText().toString()));
        waitFor(() -> activity.tvEvaluationEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.llSpecialClass.getVisibility());
        assertEquals(View.GONE, activity.ratingBar.getVisibility());
    }

    @Test
    public void aClassDetailWithoutItsExtrasShowsTheErrorLayout() {
        // An empty class list and no position extra leave nothing to show, so the error layout
        // replaces the scroll view.
        ClassDetailActivity activity = open(ClassDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra(ClassDetailActivity.EXTRA_CLASS_DATA_LIST, new ArrayList<ClassData>()));
        assertEquals(View.VISIBLE, activity.llError.getVisibility());
        assertEquals(View.GONE, activity.scrollView.getVisibility());
    }

    @Test
    public void classDetailLikesTheClassAndAnEvaluation() throws Exception {
        final ClassDetailActivity activity = classDetail(4);
        // Class 4 starts at 4 votes; one tap makes it 5 once the server answers.
        assertEquals("4", activity.tvVoteCount.getText().toString());
        activity.tvVoteCount.performClick();
        waitFor(() -> "5".equals(activity.tvVoteCount.getText().toString()));

        // A second detail is opened from a fresh list to like an evaluation row. The count is
        // compared with the value read before the tap, so the check holds whatever the row started
        // at.
        final ClassDetailActivity first = classDetail(0);
        final TextView like = row(first, first.rvEvaluations, 1).findViewById(R.id.tv_evaluation_like);
        final String before = like.getText().toString();
        like.performClick();
        waitFor(() -> !before.equals(like.getText().toString()));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), like.getText().toString());
    }

    @Test
    public void anEvaluationOpensItsDetailAndTheRepliesComeBackToTheRow() throws Exception {
        final ClassDetailActivity activity = classDetail(0);
        // Tapping an evaluation starts the comment detail with type 2. Institution comments use 1
        // and teacher comments 3 in the sibling tests.
        row(activity, activity.rvEvaluations, 2).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals("hk.teltafen.education.activity.CommentsDetailActivity", comment.getComponent().getClassName());
        assertEquals(activity.evaluationRecords.get(2).getId(), comment.getStringExtra("KEY_COMMENT_ID"));
        assertEquals(2, comment.getIntExtra("KEY_TYPE", -1));
        int replies = activity.evaluationRecords.get(2).getReplyNum();
        // The returned COMMENT_REPLY_NUM is added to the record's reply count during
        // receiveResult, with no wait: 2 on top of the old count.
        shadowOf(activity).receiveResult(comment, Activity.RESULT_OK, new Intent().putExtra("COMMENT_REPLY_NUM", 2));
        assertEquals(replies + 2, activity.evaluationRecords.get(2).getReplyNum());
    }

    @Test
    public void aClassCommentIsStoredAndAnEmptyOneRefused() throws Exception {
        final ClassDetailActivity activity = classDetail(5);
        activity.tvComment.performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals("hk.teltafen.education.activity.InstitutionCommentsActivity", write.getComponent().getClassName());
        // An empty COMMENTS_CONTENT is refused with a toast and posts nothing. The second result
        // carries text and an empty UPLOAD_URL, the same as the editor returns for a text-only
        // comment.
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("COMMENTS_CONTENT", ""));
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("COMMENTS_CONTENT", "孩子学得很开心").putExtra("UPLOAD_URL", ""));
        // Class 5 had no evaluations, so the new one is the only row and the count reads 1.
        waitFor(() -> activity.evaluationAdapter.getItemCount() == 1);
        assertEquals("孩子学得很开心", activity.evaluationAdapter.getData().get(0).getComments());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1人点评", activity.tvCommentCount.getText().toString());
    }

    @Test
    public void scoringAClassOnce() throws Exception {
        // Called before the detail is opened; the teacher scoring test keeps the same order.
        InstitutionScreensTest.scoreTypes();
        final ClassDetailActivity activity = classDetail(6);
        activity.rlScore.performClick();
        score(activity.starScoreHelper, 3);
        // The wait ends when the rating bar is visible. The class average then reads "3", without
        // the decimal the teacher screen shows.
        waitFor(() -> activity.ratingBar.getVisibility() == View.VISIBLE);
        assertEquals("3", activity.tvAvgScore.getText().toString());
        // The toast is checked without waiting, so the refusal of a second score happens during
        // the click itself.
        activity.rlScore.performClick();
        assertEquals("已评分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherDetailShowsTheTeacherSwitchesAndPagesComments() throws Exception {
        final TeacherDetailActivity activity = teacherDetail(0);
        assertEquals("陈老师", activity.teacherNameText.getText().toString());
        assertEquals("从事少儿美术教学3年", activity.descriptionText.getText().toString());
        assertEquals("4.7", activity.scoreText.getText().toString());
        assertEquals("评论（3)", activity.commentCountText.getText().toString());
        // The teacher strip holds the 20 teachers the list had loaded.
        assertEquals(20, activity.teacherListView.getAdapter().getItemCount());

        // Switching to row 1 reloads name, comments and score. This teacher has no comments and no
        // score, so the empty text shows, the rating bar hides and the score reads 0.0.
        row(activity, activity.teacherListView, 1).performClick();
        waitFor(() -> "刘老师".equals(activity.teacherNameText.getText().toString()));
        waitFor(() -> "评论（0)".equals(activity.commentCountText.getText().toString()));
        assertEquals(View.VISIBLE, activity.emptyCommentsText.getVisibility());
        assertEquals(View.GONE, activity.ratingBar.getVisibility());
        assertEquals("0.0", activity.scoreText.getText().toString());
    }

    @Test
    public void aTeacherIsLikedCommentedAndScored() throws Exception {
        InstitutionScreensTest.scoreTypes();
        final TeacherDetailActivity activity = teacherDetail(7);
        // Teacher 7 starts at 3 votes; the tap makes it 4.
        assertEquals("3", activity.voteButton.getText().toString());
        activity.voteButton.performClick();
        waitFor(() -> "4".equals(activity.voteButton.getText().toString()));

        activity.commentButton.performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        // An empty UPLOAD_URL posts text only. The new comment lands at index 0 of records and the
        // count turns to 1.
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("COMMENTS_CONTENT", "讲得清楚").putExtra("UPLOAD_URL", ""));
        waitFor(() -> "评论（1)".equals(activity.commentCountText.getText().toString()));
        assertEquals("讲得清楚", activity.records.get(0).getComments());

        activity.scoreLayout.performClick();
        score(activity.starScoreHelper, 4);
        // 4 stars on every criterion give an average shown as 4.0, with one decimal.
        waitFor(() -> "4.0".equals(activity.scoreText.getText().toString()));
        activity.scoreLayout.performClick();
        assertEquals("已评分", ShadowToast.getTextOfLatestToast());

        row(activity, activity.commentsView, 0).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        // Teacher comments open the comment detail with type 3.
        assertEquals(3, comment.getIntExtra("KEY_TYPE", -1));
        shadowOf(activity).receiveResult(comment, Activity.RESULT_OK, new Intent().putExtra("COMMENT_REPLY_NUM", 1));
        // The new comment had no replies, so adding the returned 1 makes 1.
        assertEquals(1, activity.records.get(0).getReplyNum());
    }

    @Test
    public void aTeacherDetailWithoutItsExtrasShowsTheErrorLayout() {
        // One Teacher with no fields set and no STB_ID extra is not enough to load a detail, so
        // the error layout shows.
        ArrayList<Teacher> teachers = new ArrayList<>();
        teachers.add(new Teacher());
        TeacherDetailActivity activity = open(TeacherDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class)
                .putExtra(TeacherDetailActivity.EXTRA_TEACHER_LIST, teachers).putExtra(TeacherDetailActivity.EXTRA_TEACHER_POSITION, 0));
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
    }

    @Test
    public void signedOutTheTeachersScoreRowIsHiddenAndAFailedLoadShowsTheEmptyText() throws Exception {
        // An empty token counts as signed out, and the score row is then hidden.
        AccountManager.getInstance().setToken("");
        final TeacherDetailActivity activity = teacherDetail(2);
        assertEquals(View.GONE, activity.scoreLayout.getVisibility());
        // With the server down, switching teacher fails, and both the teacher and the comments
        // empty texts show.
        serverDown();
        row(activity, activity.teacherListView, 3).performClick();
        waitFor(() -> activity.emptyTeacherText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.emptyCommentsText.getVisibility());
    }
}
