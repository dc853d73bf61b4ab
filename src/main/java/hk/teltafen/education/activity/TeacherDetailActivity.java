/*
 * Shows one teacher picked from a list passed in the intent, together with that teacher's paged
 * comments, a vote button, star scoring and comment posting. onCreate reads the list, position and
 * stb id; with valid input it builds the horizontal teacher tabs and the comment list, and
 * initTeacherList sends the detail request (932) and the first comment page (926). Every reply
 * comes back through onSuccess, onFailure or onError, which drop events with another tag and then
 * branch on request code. Fields such as page, records, teacherId and teacherDetailResponse carry
 * state between the requests and their callbacks.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.CommentItemListener;
import listener.CommentsLayoutManager;
import listener.CommentsRefreshListener;
import listener.TeacherSelectListener;

import adapter.FileUploader;
import adapter.TeacherTabAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.ApiPresenter;
import request.DataHelper;
import request.MessageRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommentsResponse;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.Dictionary;
import hk.teltafen.education.http.bean.Evaluation;
import hk.teltafen.education.http.bean.EvaluationResponse;
import hk.teltafen.education.http.bean.Teacher;
import hk.teltafen.education.http.bean.TeacherDetail;
import hk.teltafen.education.http.bean.TeacherDetailResponse;
import hk.teltafen.education.http.bean.VoteNumResponse;
import hk.teltafen.education.http.bean.business.StarScoreBean;
import hk.teltafen.education.widget.DividerLine;
import hk.teltafen.education.widget.InstitutionCommentsDialog;
import hk.teltafen.education.widget.StarScoreHelper;
import hk.teltafen.education.widget.rating.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

import util.DistanceUtils;
import util.Logger;
import util.ToastUtils;

/**
 * Implements OnClickListener itself, so the vote button, comment button and score layout
 * registered in initView all go through one onClick switch keyed on view id.
 */
public class TeacherDetailActivity extends BaseTitleActivity implements View.OnClickListener{
    public static final String TAG = TeacherDetailActivity.class.getSimpleName();
    //Intent extra
    public static final String EXTRA_TEACHER_LIST       = "TEACHER_DATA_LIST";
    /**
     * The position indexes the serialized teacher list; onCreate treats a missing position or stb
     * id (read as -1) as invalid input.
     */
    public static final String EXTRA_TEACHER_POSITION   = "TEACHER_DATA_POSITION";
    public static final String EXTRA_STB_ID             = "TEACHER_CORRESPOND_STBID";

    public XLHRatingBar ratingBar;
    public TextView scoreText, descriptionText, commentCountText, teacherNameText, teacherContentText, emptyCommentsText, emptyTeacherText;
    public TextView voteButton, commentButton, likeButton;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout emptyDetailLayout, scoreLayout;
    public LinearLayout errorLayout;
    public ScrollView contentScrollView;
    public RelativeLayout contentLayout;
    public Dialog nicknameDialog = null;
    public RecyclerView teacherListView, commentsView;
    /**
     * Holds the comments from the latest 926 reply; each such reply replaces it rather than
     * merging. Load-more pages (933) go only to the adapter, so this list keeps just the first
     * page that onActivityResult indexes with commentPosition.
     */
    public List<Evaluation.Records> records = new ArrayList<>();
    public List<Teacher> teachers = new ArrayList<>();
    /**
     * page is the comment page last requested, starting at 1 with 20 comments per page; teacherId
     * is fixed once in onCreate from the starting position.
     */
    public int teacherPosition = 0, stbId, teacherId, page = 1, commentPosition = 0;
    public ApiPresenter requestHelper;
    public DataHelper userHelper;
    public FileUploader commentsAdapter;
    public InstitutionCommentsDialog commentsDialog;
    public TeacherDetailResponse teacherDetailResponse;
    public TextView nicknameErrorText = null;
    public StarScoreHelper starScoreHelper;
    public MessageRequest starScoreRequest;
    /**
     * Copied into the account's user info when a 130 reply comes back with code 200.
     */
    public String nickname = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        setTitleText("教师详情");
        requestHelper = new ApiPresenter();
        userHelper = new DataHelper();

        // Views are bound before the extras are checked, because the invalid-input path calls
        // setContentVisible, which uses them.
        initView();
        Bundle params = getIntent().getExtras();
        // Missing extras fall back to -1, or null for the list, and the check below then shows the
        // error layout instead of the content.
        teacherPosition = params.getInt(EXTRA_TEACHER_POSITION, -1);
        stbId = params.getInt(EXTRA_STB_ID, -1);
        teachers = (List<Teacher>) params.getSerializable(EXTRA_TEACHER_LIST);

        if (stbId == -1 || teacherPosition == -1 || teachers == null || teachers.size() <= 0){
            setContentVisible(false);
            return;
        }

        // Taken from the starting tab; vote, score submission and the comment reload after posting
        // all use this id.
        teacherId = teachers.get(teacherPosition).getId();

        setContentVisible(true);
        // The tabs are set up first, and initTeacherList also sends the detail and first comment
        // requests; initCommentsView then attaches the comments adapter.
        initTeacherList();
        initCommentsView();
    }

    private void initView(){
        contentScrollView = findViewById(R.id.activity_tearcher_detail_scrollview);
        contentLayout = findViewById(R.id.activity_teacher_detail_content_layout);
        errorLayout = findViewById(R.id.activity_teacher_empty_layout);
        teacherNameText = findViewById(R.id.activity_teacher_detail_name);
        teacherContentText = findViewById(R.id.activity_teacher_detail_content);
        voteButton = findViewById(R.id.activity_teacher_detail_vote);
        descriptionText = findViewById(R.id.activity_teacher_detail_description);
        ratingBar = findViewById(R.id.activity_teacher_detail_ratingbar);
        scoreText = findViewById(R.id.activity_teacher_detail_score);
        scoreLayout = findViewById(R.id.activity_teacher_detail_score_layout);
        teacherListView = findViewById(R.id.activity_teacher_detail_tabs);
        commentsView = findViewById(R.id.activity_teacher_detail_comment_list);
        commentButton = findViewById(R.id.activity_teacher_detail_comment_edit);
        commentCountText = findViewById(R.id.activity_teacher_detail_comment_count);
        emptyCommentsText = findViewById(R.id.activity_teacher_detail_comment_empty);
        emptyTeacherText = findViewById(R.id.activity_teacher_detail_empty);
        emptyDetailLayout = findViewById(R.id.activity_teacher_detail_layout);
        refreshLayout = findViewById(R.id.activity_teacher_refresh);

        voteButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_teacher_detail_vote:
                // The reply comes back under request code 915, whose success branch puts the
                // selected icon and the returned count on this button.
                requestHelper.vote(stbId, teacherId, 3, 915, getRequestTag());
                break;
            case R.id.activity_teacher_detail_score_layout:
                // Scoring is offered only after a 932 reply with data has been stored; before that
                // a tap does nothing.
                if (teacherDetailResponse == null || teacherDetailResponse.getData() == null) {
                    break;
                }
                // A score state of 1 means this teacher is already scored; a successful 135
                // submission also sets it to 1 locally.
                if (teacherDetailResponse.getData().getScoreState() == 1){
                    ToastUtils.show("已评分");
                }else {
                    // Created on first use and kept, so later taps reuse the same helper and its
                    // popup.
                    if (starScoreHelper == null) {
                        starScoreHelper = new StarScoreHelper();
                    }
                    if (AccountManager.getInstance().getDictionaryList() != null && AccountManager.getInstance().getDictionaryList().getScore_type() != null){//如果在学生首页已经获取到评分数据，从这里取数据；未获取到，可能网络原因，需请求接口获取评分数据
                        List<Dictionary> starScores = AccountManager.getInstance().getDictionaryList().getScore_type();
                        starScoreHelper.openScorePopupWindow(this, starScores);
                    }else {
                        if (starScoreRequest == null) {
                            starScoreRequest = new MessageRequest();
                        }
                        starScoreRequest.requestDictionary(134, getRequestTag());
                    }
                }
                break;
            case R.id.activity_teacher_detail_comment_edit:
                Intent intent = new Intent(TeacherDetailActivity.this, InstitutionCommentsActivity.class);
                // Request code 110 routes the editor's result to onActivityResult, which reads the
                // text and upload url and posts the comment.
                startActivityForResult(intent, 110);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the scroll view and content layout as a pair against the error layout, so either the
     * content or the error shows, never both.
     */
    private void setContentVisible(boolean visible){
        if (visible){
            contentScrollView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }else {
            contentScrollView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setCommentsVisible(boolean visible){
        if (visible){
            commentsView.setVisibility(View.VISIBLE);
            emptyCommentsText.setVisibility(View.GONE);
        }else {
            commentsView.setVisibility(View.GONE);
            emptyCommentsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows emptyDetailLayout and hides emptyTeacherText; false does the reverse. The 932
     * reply chooses which side shows.
     */
    private void setDetailVisible(boolean visible){
        if (visible){
            emptyDetailLayout.setVisibility(View.VISIBLE);
            emptyTeacherText.setVisibility(View.GONE);
        }else {
            emptyDetailLayout.setVisibility(View.GONE);
            emptyTeacherText.setVisibility(View.VISIBLE);
        }
    }

    private void initCommentsView(){
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(2);
        dividerLine.setColor(getResources().getColor(R.color.main_bg_color));
        CommentsLayoutManager layoutManager = new CommentsLayoutManager(this,
                this, LinearLayoutManager.VERTICAL,false);
        commentsView.setLayoutManager(layoutManager);
        commentsView.addItemDecoration(dividerLine);
        commentsAdapter = new FileUploader(this);
        commentsAdapter.setOnItemClickListener(new CommentItemListener(this));
        commentsView.setAdapter(commentsAdapter);

        // One listener handles load-more, but it starts disabled; the 926 and 933 handlers turn it
        // on only when the total exceeds page * 20.
        refreshLayout.setOnLoadMoreListener(new CommentsRefreshListener(this));

        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh stays off, and a drag rate of 0 keeps the content from following a drag.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setDragRate(0f);
    }

    private void initTeacherList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        teacherListView.setLayoutManager(layoutManager);
        final TeacherTabAdapter teacherTabAdapter = new TeacherTabAdapter(this);
        teacherTabAdapter.setOnTeacherSelectListener(new TeacherSelectListener(this, teacherTabAdapter));
        // The selected tab is set before the data, so the first bind already marks the starting
        // teacher.
        teacherTabAdapter.setSelectedPosition(teacherPosition);
        teacherTabAdapter.setData(teachers);
        teacherListView.setAdapter(teacherTabAdapter);
        teacherTabAdapter.notifyDataSetChanged();

        // Scrolls the horizontal tabs so the starting teacher is in view.
        teacherListView.scrollToPosition(teacherPosition);
        // The detail comes back as 932 and the first 20 comments as 926; both use the same teacher
        // id and stb id.
        requestHelper.requestTeacherDetail(teachers.get(teacherPosition).getId(), stbId, 932, getRequestTag());
        requestHelper.getEvaluationList(page, 20, teachers.get(teacherPosition).getId(), 3, stbId, 926, getRequestTag());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only OK results are handled; a cancelled editor or detail screen changes nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 997) {
                // The returned reply count is added to the stored one: a comment with 4 replies
                // and an extra of 2 becomes 6, and only that row is rebound.
                int replayNum = intent.getIntExtra(CommentsDetailActivity.EXTRA_REPLY_NUM, -1);
                if (replayNum != -1 && records != null && records.size() > 0 && commentsAdapter != null) {  //回复数
                    records.get(commentPosition).setReplyNum(records.get(commentPosition).getReplyNum() + replayNum);
                    commentsAdapter.notifyItemChanged(commentPosition);
                }
            }else if (requestCode == 110){ //提交新评论
                String content = intent.getStringExtra("COMMENTS_CONTENT");
                String uploadUrl = intent.getStringExtra("UPLOAD_URL");
                // Empty or null text is rejected with a toast before any request is sent.
                if (TextUtils.isEmpty(content)){
                    ToastUtils.show("输入内容不能为空");
                    return;
                }
                // Posted under request code 916; its success branch reloads the comments from page
                // 1.
                requestHelper.addComment(content, stbId, teachers.get(teacherPosition).getId(), 3, uploadUrl, 916, getRequestTag());

            }
        }
        // The superclass is called for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Every request here is sent with getRequestTag(); replies that fail isOwnRequest are
        // dropped before any branching on request code.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 926) {//获取评论列表
            EvaluationResponse evaluationResponse = (EvaluationResponse) event.getData();
            refreshLayout.finishRefresh();
            if (evaluationResponse == null || evaluationResponse.getData() == null) {
                Logger.log(TAG, "EvaluationResponse is null");
                setCommentsVisible(false);
                // A reply without data shows the empty-comments text and a count of zero.
                commentCountText.setText("评论（0)");
                return;
            }
            // With page 1, a total of 45 gives 45 > 20, so more can be loaded; a total of 12
            // gives false. A total of exactly 20 does not count as having more.
            if (evaluationResponse.getData().getTotal() > page * 20) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            records = evaluationResponse.getData().getRecords();
            if (records != null && records.size() > 0) {
                setCommentsVisible(true);
                commentsAdapter.setData(records);
                // The adapter is set again after its data is replaced, so the list rebinds from
                // the first row.
                commentsView.setAdapter(commentsAdapter);
                commentsAdapter.notifyDataSetChanged();
            } else {
                setCommentsVisible(false);
            }
            // The count shows the server's total, not how many records came back in this page.
            commentCountText.setText("评论（" + evaluationResponse.getData().getTotal() + ")");
        }else if (event.getRequestCode() == 933){ //刷新列表
            // The load-more spinner is stopped first, so it ends on every outcome, including a
            // reply without data.
            refreshLayout.finishLoadMore();
            EvaluationResponse evaluationResponse = (EvaluationResponse) event.getData();
            if (evaluationResponse == null || evaluationResponse.getData() == null) {
                refreshLayout.setEnableLoadMore(false);
                return;
            }
            // With page 2 and a total of 45, 45 > 40 keeps load-more on; with a total of 40 it
            // turns off.
            if (evaluationResponse.getData().getTotal() > page * 20){
                refreshLayout.setEnableLoadMore(true);
            }else {
                refreshLayout.setEnableLoadMore(false);
            }
            List<Evaluation.Records> moreRecords = evaluationResponse.getData().getRecords();
            // Appended only to the adapter; records still holds the first page.
            commentsAdapter.appendData(moreRecords);
        }else if (event.getRequestCode() == 915) { //点赞
            VoteNumResponse voteNumResponse = (VoteNumResponse) event.getData();
            // A count of zero is treated the same as an unsuccessful reply and only logged.
            if (voteNumResponse.getData() == 0 || !voteNumResponse.isSuccess()) {
                Logger.log(TAG, "VoteNumResponse is null");
                return;
            }
            ToastUtils.show("点赞成功");
            Drawable drawable = getResources().getDrawable(R.mipmap.teacher_vote_selected);
            voteButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The button shows the count returned by the server rather than adding one locally.
            voteButton.setText(String.valueOf(voteNumResponse.getData()));
        }else if (event.getRequestCode() == 927){ //点赞
            VoteNumResponse voteNumResponse = (VoteNumResponse) event.getData();
            if (voteNumResponse.getData() == 0 || !voteNumResponse.isSuccess()) {
                ToastUtils.show("点赞失败");
                return;
            }
            ToastUtils.show("点赞成功");
            Drawable drawable = getResources().getDrawable(R.mipmap.teacher_vote_selected);
            likeButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            likeButton.setText(String.valueOf(voteNumResponse.getData()));
        }else if (event.getRequestCode() == 932){//获取教师详情
            // Stored before it is checked, so onClick's null checks also see a reply without data
            // and block scoring.
            teacherDetailResponse = (TeacherDetailResponse) event.getData();
            if (teacherDetailResponse == null || teacherDetailResponse.getData() == null){
                Logger.log(TAG, "TeacherDetailResponse is null");
                setDetailVisible(false);
                return;
            }
            setDetailVisible(true);
            TeacherDetail teacherDetail = teacherDetailResponse.getData();
            teacherNameText.setText(teacherDetail.getName());
            teacherContentText.setText(teacherDetail.getContent());
            // A null or non-positive score hides the rating bar and resets it to 0.
            if (teacherDetail.getScore() != null && teacherDetail.getScore() > 0) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(teacherDetail.getScore());
            } else {
                ratingBar.setVisibility(View.GONE);
                ratingBar.setRating(0);
            }
            // The bar only displays the score; touch input is disabled.
            ratingBar.setEnabled(false);
            scoreText.setText(DistanceUtils.formatScore(teacherDetail.getScore()));
            Drawable drawable = getResources().getDrawable(R.mipmap.teacher_vote_choose);
            voteButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            voteButton.setText("" + teacherDetail.getVote());
            descriptionText.setText(teacherDetail.getDescription());
            // A score state of -1 hides the score entry. No other line here makes it visible
            // again, so it stays hidden for this screen.
            if (teacherDetailResponse.getData().getScoreState() == -1) {
                scoreLayout.setVisibility(View.GONE);
            }
        }else if (event.getRequestCode() == 916){ //评论
            CommentsResponse commentsResponse = (CommentsResponse) event.getData();
            if(commentsResponse == null ||commentsResponse.getData() == null){
                Logger.log(TAG, "CommentsResponse is null");
                ToastUtils.show("评论失败");
                return;
            }
            // Clears the saved comment draft once the server accepts the comment.
            AccountManager.getInstance().setCommentDraft("");
            ToastUtils.show("评论成功");
            // Resets to page 1 and reloads through the 926 path, which replaces records and the
            // adapter data so the new comment shows with the updated total.
            page = 1;
            requestHelper.getEvaluationList(page, 20, teacherId, 3, stbId, 926, getRequestTag());

        }else if (event.getRequestCode() == 135){//评分提交
            hideLoading();
            if (starScoreHelper != null) {
                starScoreHelper.closeScorePopupWindow();
            }
            // Marked locally as scored, so a tap before the 932 reload arrives gives the
            // already-scored toast instead of reopening the popup.
            teacherDetailResponse.getData().setScoreState(1);
            requestHelper.requestTeacherDetail(teachers.get(teacherPosition).getId(), stbId, 932, getRequestTag());
        }else if (event.getRequestCode() == 130){ //昵称设置
            CommonResponse response = (CommonResponse) event.getData();
            // Only code 200 counts as success; the new nickname is stored and the dialog closes.
            if (response.getCode() == 200) { //设置成功
                ToastUtils.show("昵称设置成功");
                AccountManager.getInstance().getUserInfo().setName(nickname);

                nicknameDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 926){//评论列表获取
            refreshLayout.finishRefresh(false);
            super.onFailure(event);
            setCommentsVisible(false);
        }else if (event.getRequestCode() == 933){//评论列表获取
            // Steps page back by one, so the page counter again matches the last page that loaded.
            page--;
            refreshLayout.finishLoadMore(false);
            super.onFailure(event);
        }else if (event.getRequestCode() == 915){
            super.onFailure(event);
        }else if (event.getRequestCode() == 927){
            super.onFailure(event);
        }else if (event.getRequestCode() == 932){ //获取教师详情
            super.onFailure(event);
            setDetailVisible(false);
        }else if (event.getRequestCode() == 916){
            super.onFailure(event);
        }else if (event.getRequestCode() == 135){ //评分提交
            // This hideLoading pairs with showLoading in submitScore and is repeated in every
            // 135 branch.
            hideLoading();
            super.onFailure(event);
        }else if (event.getRequestCode() == 130){
            CommonResponse response = (CommonResponse) event.getData();
            // Code 602 shows the server's message in red inside the nickname dialog, which stays
            // open so the name can be edited.
            if (response.getCode() == 602) {
                nicknameErrorText.setText("*" + response.getMsg());
                nicknameErrorText.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 926){//获取评论列表
            refreshLayout.finishRefresh(false);
            super.onError(event);
            setCommentsVisible(false);
        }else if (event.getRequestCode() == 933){//评论列表刷新
            page--;
            refreshLayout.finishLoadMore(false);
            super.onError(event);
        }else if (event.getRequestCode() == 915){
            // Vote errors show a failure toast before the shared error handling.
            ToastUtils.show("点赞失败");
            super.onError(event);
        }else if (event.getRequestCode() == 927){
            ToastUtils.show("点赞失败");
            super.onError(event);
        }else if (event.getRequestCode() == 932){ //获取教师详情
            super.onError(event);
            setDetailVisible(false);
        }else if (event.getRequestCode() == 916){
            super.onError(event);
        }else if (event.getRequestCode() == 135){ //评分提交
            hideLoading();
            super.onError(event);
        }else if (event.getRequestCode() == 130){
            super.onError(event);
        }
    }

    /**
     * Shows the loading indicator and submits the chosen star scores under request code 135; every
     * 135 callback hides it, and success also closes the popup and reloads the detail.
     */
    public void submitScore(List<StarScoreBean> starScores){
        showLoading();
        requestHelper.submitScore(stbId, teacherId, 3, starScores, 135, getRequestTag());
    }

}
