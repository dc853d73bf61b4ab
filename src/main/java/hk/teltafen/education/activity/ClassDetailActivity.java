/*
 * Shows the details of one class chosen from a list passed in the launching intent: a horizontal
 * strip of classes, the class's fees, schedule and rating, and a paged list of evaluations.
 * onCreate reads the selected position and the list, then initClassDays sends the detail request
 * (code 931) and the first evaluation page (code 926). onSuccess, onFailure and onError drop
 * events whose tag is not this screen's, then branch on the request code. Clicks send a vote
 * (915), open the comment screen for a result (110) that is posted as code 916, or start scoring,
 * which ends in code 135. Static getters and setters let other classes read and change presenter,
 * adapter, ids, pageNo, position, commentPosition and tvLikeCount.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.ClassDayClickListener;
import listener.EvaluationItemListener;
import listener.EvaluationLayoutManager;
import listener.EvaluationRefreshListener;

import adapter.ClassDayAdapter;
import adapter.FileUploader;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.ApiPresenter;
import request.MessageRequest;
import request.DataHelper;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ClassData;
import hk.teltafen.education.http.bean.ClassDetail;
import hk.teltafen.education.http.bean.ClassDetailResponse;
import hk.teltafen.education.http.bean.CommentsResponse;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.Evaluation;
import hk.teltafen.education.http.bean.EvaluationResponse;
import hk.teltafen.education.http.bean.VoteNumResponse;
import hk.teltafen.education.http.bean.business.StarScoreBean;
import hk.teltafen.education.widget.DividerLine;
import hk.teltafen.education.widget.InstitutionCommentsDialog;
import hk.teltafen.education.widget.StarScoreHelper;
import hk.teltafen.education.widget.rating.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;
import util.Logger;
import util.DistanceUtils;

/**
 * 此方法用于展示培训机构详情 - 课程
 */
public class ClassDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    public ScrollView scrollView;
    public RelativeLayout rlContent;
    public LinearLayout llError;

    public TextView tvClassName;
    public TextView tvVoteCount;
    public TextView tvGradeNames;
    public TextView tvTrainingContent;
    public TextView tvClassTimesDuration;

    public RecyclerView rvDays;
    public RecyclerView rvEvaluations;

    public TextView  tvComment;
    public TextView tvEvaluationEmpty; //空提示
    public TextView tvEmpty; //空提示
    public RelativeLayout rlEmpty;

    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_special_class)
    public LinearLayout llSpecialClass;
    @BindView(R.id.tv_class_time)
    public TextView tvClassTime;
    @BindView(R.id.tv_fee_per)
    public TextView tvFeePer;
    @BindView(R.id.tv_fee_total)
    public TextView tvFeeTotal;
    @BindView(R.id.tv_special_class)
    public TextView tvSpecialClass;
    @BindView(R.id.tv_train_time)
    public TextView tvTrainTime;

    /**
     * Index of the selected entry in classDataList; onCreate sets it to -1 when the extra is
     * absent.
     */
    public int position = 0;
    /**
     * Replaced in onCreate by the deserialized list extra, which may be null.
     */
    public List<ClassData> classDataList = new ArrayList<>();

    /**
     * Copied from the selected list entry in onCreate; both ids are sent with vote, comment,
     * evaluation and score requests.
     */
    public int instSubId;
    public int classId;
    public ApiPresenter presenter;//API请求
    public DataHelper sharedPresenter;
    /**
     * Created lazily in onClick, and only when the cached dictionary has no score types.
     */
    public MessageRequest loadingHelper;
    /**
     * Last detail response; it stays null until a 931 success, so rl_score clicks do nothing
     * before then.
     */
    public ClassDetailResponse classDetailResponse;
    public FileUploader evaluationAdapter;
    public List<Evaluation.Records> evaluationRecords = new ArrayList<>();

    /**
     * 1-based evaluation page; the page size of 20 is written into each request and into the
     * load-more check.
     */
    public int pageNo = 1;

    //当前操作的评论位置
    public int commentPosition = 0;
    /**
     * Assigned only through setTvLikeCount; the 927 success branch writes the new count into it.
     */
    public TextView tvLikeCount;

    public TextView tvCommentCount;
    // 待评分
    public XLHRatingBar ratingBar;
    public TextView tvAvgScore;
    public StarScoreHelper starScoreHelper;
    public RelativeLayout rlScore;
    public InstitutionCommentsDialog institutionCommentsDialog;

    /**
     * These three are read only by the code 130 branches, which set the name and dismiss the
     * dialog on success, or show the 602 message on failure.
     */
    public TextView tvErrorHint = null;
    public Dialog nicknameDialog = null;
    public String nickname = "";

    public static final String TAG = ClassDetailActivity.class.getSimpleName();


    /**
     * Keys of the int position and the Serializable class list that onCreate reads.
     */
    public static final String EXTRA_CLASS_DATA_POSITION = "CLASS_DATA_POSITION";
    public static final String EXTRA_CLASS_DATA_LIST = "CLASS_DATA_LIST";


    /**
     * 初始化布局
     */
    private void initView() {
        // Must run after setContentView, or every lookup returns null.
        scrollView = findViewById(R.id.sl_view);
        rlContent = findViewById(R.id.rl_root);
        llError = findViewById(R.id.ll_error);
        tvClassName = findViewById(R.id.tv_class_name);
        tvVoteCount = findViewById(R.id.tv_vote_count);
        tvGradeNames = findViewById(R.id.tv_grade_names);
        tvTrainingContent = findViewById(R.id.tv_training_content);
        tvClassTimesDuration = findViewById(R.id.tv_class_times_duration);
        ratingBar = findViewById(R.id.rb_detail);
        tvAvgScore = findViewById(R.id.tv_average_score);
        rlScore = findViewById(R.id.rl_score);


        rvDays = findViewById(R.id.rv_days);
        rvEvaluations = findViewById(R.id.rv_evaluations);
        tvComment = findViewById(R.id.tv_comment);
        tvEvaluationEmpty = this.findViewById(R.id.tv_empty_evaluation);
        tvEmpty = this.findViewById(R.id.tv_empty);
        rlEmpty = this.findViewById(R.id.rl_empty);

        refreshLayout = findViewById(R.id.refreshLayout);
        tvCommentCount = findViewById(R.id.tv_comment_count);//人点评

        // All three click targets go to onClick, which switches on the view id.
        tvVoteCount.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        rlScore.setOnClickListener(this);//点击评分

    }

    /**
     * 初始化评论列表
     */
    private void initEvaluationList() {
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(2);
        dividerLine.setColor(getResources().getColor(R.color.grey_e));
        dividerLine.setLeftAndRightMargin(getResources().getDimensionPixelOffset(R.dimen.padding), getResources().getDimensionPixelOffset(R.dimen.padding));

        // The load-more listener is attached below, but both load more and refresh start disabled;
        // a 926 success turns load more on when more pages remain.
        EvaluationLayoutManager layoutManager = new EvaluationLayoutManager(this, this, LinearLayoutManager.VERTICAL, false);
        rvEvaluations.setLayoutManager(layoutManager);
        rvEvaluations.addItemDecoration(dividerLine);
        evaluationAdapter = new FileUploader(this);
        evaluationAdapter.setOnItemClickListener(new EvaluationItemListener(this));
        rvEvaluations.setAdapter(evaluationAdapter);
       refreshLayout.setOnLoadMoreListener(new EvaluationRefreshListener(this));

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // A drag rate of 0 keeps the layout from moving when the user pulls.
        refreshLayout.setDragRate(0.0F);
    }

    /**
     * 切换详情与空提示的显示
     */
    private void showEmptyView(boolean visiable) {
        // true is passed after a successful 931 response and shows rlEmpty; false is passed on a
        // failed or empty response and shows tvEmpty instead.
        if (visiable) {
            rlEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * true when the intent gave a usable position and list; false swaps the scroll content for
     * llError.
     */
    private void showContent(boolean visiable) {
        if (visiable) {
            scrollView.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Swaps the evaluation list and its empty hint.
     */
    private void showEvaluationList(boolean visiable) {
        if (visiable) {
            rvEvaluations.setVisibility(View.VISIBLE);
            tvEvaluationEmpty.setVisibility(View.GONE);
        } else {
            rvEvaluations.setVisibility(View.GONE);
            tvEvaluationEmpty.setVisibility(View.VISIBLE);

        }

    }


    /**
     * 初始化课程时间表
     */
    private void initClassDays() {
        //横向linearlayoutmanager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The selected position is set before the data, so the chosen class is highlighted on the
        // first bind, and scrollToPosition brings it into view.
        rvDays.setLayoutManager(layoutManager);
        ClassDayAdapter adapter = new ClassDayAdapter(this);
        adapter.setOnItemClickListener(new ClassDayClickListener(this, adapter));
        adapter.setSelectedPosition(position);
        adapter.setData(classDataList);
        rvDays.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        rvDays.scrollToPosition(position);

        //请求网络获取该课程的数据
        presenter.getClassDetail(classDataList.get(position).getId(), 931, getRequestTag());
        //最新评价接口
        presenter.getEvaluationList(pageNo, 20, classDataList.get(position).getId(), 2, instSubId, 926, getRequestTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and data is then read without a null check.
        if (resultCode == RESULT_OK) {
            if (requestCode == 996) {
                // -1 marks an absent extra. The returned count is added to the stored one: for
                // example, 3 replies plus 2 returned gives 5, and only that row is redrawn.
                int replyNum = data.getIntExtra(CommentsDetailActivity.EXTRA_REPLY_NUM, -1);
                if (replyNum != -1 && evaluationRecords != null && evaluationRecords.size() > 0 && evaluationAdapter != null) {
                    evaluationRecords.get(commentPosition).setReplyNum(evaluationRecords.get(commentPosition).getReplyNum() + replyNum);
                    evaluationAdapter.notifyItemChanged(commentPosition);
                }
            } else if (requestCode == 110) {
                // Empty content only shows a toast and sends nothing; the upload URL is passed on
                // as it is, even when null.
                String content = data.getStringExtra("COMMENTS_CONTENT");
                String uploadUrl = data.getStringExtra("UPLOAD_URL");
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show("输入内容不能为空");
                    return;
                }
                presenter.addComment(content, instSubId, classDataList.get(position).getId(), 2, uploadUrl, 916, getRequestTag());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_score:
                // With no detail loaded yet, the click is ignored.
                if (classDetailResponse == null || classDetailResponse.getData() == null) break;
                if(classDetailResponse.getData().getScoreState() == 1){
                    ToastUtils.show("已评分");
                }else{
                    //评分
                    if (starScoreHelper == null)
                        starScoreHelper = new StarScoreHelper();

                    // Score types already cached in AccountManager open the popup at once.
                    // Otherwise the dictionary is fetched under code 134 and no popup opens on
                    // this click.
                    if (AccountManager.getInstance().getDictionaryList() != null && AccountManager.getInstance().getDictionaryList().getScore_type() != null) {

                        //弹出评分弹窗
                        starScoreHelper.openScorePopupWindow(this, AccountManager.getInstance().getDictionaryList().getScore_type());

                    }else {
                        //获取评分项
                        if (loadingHelper == null) {
                            loadingHelper = new MessageRequest();
                        }
                        loadingHelper.requestDictionary(134, getRequestTag());
                    }
                }


                break;

            case R.id.tv_vote_count:
                // classId starts as the selected entry's id and can be changed through setClassId.
                presenter.vote(instSubId, classId, 2, 915, getRequestTag());
                break;
            case R.id.tv_comment: {
                Intent intent = new Intent(this, InstitutionCommentsActivity.class);
                startActivityForResult(intent, 110);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_class_detail);
        // Binds the six @BindView fields; initView then fills the rest with findViewById.
        ButterKnife.bind(this);
        setTitleText("班课详情");
        presenter = new ApiPresenter();
        sharedPresenter = new DataHelper();
        initView();

        Bundle bundle = getIntent().getExtras();
        // -1 marks a missing position, and the check below treats it as invalid.
        position = bundle.getInt(EXTRA_CLASS_DATA_POSITION,-1);
        classDataList = (List<ClassData>) bundle.getSerializable(EXTRA_CLASS_DATA_LIST);
        // instSubId and classId must be set before initClassDays, because the requests sent there
        // and their later handlers use them.
        if(position != -1 && classDataList!= null && classDataList.size()>0) {
            instSubId = classDataList.get(position).getInstSubId();
            classId = classDataList.get(position).getId();
            showContent(true);
            initClassDays();
            initEvaluationList();
        }else {
            showContent(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG,"onDestroy");
        // Dismisses any open score popup when the screen goes away.
        if (starScoreHelper != null)
           starScoreHelper.closeScorePopupWindow();
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Events from requests that other screens made are ignored by tag.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // First page: the shown records are replaced, not appended.
        if (event.getRequestCode() == 926) {
            refreshLayout.finishRefresh();
            EvaluationResponse response = (EvaluationResponse) event.getData();
            if (response != null && response.getData() != null) {
                // More pages are assumed while total > pageNo*20. For example, total 45 at page 1
                // means more (45 > 20), but at page 3 it means none (45 < 60).
                if (response.getData().getTotal() > pageNo * 20) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                evaluationRecords = response.getData().getRecords();
                if (evaluationRecords != null && evaluationRecords.size() > 0) {
                    // The count is the size of this page, not the total: a total of 45 still shows
                    // 20.
                    tvCommentCount.setText(evaluationRecords.size() + "人点评");
                    showEvaluationList(true);
                    evaluationAdapter.setData(evaluationRecords);
                    // The adapter is set again before notifyDataSetChanged.
                    rvEvaluations.setAdapter(evaluationAdapter);
                    evaluationAdapter.notifyDataSetChanged();
                } else {
                    showEvaluationList(false);
                }
            } else {
                Logger.log(TAG, "EvaluationResponse is null");
                showEvaluationList(false);
            }
        } else if (event.getRequestCode() == 933) {
            refreshLayout.finishLoadMore();
            EvaluationResponse response = (EvaluationResponse) event.getData();
            if (response != null && response.getData() != null) {
                if (response.getData().getTotal() > pageNo * 20) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // This local list shadows the field. The adapter shows the field's list itself, so
                // the records appended to it reach evaluationRecords too.
                List<Evaluation.Records> evaluationRecords = response.getData().getRecords();
                evaluationAdapter.appendData(evaluationRecords);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        } else if (event.getRequestCode() == 915) {
            VoteNumResponse response = (VoteNumResponse) event.getData();
            // Needs a nonzero count and the success flag; the filled icon goes on the right of the
            // vote count.
            if (response.getData() != 0 && response.isSuccess()) {
                ToastUtils.show("点赞成功");
                Drawable drawable = getResources().getDrawable(R.mipmap.like_red);
                tvVoteCount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvVoteCount.setText(String.valueOf(response.getData()));
            } else {
                Logger.log(TAG, "VoteNumResponse is null");
            }

        } else if (event.getRequestCode() == 927) {
            // Same check as 915, but the icon goes on the left of tvLikeCount, which must have
            // been set beforehand.
            VoteNumResponse response = (VoteNumResponse) event.getData();
            if (response.getData() != 0 && response.isSuccess()) {
                ToastUtils.show("点赞成功");
                Drawable drawable = getResources().getDrawable(R.mipmap.like_red);
                tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvLikeCount.setText(String.valueOf(response.getData()));
            } else {
                ToastUtils.show("点赞失败");
            }

        } else if (event.getRequestCode() == 931) {
            // Stored even when empty, so onClick sees the latest response.
            classDetailResponse = (ClassDetailResponse) event.getData();
            if (classDetailResponse == null || classDetailResponse.getData() == null) {
                Logger.log(TAG, "ClassDetailResponse is null");
                showEmptyView(false);
                return;
            }
            //显示详情
            showEmptyView(true);
            ClassDetail classDetail = classDetailResponse.getData();
            tvClassName.setText(classDetail.getName());
            Drawable drawable = getResources().getDrawable(R.mipmap.like);
            tvVoteCount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvVoteCount.setText(classDetail.getVote() + "");
            tvGradeNames.setText(classDetail.getGradeNames());//年级
            tvTrainingContent.setText(classDetail.getTrainingContent());//培训内容
            // For example, 10 lessons of 90 minutes shows "10节*90分钟".
            tvClassTimesDuration.setText(classDetail.getClassTimes() + "节" + "*" + classDetail.getDuration() + "分钟");

            tvTrainTime.setText(classDetail.getBeginningDate() + " - " + classDetail.getEndingDate());//培训时间
            // Each time slot becomes "星期", the week name from DistanceUtils, the start time, "-"
            // and the end time, with a newline between slots and none after the last. With no
            // slots, tvClassTime keeps its earlier text.
            if (classDetail.getSchooltimeVOS() != null && classDetail.getSchooltimeVOS().size() > 0) {
                StringBuffer classTimes = new StringBuffer();
                for (int i = 0; i < classDetail.getSchooltimeVOS().size(); i++) {
                    ClassDetail.SchoolTime schoolTime = classDetail.getSchooltimeVOS().get(i);
                    if (i == classDetail.getSchooltimeVOS().size() - 1) {
                        classTimes.append("星期").append(DistanceUtils.getWeekName(schoolTime.getWeek())).append(
                                schoolTime.getStartTime()).append("-").append(schoolTime.getEndTime());
                    } else {
                        classTimes.append("星期").append(DistanceUtils.getWeekName(schoolTime.getWeek())).append(
                                schoolTime.getStartTime()).append("-").append(schoolTime.getEndTime()).append("\n");
                    }
                }
                tvClassTime.setText(classTimes.toString());
            }
            tvFeePer.setText(String.format("%s元", DistanceUtils.formatNumber(classDetail.getPrice())));//每节课收费
            tvFeeTotal.setText(String.format("%s元", DistanceUtils.formatNumber(classDetail.getTrainingCost())));//总费用

            //特色班课
            if (TextUtils.isEmpty(classDetail.getSpecialDesc())) {
                llSpecialClass.setVisibility(View.GONE);
            } else {
                llSpecialClass.setVisibility(View.VISIBLE);
                tvSpecialClass.setText(classDetail.getSpecialDesc());
            }

            //评分显示
            if(classDetail.getAvgScore()!=null && classDetail.getAvgScore() > 0){
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(classDetail.getAvgScore());
            }else {
                ratingBar.setVisibility(View.GONE);
                ratingBar.setRating(0);
            }
            ratingBar.setEnabled(false);
            //均分
            tvAvgScore.setText(DistanceUtils.formatNumber(classDetail.getAvgScore()));
            //评分state为1表示已评分，为-1时不显示评分入口
            if(classDetailResponse.getData().getScoreState() == -1){
                rlScore.setVisibility(View.GONE);
            }
        } else if (event.getRequestCode() == 916) {
            CommentsResponse response = (CommentsResponse) event.getData();
            // On success the draft is cleared, pageNo goes back to 1 and the first page is
            // reloaded under 926, so the new comment shows.
            if (response != null && response.getData() != null) {
                AccountManager.getInstance().setCommentDraft("");
                ToastUtils.show("评论成功");
                pageNo = 1;
                //最新评价接口
                presenter.getEvaluationList(pageNo, 20, classId, 2, instSubId, 926, getRequestTag());
            } else {
                Logger.log(TAG, "CommentsResponse is null");
                ToastUtils.show("评论失败");
            }
        } else if (event.getRequestCode() == 135){
            // The score is marked as given before the detail reload, so a tap before the reload
            // arrives shows "已评分".
            hideLoading();
            if(starScoreHelper!=null)
                starScoreHelper.closeScorePopupWindow();
            //刷新课程详细信息
            classDetailResponse.getData().setScoreState(1);
            presenter.getClassDetail(classDataList.get(position).getId(), 931, getRequestTag());
        }else if (event.getRequestCode() == 130) {
            // Only code 200 counts as success; other codes change nothing here.
            CommonResponse response = (CommonResponse)event.getData();
            if(response.getCode() == 200) {
                ToastUtils.show("昵称设置成功");
                AccountManager.getInstance().getUserInfo().setName(nickname);
                nicknameDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Each branch ends any pending refresh or load more as failed and leaves the message to
        // the base class.
        if (!isOwnRequest(event.getTag()))
            return;
        // A failed first page hides the list and shows the empty hint.
        if (event.getRequestCode() == 926) {
            refreshLayout.finishRefresh(false);
            super.onFailure(event);
            showEvaluationList(false);
        } else if (event.getRequestCode() == 933) {
            refreshLayout.finishLoadMore(false);
            super.onFailure(event);
        } else if (event.getRequestCode() == 915) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 927) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 931) {
            super.onFailure(event);
            showEmptyView(false);
        } else if (event.getRequestCode() == 916) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 135){
            hideLoading();
            super.onFailure(event);
        } else if (event.getRequestCode() == 130) {
            // A 602 failure shows the server message in red under the nickname input, with a
            // leading asterisk.
            CommonResponse response = (CommonResponse)event.getData();
            if(response.getCode() == 602){
                tvErrorHint.setText("*" + response.getMsg());
                tvErrorHint.setTextColor(getResources().getColor(R.color.colorRed));
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Mirrors onFailure, and adds a "点赞失败" toast for the two vote codes.
        if (event.getRequestCode() == 926) {
            refreshLayout.finishRefresh(false);
            super.onError(event);
            showEvaluationList(false);
        } else if (event.getRequestCode() == 933) {
            refreshLayout.finishLoadMore(false);
            super.onError(event);
        } else if (event.getRequestCode() == 915) {
            ToastUtils.show("点赞失败");
            super.onError(event);
        } else if (event.getRequestCode() == 927) {
            ToastUtils.show("点赞失败");
            super.onError(event);
        } else if (event.getRequestCode() == 931) {
            super.onError(event);
            showEmptyView(false);
        } else if (event.getRequestCode() == 916) {
            super.onError(event);
        } else if (event.getRequestCode() == 135){
            // hideLoading ends the spinner started in submitScore on every outcome.
            hideLoading();
            super.onError(event);
        } else if (event.getRequestCode() == 130) {
            super.onError(event);
        }
    }

    /**
     * 提交评分
     */
    public void submitScore(List<StarScoreBean> voList) {
        // The spinner shown here is hidden in each of the 135 branches.
        showLoading();
        presenter.submitScore(instSubId, classId, 2, voList, 135, getRequestTag());
    }


    /**
     * These static accessors read and write the activity's fields directly; each setter returns
     * the value it assigned.
     */
    public static ApiPresenter getPresenter(ClassDetailActivity classDetailActivity){
        return classDetailActivity.presenter;
    }

    public static FileUploader getEvaluationAdapter(ClassDetailActivity classDetailActivity){
        return classDetailActivity.evaluationAdapter;
    }

    public static int getInstSubId2(ClassDetailActivity classDetailActivity){
        return classDetailActivity.instSubId;
    }

    public static int getClassId(ClassDetailActivity classDetailActivity){
        return classDetailActivity.classId;
    }

    public static int getPageNo(ClassDetailActivity classDetailActivity){
        return classDetailActivity.pageNo;
    }

    public static int setPageNo(ClassDetailActivity classDetailActivity,int pageNo){
        return classDetailActivity.pageNo = pageNo;
    }

    public static int setClassId(ClassDetailActivity classDetailActivity,int classId){
        return classDetailActivity.classId = classId;
    }

    /**
     * Changes only position; instSubId keeps the value set in onCreate.
     */
    public static int setPosition(ClassDetailActivity classDetailActivity,int position){
        return classDetailActivity.position = position;
    }

    public static int setCommentPosition(ClassDetailActivity classDetailActivity,int commentPosition){
        return classDetailActivity.commentPosition = commentPosition;
    }

    public static TextView setTvLikeCount(ClassDetailActivity classDetailActivity,TextView likeCount){
        return classDetailActivity.tvLikeCount = likeCount;
    }
}
