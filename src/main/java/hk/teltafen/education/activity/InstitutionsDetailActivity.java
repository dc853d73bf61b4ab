/*
 * Shows the detail page for one institution. onCreate reads the institution id and coordinates
 * from the launching intent and requests the detail. onSuccess, onError and onFailure then route
 * each response by the request code it was sent with. A successful detail response goes to
 * bindInstitutionData, which fills the header, scores, tags, certification rows and notices,
 * creates the class, teacher and comment adapters, and only after that are the three preview lists
 * requested. The loaded detail in institutionDetail is shared state that click handlers, comment
 * submission and scoring all read, so they depend on the detail having arrived. While the page
 * scrolls, one tab bar stays pinned and the tab of the visible section is highlighted; tapping a
 * tab scrolls to its section.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.ClassItemClickListener2;
import listener.ClassLayoutManager;
import listener.CommentItemClickListener2;
import listener.CommentLayoutManager;
import listener.EnvironmentImageClickListener;
import listener.GlobalLayoutListener;
import listener.ScrollToCommentRunnable;
import listener.TeacherItemClickListener;
import listener.TeacherLayoutManager;

import adapter.ClassAdapter;
import adapter.FileUploader;
import adapter.EnvironmentImageAdapter;
import adapter.TeacherAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import event.ResponseEvent;

import presenter.ApiPresenter;
import request.DataHelper;
import request.MessageRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.ClassData;
import hk.teltafen.education.http.bean.ClassResponse;
import hk.teltafen.education.http.bean.CommentsResponse;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.Evaluation;
import hk.teltafen.education.http.bean.EvaluationResponse;
import hk.teltafen.education.http.bean.InstitutionDetailResponse;
import hk.teltafen.education.http.bean.PartyBranchBean;
import hk.teltafen.education.http.bean.Teacher;
import hk.teltafen.education.http.bean.TeacherResponse;
import hk.teltafen.education.http.bean.VoteNumResponse;
import hk.teltafen.education.http.bean.business.StarScoreBean;
import hk.teltafen.education.widget.DividerLine;
import hk.teltafen.education.widget.InstitutionCommentsDialog;
import hk.teltafen.education.widget.MyScrollView;
import hk.teltafen.education.widget.SpaceItemDecoration;
import hk.teltafen.education.widget.StarScoreHelper;
import hk.teltafen.education.widget.rating.XLHRatingBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.DateUtils;
import util.DistanceUtils;
import util.Logger;
import util.ToastUtils;

import image.ImageLoader2;

/**
 * Serves as the click listener for every view it registers and as the scroll listener of the
 * custom scroll view. Network results reach the overridden onSuccess, onError and onFailure
 * callbacks, and each one first drops events whose tag fails isOwnRequest.
 */
public class InstitutionsDetailActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {
    public static final String TAG = InstitutionsDetailActivity.class.getSimpleName();
    /**
     * Keys for the intent extras. STB_ID_KEY is read in onCreate and passed on to the class,
     * teacher and comment list screens so they query the same institution. DISTANCE_KEY is read in
     * bindInstitutionData.
     */
    public static final String STB_ID_KEY = "STB_ID";
    public static final String LATITUDE_KEY = "LATITUDE";
    public static final String LONGITUDE_KEY = "LONGITUDE";
    public static final String DISTANCE_KEY = "DISTANCE";

    @BindView(R.id.tv_give_like)
    public TextView tvGiveLike;
    @BindView(R.id.tv_comments)
    public TextView tvComments;
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_review_num)
    public TextView tvReviewNum;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.flexbox_layout)
    public FlexboxLayout flexboxLayout;
    @BindView(R.id.tv_school_phone)
    public TextView tvSchoolPhone;
    @BindView(R.id.tv_school_address)
    public TextView tvSchoolAddress;
    @BindView(R.id.iv_arrows_left)
    public ImageView ivArrowsLeft;
    @BindView(R.id.tv_security)
    public TextView tvSecurity;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    /**
     * Reports vertical positions to onScroll, which pins the tab bar and chooses the highlighted
     * tab; scrollToTab also moves it programmatically.
     */
    @BindView(R.id.scroll_view)
    public MyScrollView scrollView;
    /**
     * The tab bar that onScroll repositions with layout(), so that it stays at the top of the
     * visible area once the page has scrolled past holderLayout.
     */
    @BindView(R.id.real_layout)
    public LinearLayout realLayout;
    @BindView(R.id.underscore_above_dang)
    public View underScoreAboveDang;
    @BindView(R.id.tv_tip_content)
    public TextView tvTipsContent;
    @BindView(R.id.ll_latest_publish)
    public LinearLayout llLatestPublish;
    @BindView(R.id.rl_environment_image)
    public RelativeLayout rlEnvironmentImage;
    @BindView(R.id.ll_small_class)
    public LinearLayout llSmallClass;
    @BindView(R.id.image_recycler)
    public RecyclerView imageRecycler;
    @BindView(R.id.ll_teacher_group)
    public LinearLayout llTeacherGroup;
    /**
     * The ll_real_* views belong to the tab bar inside realLayout, and ll_class, ll_teacher and
     * ll_comment form the second tab set. onScroll highlights both sets together, while a tap
     * highlights only the set that was tapped.
     */
    @BindView(R.id.ll_real_teacher)
    public LinearLayout llRealTeacher;
    @BindView(R.id.tv_real_teacher)
    public TextView tvRealTeacher;
    @BindView(R.id.view_real_teacher)
    public View viewRealTeacher;
    @BindView(R.id.ll_teacher)
    public LinearLayout llTeacher;
    @BindView(R.id.tv_teacher)
    public TextView tvTeacher;
    @BindView(R.id.view_teacher)
    public View viewTeacher;
    @BindView(R.id.ll_real_class)
    public LinearLayout llRealClass;
    @BindView(R.id.tv_real_class)
    public TextView tvRealClass;
    @BindView(R.id.view_real_class)
    public View viewRealClass;
    @BindView(R.id.ll_class)
    public LinearLayout llClass;
    @BindView(R.id.tv_class)
    public TextView tvClass;
    @BindView(R.id.view_class)
    public View viewClass;
    @BindView(R.id.ll_comment)
    public LinearLayout llComment;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.view_comment)
    public View viewComment;
    @BindView(R.id.ll_real_comment)
    public LinearLayout llRealComment;
    @BindView(R.id.tv_real_comment)
    public TextView tvRealComment;
    @BindView(R.id.view_real_comment)
    public View viewRealComment;
    @BindView(R.id.class_recycler)
    public RecyclerView classRecycler;
    @BindView(R.id.teacher_recycler)
    public RecyclerView teacherRecycler;
    @BindView(R.id.comment_recycler)
    public RecyclerView commentRecycler;
    @BindView(R.id.tv_class_more)
    public TextView tvClassMore;
    @BindView(R.id.tv_teacher_more)
    public TextView tvTeacherMore;
    @BindView(R.id.tv_comment_more)
    public TextView tvCommentMore;
    @BindView(R.id.tv_goComments)
    public TextView tvGoComments;
    @BindView(R.id.ll_content)
    public LinearLayout llCommentContent;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;
    @BindView(R.id.iv_schoolMark)
    public ImageView ivSchoolMark;
    /**
     * Marks the resting position of the pinned tab bar. onScroll never places realLayout above
     * this view's top.
     */
    @BindView(R.id.ll_holder)
    public LinearLayout holderLayout;
    @BindView(R.id.rl_score_layout)
    public RelativeLayout rlScoreLayout;
    @BindView(R.id.tvTrainClassify)
    public TextView tvTrainClassify;
    @BindView(R.id.tvTrainContent)
    public TextView tvTrainContent;
    @BindView(R.id.tvTrainObject)
    public TextView tvTrainObject;
    @BindView(R.id.tvEnvironmentImageNum)
    public TextView tvEnvironmentImageNum;
    @BindView(R.id.tv_tip_content2)
    public TextView tvHealthContent;
    @BindView(R.id.ll_health)
    public LinearLayout llHealth;
    @BindView(R.id.tvTotalScore)
    public TextView tvTotalScore;
    @BindView(R.id.xhlRatingBar)
    public XLHRatingBar xlhRatingBar;
    @BindView(R.id.tv_trainEnvironment)
    public TextView tvTrainEnvironment;
    @BindView(R.id.tvTeachQuality)
    public TextView tvTeachQuality;
    @BindView(R.id.rl_score)
    public RelativeLayout rlScore;
    @BindView(R.id.tv_look_more)
    public TextView tvLookMore;
    @BindView(R.id.tvSubjectClassify)
    public TextView tvSubjectClassify;
    @BindView(R.id.rl_trainStieState)
    public RelativeLayout rlTrainSiteState;
    @BindView(R.id.tv_trainSiteState)
    public TextView tvTrainSiteState;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tvPartyBranchName)
    public TextView tvPartyBranchName;
    @BindView(R.id.ll_institution_situation)
    public LinearLayout llInstSituation;
    @BindView(R.id.tvMembersNum)
    public TextView tvMembersNum;
    @BindView(R.id.tvSetUpTime)
    public TextView tvSetUpTime;
    @BindView(R.id.rl_partyBranch)
    public RelativeLayout rlPartyBranch;
    @BindView(R.id.rl_riskFeeAccount)
    public RelativeLayout rlRiskFeeAccount;
    @BindView(R.id.ivSafetyInsuranceHas)
    public ImageView ivSafetyInsuranceHas;
    @BindView(R.id.ivSafetyInsurance)
    public ImageView ivSafetyInsurance;
    @BindView(R.id.tvSafetyInsurance)
    public TextView tvSafetyInsurance;
    @BindView(R.id.tvSafetyInsuranceState)
    public TextView tvSafetyInsuranceState;
    @BindView(R.id.rl_safetyLiabilityInsurance)
    public RelativeLayout rlSafetyLiabilityInsurance;
    @BindView(R.id.ivRiskFeeHas)
    public ImageView ivRiskFeeHas;
    @BindView(R.id.ivRiskFee)
    public ImageView ivRiskFee;
    @BindView(R.id.tvRiskFee)
    public TextView tvRiskFee;
    @BindView(R.id.tvRiskFeeState)
    public TextView tvRiskFeeState;
    @BindView(R.id.rl_schoolPermission)
    public RelativeLayout rlSchoolPermission;
    @BindView(R.id.ivSchoolPermissionHas)
    public ImageView ivSchoolPermissionHas;
    @BindView(R.id.ivSchoolPermission)
    public ImageView ivSchoolPermission;
    @BindView(R.id.tv_schoolPermission)
    public TextView tvSchoolPermission;
    @BindView(R.id.tvSchoolState)
    public TextView tvSchoolState;
    @BindView(R.id.ivFireAcceptHas)
    public ImageView ivFireAcceptHas;
    @BindView(R.id.ivFireAccept)
    public ImageView ivFireAccept;
    @BindView(R.id.tvFireAcceptance)
    public TextView tvFireAcceptance;
    @BindView(R.id.tvFireAcceptanceState)
    public TextView tvFireAcceptanceState;
    @BindView(R.id.rl_fireAccept)
    public RelativeLayout rlFireAccept;
    @BindView(R.id.ivCommerceInfoHas)
    public ImageView ivCommerceInfoHas;
    @BindView(R.id.ivCommerceInfo)
    public ImageView ivCommerceInfo;
    @BindView(R.id.tvCommerceInfo)
    public TextView tvCommerceInfo;
    @BindView(R.id.tvCommerceInfoState)
    public TextView tvCommerceInfoState;
    @BindView(R.id.rl_commerce_info)
    public RelativeLayout rlCommerceInfo;
    @BindView(R.id.viewBelowInstSituation)
    public View viewBelowInstSituation;
    @BindView(R.id.viewAboveClass)
    public View viewAboveClass;
    @BindView(R.id.viewAboveComment)
    public View viewAboveComment;

    /**
     * Not bound by ButterKnife. The 927 success branch writes a vote count and a like icon into
     * it.
     */
    public TextView tvGiveLike2Result;

    public InstitutionCommentsDialog commentsDialog;

    /**
     * Created lazily on the first tap of the score row. It is closed after a successful score
     * submission (135) and in onDestroy, so its popup is dismissed together with the activity.
     */
    public StarScoreHelper starScoreHelper;

    /**
     * Institution id from the launching intent, -1 when the extra is absent. With -1 the empty
     * state is shown and no request is sent.
     */
    public int stbId;

    public ClassAdapter classAdapter;

    public TeacherAdapter teacherAdapter;

    /**
     * Backs commentRecycler. It is created in initCommentList and receives the evaluation records
     * from each 926 response.
     */
    public FileUploader commentAdapter;

    /**
     * Created lazily only when AccountManager has no cached score types; it then requests the
     * dictionary with code 134.
     */
    public MessageRequest scorePresenter;

    /**
     * Set by the 504 success response and null before that. The click handlers, submitScore,
     * onActivityResult and the 135 response all read its data, so they rely on the detail having
     * loaded first.
     */
    public InstitutionDetailResponse institutionDetail;

    public ApiPresenter presenter;

    public DataHelper dataHelper;

    /**
     * Used by the 130 responses. An error whose body code is 602 writes its message into
     * tvErrorHint, and a success stores nickname on the account's user info and dismisses
     * nicknameDialog.
     */
    public TextView tvErrorHint = null;
    public Dialog nicknameDialog = null;
    public String nickname = "";
    /**
     * Copied from the detail's contact in bindInstitutionData and handed to the business
     * information screen as the phone.
     */
    public String contact = "";
    /**
     * Set from the detail in bindInstitutionData and passed to the risk fund, insurance and
     * business information screens. It stays 0 until the detail has loaded.
     */
    public int entrId = 0;

    /**
     * The field is replaced by the records list of each 924 (classes) or 925 (teachers) response,
     * after the previous list has been cleared.
     */
    public List<ClassData> classList = new ArrayList<>();
    public List<Teacher> teacherList = new ArrayList<>();



    /**
     * Called from onCreate before ButterKnife.bind, so the annotated view fields are still null
     * while it runs.
     */
    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(R.layout.activity_institutions_detail);
        initViews();
        ButterKnife.bind(this);
        presenter = new ApiPresenter();
        dataHelper = new DataHelper();
        stbId = getIntent().getIntExtra(STB_ID_KEY, -1);
        // A missing coordinate defaults to Double.MAX_VALUE and is passed unchanged to the detail
        // request.
        double latitude = getIntent().getDoubleExtra(LATITUDE_KEY, Double.MAX_VALUE);
        double longitude = getIntent().getDoubleExtra(LONGITUDE_KEY, Double.MAX_VALUE);
        if (stbId != -1) {
            showLoading();
            // 504 is the request code the three response callbacks match to recognise the detail.
            // getRequestTag supplies the tag that isOwnRequest later checks. Loading stays visible
            // until the 504 success, error or failure, each of which calls hideLoading.
            presenter.getInstitutionDetail(stbId, latitude, longitude, 504, getRequestTag());
            scrollView.setOnScrollListener(this);
            // The listener is built with this activity and attached to the frame view's tree
            // observer, which calls it on every global layout pass.
            findViewById(R.id.frame).getViewTreeObserver().addOnGlobalLayoutListener(
                    new GlobalLayoutListener(this));
        } else {
            // Without a valid id nothing is requested. The empty view replaces the header and the
            // scroll view, and no click listeners are bound.
            showEmptyState(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // starScoreHelper exists only after the score row has been tapped, which is why it is
        // null-checked here.
        if (starScoreHelper != null) {
            starScoreHelper.closeScorePopupWindow();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Keep the tab bar pinned below the header and highlight the tab of the visible section
        int topMaxY = Math.max(scrollY, holderLayout.getTop());
        // The bar's top is the larger of scrollY and holderLayout's top. Example: with
        // holderLayout at 800, scrollY 300 leaves the bar at 800, its resting place, while scrollY
        // 1200 moves it to 1200, the top of the visible area, so it appears pinned. Width and
        // height are kept as they are.
        realLayout.layout(0, topMaxY, realLayout.getWidth(), topMaxY + realLayout.getHeight());


        // Each section's threshold sits px120 above its top, so a tab is selected once its section
        // reaches that offset below the top. Example with px120 = 120, class top 1000 and teacher
        // top 2000: scrollY 880 to 1879 selects the class tab, and 1880 selects the teacher tab
        // until the comment threshold. Above the class threshold no branch runs and the highlight
        // stays as it was.
        if ((scrollY >= llSmallClass.getTop() - getResources().getDimensionPixelOffset(R.dimen.px120))
                && (scrollY < llTeacherGroup.getTop() - getResources().getDimensionPixelOffset(R.dimen.px120))) {
            highlightClassTabs(true, false, false);
            highlightRealTabs(true, false, false);
        } else if ((scrollY >= llTeacherGroup.getTop() - getResources().getDimensionPixelOffset(R.dimen.px120))
                && (scrollY < llCommentContent.getTop() - getResources().getDimensionPixelOffset(R.dimen.px120))) {
            highlightClassTabs(false, true, false);
            highlightRealTabs(false, true, false);
        } else if (scrollY >= llCommentContent.getTop() - getResources().getDimensionPixelOffset(R.dimen.px120)) {
            highlightClassTabs(false, false, true);
            highlightRealTabs(false, false, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 110) {
            String comments = data.getStringExtra("COMMENTS_CONTENT");
            String upload_url = data.getStringExtra("UPLOAD_URL");
            // Empty comment text stops here with a toast, and no request is sent.
            if (TextUtils.isEmpty(comments)) {
                ToastUtils.show("请填写评论内容");
                return;
            }
            // The institution id is passed in two argument slots together with the optional upload
            // URL. The response returns under 916, whose success clears the saved draft and
            // reloads the evaluations.
            presenter.addComment(comments, institutionDetail.getData().getId(), institutionDetail.getData()
                    .getId(), 1, upload_url, 916, getRequestTag());
        }
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for every view registered in bindClickListeners and the update* methods;
        // it branches on the view id.
        switch (v.getId()) {
            case R.id.iv_arrows_left:
                finish();
                break;
            case R.id.tv_give_like:
                // The institution id fills two argument slots. The result returns under 915, where
                // a success replaces the like count and icon on tvGiveLike.
                presenter.vote(institutionDetail.getData().getId(), institutionDetail.getData()
                        .getId(), 1, 915, getRequestTag());
                break;
            case R.id.tv_comments:
                // Posted to the scroll view's message queue, so ScrollToCommentRunnable runs later
                // on the UI thread instead of inside the click callback.
                scrollView.post(new ScrollToCommentRunnable
                        (InstitutionsDetailActivity.this));
                break;
            case R.id.rl_score:
                // A score state of 1 is the value the 135 success stores locally, so a second tap
                // shows the already-scored toast instead of reopening the popup.
                if (institutionDetail.getData().getScoreState() == 1) {
                    ToastUtils.show("已评分");
                    return;
                }
                if (starScoreHelper == null) {
                    starScoreHelper = new StarScoreHelper();
                }
                // Score types come from the dictionary cached on AccountManager. If the dictionary
                // or its score types are missing, this tap only requests the dictionary with code
                // 134 and opens no popup.
                if (AccountManager.getInstance().getDictionaryList() != null && AccountManager.getInstance()
                        .getDictionaryList().getScore_type() != null) {
                    starScoreHelper.openScorePopupWindow(this, AccountManager.getInstance()
                            .getDictionaryList().getScore_type());
                } else {
                    if (scorePresenter == null) {
                        scorePresenter = new MessageRequest();
                    }
                    scorePresenter.requestDictionary(134, getRequestTag());
                }
                break;
            case R.id.rl_fireAccept:
                // Only shows a toast for the pass or no-pass state. A null or missing detail
                // counts as not passed.
                if (institutionDetail != null && institutionDetail.getData() != null && this
                        .institutionDetail.getData().isPassedFireControlAccept()) {
                    ToastUtils.show("已通过消防验收");
                } else {
                    ToastUtils.show("未通过消防验收");
                }
                break;
            case R.id.rl_partyBranch:
                // The address passed on joins province, city, county and address with no
                // separators, the same way bindInstitutionData displays it.
                String province = institutionDetail.getData().getProvince();
                String city = institutionDetail.getData().getCity();
                String county = institutionDetail.getData().getCounty();
                String address = institutionDetail.getData().getAddress();
                Intent intent = new Intent(InstitutionsDetailActivity.this, PartyBranchActivity.class);
                intent.putExtra("ADDRESS", province+city+county+address);
                intent.putExtra("PARTY_BRANCH", institutionDetail.getData().getPartyBranch());
                // The cast is needed because Intent.putExtra has no List overload. It throws
                // ClassCastException at runtime if the list's concrete type is not Serializable.
                intent.putExtra("PARTY_BRANCH_USER_LIST", (Serializable) institutionDetail.getData().getBranchUserList());
                startActivity(intent);
                break;
            case R.id.rl_riskFeeAccount:
                // Opens the shared risk-and-safety screen with REQUEST_ID "1" only when a risk
                // account exists. The insurance case below opens the same screen with "2", and
                // entrId comes from the loaded detail.
                if (institutionDetail != null && institutionDetail.getData() != null && this
                        .institutionDetail.getData().isHaveRiskAccount()) {
                    Intent intent1 = new Intent(InstitutionsDetailActivity
                            .this, RiskAndSafetyActivity.class);
                    intent1.putExtra("REQUEST_ID", "1");
                    intent1.putExtra("ENTR_ID", entrId);
                    startActivity(intent1);
                } else {
                    ToastUtils.show("未开设风险金账户");
                }
                break;
            case R.id.rl_safetyLiabilityInsurance:
                if (institutionDetail != null && institutionDetail.getData() != null && this
                        .institutionDetail.getData().isPurchased()) {
                    Intent intent2 = new Intent(InstitutionsDetailActivity
                            .this, RiskAndSafetyActivity.class);
                    intent2.putExtra("REQUEST_ID", "2");
                    intent2.putExtra("ENTR_ID", entrId);
                    startActivity(intent2);
                } else {
                    ToastUtils.show("未购买安全责任险");
                }
                break;
            case R.id.rl_schoolPermission:
                // Any missing detail, or a license state that is false, gives the not-handled
                // toast and returns. Otherwise the license image URL goes to the license screen.
                if (institutionDetail == null || institutionDetail.getData() == null|| !institutionDetail.getData().isSchoolLicenseState()) {
                    ToastUtils.show("未办理办学许可证");
                    return;
                }
                Intent intent3 = new Intent(this, SchoolLicenseActivity.class);
                intent3.putExtra("IMAGE_URL", institutionDetail.getData().getSchoolLicense());
                startActivity(intent3);
                break;
            case R.id.ll_class:
                // A tap highlights only the tab set that was tapped and scrolls to the section.
                // The other set is updated by onScroll, which highlights both sets.
                highlightClassTabs(true, false, false);
                scrollToTab(true, false, false);
                break;
            case R.id.ll_teacher:
                highlightClassTabs(false, true, false);
                scrollToTab(false, true, false);
                break;
            case R.id.ll_comment:
                highlightClassTabs(false, false, true);
                scrollToTab(false, false, true);
                break;
            case R.id.ll_real_class:
                highlightRealTabs(true, false, false);
                scrollToTab(true, false, false);
                break;
            case R.id.ll_real_teacher:
                highlightRealTabs(false, true, false);
                scrollToTab(false, true, false);
                break;
            case R.id.ll_real_comment:
                highlightRealTabs(false, false, true);
                scrollToTab(false, false, true);
                break;
            case R.id.tv_class_more:
                // Each "more" link opens the full list screen for the same institution, passing
                // stbId under STB_ID_KEY.
                Intent intent4 = new Intent(InstitutionsDetailActivity.this, ClassListActivity.class);
                intent4.putExtra(STB_ID_KEY, stbId);
                startActivity(intent4);
                break;
            case R.id.tv_teacher_more:
                Intent intent5 = new Intent(InstitutionsDetailActivity.this, TeacherListActivity.class);
                intent5.putExtra(STB_ID_KEY, stbId);
                startActivity(intent5);
                break;
            case R.id.tv_comment_more:
                Intent intent6 = new Intent(InstitutionsDetailActivity.this, CommentsListActivity.class);
                intent6.putExtra(STB_ID_KEY, stbId);
                startActivity(intent6);
                break;
            case R.id.tv_goComments:
                // The composer's result comes back through onActivityResult with request code 110.
                Intent intent7 = new Intent(this, InstitutionCommentsActivity.class);
                startActivityForResult(intent7, 110);
                break;
            case R.id.rl_commerce_info:
                // With business info present, the business information screen receives entrId and
                // the contact phone copied in bindInstitutionData.
                if (institutionDetail != null && institutionDetail.getData() != null && this
                        .institutionDetail.getData().isHaveBusinessInfo()) {
                    Intent intent8 = new Intent(InstitutionsDetailActivity
                            .this, BusinessInformationActivity.class);
                    intent8.putExtra(BusinessInformationActivity.KEY_ENTR_ID, entrId);
                    intent8.putExtra(BusinessInformationActivity.KEY_PHONE, contact);
                    startActivity(intent8);
                } else {
                    // An entrNature of 2 names the organ variant; 1 and every other value name the
                    // independent variant. For 1 and 2 this matches the label chosen in
                    // updateCommerceInfo.
                    if (institutionDetail.getData().getEntrNature() == 1) {
                        ToastUtils.show("未办理" + this.getResources().getString(R.string
                                .business_information_independent));
                    } else if (institutionDetail.getData().getEntrNature() == 2) {
                        ToastUtils.show("未办理" + this.getResources().getString(R.string
                                .business_information_organ));
                    } else {
                        ToastUtils.show("未办理" + this.getResources().getString(R.string
                                .business_information_independent));
                    }
                }
                break;
            case R.id.tv_look_more:
                // Opens the full environment image screen for this institution's id, passed under
                // INST_SUB_ID.
                Intent intent9 = new Intent(this, EnvironmentImageActivity.class);
                intent9.putExtra("INST_SUB_ID", institutionDetail.getData().getId());
                startActivity(intent9);
                break;
            default:
                break;
        }
    }

    private void initCommentList() {
        // Creates the comment list empty; its rows arrive with the 926 response. The 2-thick
        // divider has px48 margins on both sides, whereas the class and teacher dividers indent
        // only on the left.
        DividerLine dividerLine2 = new DividerLine(1);
        dividerLine2.setSize(2);
        dividerLine2.setColor(getResources().getColor(R.color.dc_abe4f1));
        int margin = getResources().getDimensionPixelOffset(R.dimen.px48);
        dividerLine2.setLeftAndRightMargin(margin, margin);
        CommentLayoutManager commentLayoutManager = new CommentLayoutManager(InstitutionsDetailActivity
                .this, this, LinearLayoutManager.VERTICAL, false);
        commentRecycler.setLayoutManager(commentLayoutManager);
        commentRecycler.addItemDecoration(dividerLine2);
        commentAdapter = new FileUploader(this);
        commentAdapter.setOnItemClickListener(new CommentItemClickListener2(this));
        commentRecycler.setAdapter(commentAdapter);
    }

    private void initEnvironmentImages() {
        // Whether the strip shows is decided by getSurrounds being non-empty. The images shown,
        // and the list given to the click listener, come from getEnvironmentList. Items get a
        // 16-pixel spacing decoration in a horizontal list.
        if (institutionDetail.getData().getSurrounds() != null && institutionDetail
                .getData().getSurrounds().size() > 0) {
            rlEnvironmentImage.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageRecycler.setLayoutManager(layoutManager);
            imageRecycler.addItemDecoration(new SpaceItemDecoration(16, 0));
            EnvironmentImageAdapter environmentImageAdapter = new EnvironmentImageAdapter
                    (this);
            List<String> environmentList = institutionDetail.getData()
                    .getEnvironmentList();
            environmentImageAdapter.setData(environmentList);
            environmentImageAdapter.setOnItemClickListener(new EnvironmentImageClickListener(InstitutionsDetailActivity.this, environmentList));
            imageRecycler.setAdapter(environmentImageAdapter);
        } else {
            rlEnvironmentImage.setVisibility(View.GONE);
        }
    }

    private void highlightRealTabs(boolean classSelected, boolean teacherSelected, boolean
            commentSelected) {
        // In every call from this class exactly one flag is true. The chosen tab's text turns bold
        // and its underline becomes visible. The other underlines are set INVISIBLE rather than
        // GONE, so they keep their space and the bar does not shift.
        tvRealClass.setTypeface(classSelected ? Typeface.defaultFromStyle(Typeface
                .BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        viewRealClass.setVisibility(!classSelected ? View.INVISIBLE : View.VISIBLE);
        tvRealTeacher.setTypeface(teacherSelected ? Typeface.defaultFromStyle(Typeface
                .BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        viewRealTeacher.setVisibility(!teacherSelected ? View.INVISIBLE : View
                .VISIBLE);
        tvRealComment.setTypeface(commentSelected ? Typeface.defaultFromStyle(Typeface
                .BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        viewRealComment.setVisibility(!commentSelected ? View.INVISIBLE : View
                .VISIBLE);
    }

    private void scrollToTab(boolean classSelected, boolean teacherSelected, boolean
            commentSelected) {
        if (classSelected) {
            // Scrolls to the section's top minus px120, the same offset onScroll uses. The
            // resulting scrollY therefore sits exactly on that section's threshold and selects it.
            // Example: teacher top 2000 and px120 = 120 scroll to 1880, the first position
            // onScroll treats as the teacher section.
            scrollView.scrollTo(0, llSmallClass.getTop() -
                    getResources().getDimensionPixelOffset(R.dimen.px120));
        }
        if (teacherSelected) {
            scrollView.scrollTo(0, llTeacherGroup.getTop() -
                    getResources().getDimensionPixelOffset(R.dimen.px120));
        }
        if (commentSelected) {
            scrollView.scrollTo(0, llCommentContent.getTop() - getResources()
                    .getDimensionPixelOffset(R.dimen.px120));
        }
    }

    private void highlightClassTabs(boolean classSelected, boolean teacherSelected, boolean
            commentSelected) {
        // Same bold-and-underline rule as highlightRealTabs, applied to the second tab set.
        tvClass.setTypeface(classSelected ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));
        viewClass.setVisibility(!classSelected ? View.INVISIBLE :
                View.VISIBLE);
        tvTeacher.setTypeface(teacherSelected ? Typeface.defaultFromStyle(Typeface
                .BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        viewTeacher.setVisibility(!teacherSelected ? View.INVISIBLE : View
                .VISIBLE);
        tvComment.setTypeface(commentSelected ? Typeface.defaultFromStyle(Typeface
                .BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        viewComment.setVisibility(!commentSelected ? View.INVISIBLE : View
                .VISIBLE);
    }

    private void showEmptyState(boolean isEmpty) {
        // Toggles between the empty view and the header plus scroll content. The two states are
        // always exact opposites.
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    private void initClassList() {
        // The class list starts empty, and its rows come from the 924 response. The divider is
        // indented px50 on the left only.
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(2);
        dividerLine.setColor(getResources().getColor(R.color.dc_abe4f1));
        int margin = getResources().getDimensionPixelOffset(R.dimen.px50);
        dividerLine.setLeftAndRightMargin(margin, 0);

        ClassLayoutManager classLayoutManager = new ClassLayoutManager(this, InstitutionsDetailActivity
                .this, LinearLayoutManager.VERTICAL, false);
        classRecycler.setLayoutManager(classLayoutManager);
        classRecycler.addItemDecoration(dividerLine);
        classAdapter = new ClassAdapter(this);
        classAdapter.setOnItemClickListener(new ClassItemClickListener2(InstitutionsDetailActivity.this));
        classRecycler.setAdapter(classAdapter);
    }

    @Override
    public void onError(ResponseEvent event) {
        // Events whose tag fails isOwnRequest are dropped. A detail error (504) ends loading and
        // shows the empty page, and a score error (135) ends the loading started by submitScore.
        // The other listed codes defer to the base class.
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 504) {
            hideLoading();
            showEmptyState(true);
            super.onError(event);
        } else if (event.getRequestCode() == 915) {
            super.onError(event);
        } else if (event.getRequestCode() == 916) {
            super.onError(event);
        } else if (event.getRequestCode() == 135) {
            hideLoading();
            super.onError(event);
        } else if (event.getRequestCode() == 924) {
            super.onError(event);
        } else if (event.getRequestCode() == 925) {
            super.onError(event);
        } else if (event.getRequestCode() == 926) {
            super.onError(event);
        } else if (event.getRequestCode() == 927) {
            super.onError(event);
        } else if (event.getRequestCode() == 130) {
            // Code 130 does not call super. Only a body code of 602 reacts, by writing an asterisk
            // plus the server message into tvErrorHint in the highlight colour. The data is cast
            // to CommonResponse.
            BaseResponse Response = (CommonResponse) event.getData();
            if (Response.getCode() == 602) {
                tvErrorHint.setText("*" + Response.getMsg());
                tvErrorHint.setTextColor(getResources().getColor(R.color.dc_f3049c));
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Mirrors onError. It adds failure toasts for both vote codes (915, 927) and the comment
        // code (916), and every listed code also calls super.onFailure.
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 504) {
            hideLoading();
            showEmptyState(true);
            super.onFailure(event);
        } else if (event.getRequestCode() == 915) {
            ToastUtils.show("点赞失败");
            super.onFailure(event);
        } else if (event.getRequestCode() == 916) {
            ToastUtils.show("评论失败");
            super.onFailure(event);
        } else if (event.getRequestCode() == 135) {
            hideLoading();
            super.onFailure(event);
        } else if (event.getRequestCode() == 924) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 925) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 926) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 927) {
            ToastUtils.show("点赞失败");
            super.onFailure(event);
        } else if (event.getRequestCode() == 130) {
            super.onFailure(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Each response arrives here, and foreign tags are dropped first. The 504 branch must
        // succeed before the list codes make sense, because it stores institutionDetail and runs
        // bindInstitutionData, which creates the adapters the 924, 925 and 926 branches write
        // into.
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 504) {
            hideLoading();
            institutionDetail = (InstitutionDetailResponse) event.getData();
            // A null response or null data logs, shows the empty page and returns without binding
            // anything.
            if (institutionDetail == null || institutionDetail.getData() == null) {
                Logger.log(TAG, "InstitutionDetailResponse is null");
                showEmptyState(true);
                return;
            }
            InstitutionDetailResponse.Data data = institutionDetail.getData();
            if (data != null) {
                showEmptyState(false);
                bindInstitutionData(data);
                // The three preview lists are requested only after bindInstitutionData has created
                // their adapters; changing this order would let a list response arrive before its
                // adapter exists.
                presenter.getClassList(stbId, 1, 3, 924, getRequestTag());
                presenter.getTeacherList(stbId, 1, 3, 925, getRequestTag());
                presenter.getEvaluationList(1, 5, stbId, 1, stbId, 926, getRequestTag());

            } else {
                showEmptyState(true);
            }

        } else if (event.getRequestCode() == 915) {
            VoteNumResponse VoteNumResponse = (VoteNumResponse) event.getData();
            // A missing response, a vote count of 0 or an unsuccessful response logs and shows a
            // failure toast.
            // Otherwise the like icon switches and the returned count replaces the text.
            if (VoteNumResponse == null || VoteNumResponse.getData() == 0 || !VoteNumResponse.isSuccess()) {
                Logger.log(TAG, "VoteNumResponse is null");
                ToastUtils.show("点赞失败");
            } else {
                ToastUtils.show("点赞成功");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_give_like_top);
                tvGiveLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvGiveLike.setText(String.valueOf(VoteNumResponse.getData()));
            }
        } else if (event.getRequestCode() == 916) {
            // On success the saved comment draft on AccountManager is cleared and the evaluations
            // are requested again, so the new comment can appear. The comment counter in
            // tvComments is not changed here.
            CommentsResponse commentsResponse = (CommentsResponse) event.getData();
            if (commentsResponse == null || commentsResponse.getData() == null) {
                Logger.log(TAG, "CommentsResponse is null");
                ToastUtils.show("评论失败");
            } else {
                AccountManager.getInstance().setCommentDraft("");
                ToastUtils.show("评论成功");
                presenter.getEvaluationList(1, 5, stbId, 1, stbId, 926, getRequestTag());
            }

        } else if (event.getRequestCode() == 135) {
            hideLoading();
            // The score popup closes, and the score state is set to 1 locally so the score row now
            // refuses a second rating.
            if (starScoreHelper != null) {
                starScoreHelper.closeScorePopupWindow();
            }
            institutionDetail.getData().setScoreState(1);

        } else if (event.getRequestCode() == 924) {

            ClassResponse classResponse = (ClassResponse) event.getData();
            // A missing response, data or records list logs and returns, leaving the previous rows
            // and the "more" link as they were.
            if (classResponse == null || classResponse.getData() == null || classResponse
                    .getData().getRecords() == null) {
                Logger.log(TAG, "ClassResponse is null");
                return;
            }
            if (classList != null) {
                classList.clear();
            }
            classList = classResponse.getData().getRecords();
            // An empty page makes the "more" link unclickable. Otherwise the adapter gets the new
            // list and is set again before notifyDataSetChanged redraws the rows.
            if (classList != null && classList.size() > 0) {
                tvClassMore.setClickable(true);
                classAdapter.setData(classList);
                classRecycler.setAdapter(classAdapter);
                classAdapter.notifyDataSetChanged();
            } else {
                tvClassMore.setClickable(false);
            }
        } else if (event.getRequestCode() == 925) {

            TeacherResponse TeacherResponse = (TeacherResponse) event.getData();
            // Same handling as the class branch, applied to the teacher list and its "more" link.
            if (TeacherResponse == null || TeacherResponse.getData() == null || TeacherResponse
                    .getData().getRecords() == null) {
                Logger.log(TAG, "TeacherResponse is null");
                return;
            }
            if (teacherList != null) {
                teacherList.clear();
            }
            teacherList = TeacherResponse.getData().getRecords();
            if (teacherList != null && teacherList.size() > 0) {
                tvTeacherMore.setClickable(true);
                teacherAdapter.setData(teacherList);
                teacherRecycler.setAdapter(teacherAdapter);
                teacherAdapter.notifyDataSetChanged();
            } else {
                tvTeacherMore.setClickable(false);
            }
        } else if (event.getRequestCode() == 926) {
            EvaluationResponse evaluation = (EvaluationResponse) event.getData();
            if (evaluation == null || evaluation.getData() == null) {
                Logger.log(TAG, "EvaluationResponse is null");
                return;
            }
            // The label uses the server's total rather than the number of records returned.
            // Example: a total of 12 with 5 records shows 12.
            tvCommentMore.setText(String.format("更多评价(%d条)>", evaluation.getData().getTotal()));
            List<Evaluation.Records> comments = evaluation.getData().getRecords();
            if (comments != null && comments.size() > 0) {
                tvCommentMore.setClickable(true);
                commentAdapter.setData(comments);
                commentRecycler.setAdapter(commentAdapter);
                commentAdapter.notifyDataSetChanged();
            } else {
                tvCommentMore.setClickable(false);
            }

        } else if (event.getRequestCode() == 927) {
            VoteNumResponse VoteNumResponse = (VoteNumResponse) event.getData();
            // Vote result for the second like view. A count of 0 or an unsuccessful response shows
            // the failure toast; otherwise tvGiveLike2Result gets its icon and the new count.
            if (VoteNumResponse.getData() == 0 || !VoteNumResponse.isSuccess()) {
                ToastUtils.show("点赞失败");
            } else {
                ToastUtils.show("点赞成功");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_give_like_regist_business);
                tvGiveLike2Result.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvGiveLike2Result.setText(String.valueOf(VoteNumResponse.getData()));
            }
        }
        else if (event.getRequestCode() == 130) {
            CommonResponse bean = (CommonResponse) event.getData();
            // Only a body code of 200 counts as success: the nickname field becomes the account
            // user's name and the dialog closes. Other codes do nothing here.
            if (bean.getCode() == 200) {
                ToastUtils.show("昵称设置成功");
                AccountManager.getInstance().getUserInfo().setName(nickname);
                nicknameDialog.dismiss();
            }
        }
    }

    /** 提交企业评分*/
    public void submitScore(List<StarScoreBean> beans) {
        // Loading stays visible until the 135 success, error or failure, all of which call
        // hideLoading. The institution id fills two argument slots, as with vote and comment.
        showLoading();
        presenter.submitScore(institutionDetail.getData().getId(), institutionDetail
                .getData().getId(), 1, beans, 135, getRequestTag());
    }

    /**
     * Fills the page from one detail record and finishes by creating the list adapters and binding
     * click listeners. This is why it must run before the list responses are handled.
     */
    private void bindInstitutionData(InstitutionDetailResponse.Data data) {
        entrId = data.getEntrId();
        tvGiveLike.setText(String.valueOf(data.getVote()));
        tvComments.setText(String.valueOf(data.getCommentNum()));
        // The title is instName-name when instName is set and name alone otherwise; for example
        // "A" and "B" give "A-B".
        tvSchoolName.setText(TextUtils.isEmpty(data.getInstName()) ? data.getName() : data
                .getInstName() + "-" + data.getName());
        tvStartTime.setText(String.format("%s开办", DateUtils.format(data.getEstablishedTime(), "yyyy年MM月")));
        tvReviewNum.setText(String.format("%d个点评", data.getCommentNum()));
        // The distance extra is divided by 1000 before the km suffix, so 2350 shows
        // DistanceUtils.round(2.35) followed by km. A missing extra defaults to 0, and a value
        // DistanceUtils.isEqual treats as 0 leaves the field blank.
        double distance = getIntent().getDoubleExtra(DISTANCE_KEY, 0);
        if (DistanceUtils.isEqual(distance, 0)) {
            tvDistance.setText("");
        } else {
            tvDistance.setText(String.format("%skm", DistanceUtils.round(distance / 1000)));
        }
        updateTags(data);
        tvSchoolPhone.setText(data.getContact());
        contact = data.getContact();
        String province = data.getProvince();
        String city = data.getCity();
        String county = data.getCounty();
        String address = data.getAddress();
        tvSchoolAddress.setText(province+city+county+address);
        ImageLoader2.getInstance().loadImage(data.getLogo(), ivSchoolMark);
        // avgScore is a string. Empty or not above zero shows the no-score text in grey at size
        // 15; otherwise the number is shown bold at size 17. A non-numeric string makes
        // Float.parseFloat throw NumberFormatException.
        if (TextUtils.isEmpty(data.getAvgScore()) || Float.parseFloat(data.getAvgScore()) <= 0) {
            tvTotalScore.setText("暂无评分");
            tvTotalScore.setTextColor(getResources().getColor(R.color.dc_817f81));
            tvTotalScore.setTextSize(15);
        } else {
            tvTotalScore.setText(data.getAvgScore());
            tvTotalScore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTotalScore.setTextColor(getResources().getColor(R.color.item_selected_tab));
            tvTotalScore.setTextSize(17);
        }
        // Each empty sub-score is shown as "0" instead of being left blank.
        tvTeachQuality.setText(TextUtils.isEmpty(data.getTeachScore()) ? "0" : data
                .getTeachScore());
        tvTrainEnvironment.setText(TextUtils.isEmpty(data.getEnvironScore()) ? "0" : data
                .getEnvironScore());
        tvSecurity.setText(TextUtils.isEmpty(data.getSafetyScore()) ? "0" : data
                .getSafetyScore());
        // The rating bar shows the average score, or 0 when it is empty, and is disabled so it
        // serves as display only.
        xlhRatingBar.setRating(!TextUtils.isEmpty(data.getAvgScore()) ? Float.parseFloat
                (data.getAvgScore()) : 0);
        xlhRatingBar.setEnabled(false);
        tvTrainClassify.setText(data.getCategoryName());
        tvTrainContent.setText(data.getIntro());
        tvTrainObject.setText(data.getRecruitTypeName());

        // Business type 0 hides the site, scoring, comment and party branch sections
        if (data.getBusinessType() == 0) {
            rlTrainSiteState.setVisibility(View.GONE);
            llInstSituation.setVisibility(View.GONE);
            viewBelowInstSituation.setVisibility(View.GONE);
            rlScoreLayout.setVisibility(View.GONE);
            tvComments.setVisibility(View.GONE);
            tvGiveLike.setVisibility(View.GONE);
            llComment.setVisibility(View.INVISIBLE);
            llRealComment.setVisibility(View.INVISIBLE);
            llCommentContent.setVisibility(View.GONE);
            rlComment.setVisibility(View.GONE);
            underScoreAboveDang.setVisibility(View.GONE);
            rlPartyBranch.setVisibility(View.GONE);
            viewAboveClass.setVisibility(View.GONE);
            viewAboveComment.setVisibility(View.GONE);
        } else {
            rlTrainSiteState.setVisibility(View.VISIBLE);
            // A site size of 0 shows only the site nature name. Otherwise the text is the name, a
            // slash, the size and the area unit, for example "N/120" plus the unit.
            if (data.getSiteSize() == 0) {
                tvTrainSiteState.setText(data.getSiteNatureName());
            } else {
                tvTrainSiteState.setText(data.getSiteNatureName() + "/" + data
                        .getSiteSize() + "平方");
            }
            viewBelowInstSituation.setVisibility(View.VISIBLE);
            llInstSituation.setVisibility(View.VISIBLE);
            rlScoreLayout.setVisibility(View.VISIBLE);
            tvComments.setVisibility(View.VISIBLE);
            tvGiveLike.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.VISIBLE);
            llRealComment.setVisibility(View.VISIBLE);
            llCommentContent.setVisibility(View.VISIBLE);
            rlComment.setVisibility(View.VISIBLE);
            underScoreAboveDang.setVisibility(View.VISIBLE);
            rlPartyBranch.setVisibility(View.VISIBLE);
            viewAboveClass.setVisibility(View.VISIBLE);
            viewAboveComment.setVisibility(View.VISIBLE);
            // The certification rows are filled, and their click listeners registered, only in
            // this non-zero business type branch.
            updateSchoolPermission(data);
            updateFireAcceptance(data);
            updateCommerceInfo(data);
            updateRiskFee(data);
            updateSafetyInsurance(data);
        }
        // Runs after the business type branch, so a missing branch hides rlPartyBranch even for
        // non-zero types, and a present branch shows it even for type 0, overriding the GONE set
        // above.
        if (data.getPartyBranch()==null) {
            rlPartyBranch.setVisibility(View.GONE);
        } else {
            rlPartyBranch.setVisibility(View.VISIBLE);
            // With members, the label shows their count, for example 3 entries give "3" plus the
            // members text. With none, the count label is hidden but the branch row stays.
            if (data.getBranchUserList()!=null && data.getBranchUserList().size()>0) {
                tvMembersNum.setText(String.format("%d名党员", data.getBranchUserList().size()));
            } else {
                tvMembersNum.setVisibility(View.GONE);
            }

            PartyBranchBean bean = data.getPartyBranch();
            if (bean!=null) {
                tvPartyBranchName.setText(bean.getName());
                tvSetUpTime.setText(String.format("%s成立", DateUtils.format(bean.getEstablishTime(), "yyyy年MM月dd日")));
            }
        }
        updateAnnouncement(data);
        // A score state of -1 hides the score row. No other branch here makes it visible again.
        if (institutionDetail.getData().getScoreState() == -1) {
            rlScore.setVisibility(View.GONE);
        }

        // The adapters are created here, and the 924, 925 and 926 responses requested right after
        // this call fill them.
        initEnvironmentImages();
        initClassList();
        initTeacherList();
        initCommentList();
        bindClickListeners();
    }

    private void initTeacherList() {
        // The teacher list starts empty, and its rows come from the 925 response. The divider
        // matches the class list's left-only px50 indent.
        DividerLine dividerLine1 = new DividerLine(1);
        dividerLine1.setSize(2);
        dividerLine1.setColor(getResources().getColor(R.color.dc_abe4f1));
        int margin = getResources().getDimensionPixelOffset(R.dimen.px50);
        dividerLine1.setLeftAndRightMargin(margin, 0);

        TeacherLayoutManager teacherLayoutManager = new TeacherLayoutManager(this,
                InstitutionsDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        teacherRecycler.setLayoutManager(teacherLayoutManager);
        teacherRecycler.addItemDecoration(dividerLine1);
        teacherAdapter = new TeacherAdapter(this);
        teacherAdapter.setOnItemClickListener(new TeacherItemClickListener(InstitutionsDetailActivity.this));
        teacherRecycler.setAdapter(teacherAdapter);
    }

    private void bindClickListeners() {
        // Listeners are attached only after the detail has loaded, so onClick can read
        // institutionDetail for these views. The certification rows register themselves in their
        // update methods instead.
        ivArrowsLeft.setOnClickListener(this);
        tvComments.setOnClickListener(this);
        tvGiveLike.setOnClickListener(this);
        rlScore.setOnClickListener(this);
        rlPartyBranch.setOnClickListener(this);
        tvLookMore.setOnClickListener(this);
        tvGoComments.setOnClickListener(this);
        llClass.setOnClickListener(this);
        llTeacher.setOnClickListener(this);
        llComment.setOnClickListener(this);
        tvClassMore.setOnClickListener(this);
        tvTeacherMore.setOnClickListener(this);
        tvCommentMore.setOnClickListener(this);
        llRealClass.setOnClickListener(this);
        llRealTeacher.setOnClickListener(this);
        llRealComment.setOnClickListener(this);
    }

    private void updateAnnouncement(InstitutionDetailResponse.Data data) {
        // The announcement and the measures text each hide their own section when empty. Neither
        // affects the other.
        if (TextUtils.isEmpty(data.getAnnounce())) {
            llLatestPublish.setVisibility(View.GONE);
        } else {
            llLatestPublish.setVisibility(View.VISIBLE);
            tvTipsContent.setText(data.getAnnounce());
        }
        if (TextUtils.isEmpty(data.getMeasures())) {
            llHealth.setVisibility(View.GONE);
        } else {
            llHealth.setVisibility(View.VISIBLE);
            tvHealthContent.setText(data.getMeasures());
        }
    }

    private void updateRiskFee(InstitutionDetailResponse.Data data) {

        // An open risk account uses the unselected icon, the recognize badge, dark text and the
        // has-background. Without one it uses the selected icon, the not-have badge, grey text and
        // the not-have background, and the state text changes to match.
        if (data.isHaveRiskAccount()) {
            tvRiskFee.setTextColor(getResources().getColor(R.color.dc_1A1919));
            ivRiskFee.setBackgroundResource(R.drawable.ic_risk_fee_unselected);
            ivRiskFeeHas.setBackgroundResource(R.drawable.ic_recognize);
            tvRiskFeeState.setText("已开设");
            tvRiskFeeState.setTextColor(getResources().getColor(R.color.dc_1A1919));
            tvRiskFeeState.setBackgroundResource(R.drawable.risk_fee_has_bg);
        } else {
            tvRiskFee.setTextColor(getResources().getColor(R.color.text_5f5d61));
            ivRiskFee.setBackgroundResource(R.drawable.ic_risk_fee_selected);
            ivRiskFeeHas.setBackgroundResource(R.drawable.ic_not_have_account);
            tvRiskFeeState.setText("未开设");
            tvRiskFeeState.setTextColor(getResources().getColor(R.color.dc_5f5d61));
            tvRiskFeeState.setBackgroundResource(R.drawable.risk_fee_not_have_bg);
        }
        rlRiskFeeAccount.setOnClickListener(this);
    }

    private void updateSafetyInsurance(InstitutionDetailResponse.Data data) {
        // Same two-state styling as the risk fund row, keyed on whether insurance was purchased.
        // Its click listener is set in both states.
        if (data.isPurchased()) {
            tvSafetyInsurance.setTextColor(getResources().getColor(R.color.dc_1A1919));
            ivSafetyInsurance.setBackgroundResource(R.drawable.ic_safety_insurance_unselected);
            ivSafetyInsuranceHas.setBackgroundResource(R.drawable.ic_recognize);
            tvSafetyInsuranceState.setText("已购买");
            tvSafetyInsuranceState.setTextColor(getResources().getColor(R.color.dc_1A1919));
            tvSafetyInsuranceState.setBackgroundResource(R.drawable.risk_fee_has_bg);

        } else {
            tvSafetyInsurance.setTextColor(getResources().getColor(R.color.text_5f5d61));
            ivSafetyInsurance.setBackgroundResource(R.drawable.ic_safety_insurance_selected);
            ivSafetyInsuranceHas.setBackgroundResource(R.drawable.ic_not_have_account);
            tvSafetyInsuranceState.setText("未购买");
            tvSafetyInsuranceState.setTextColor(getResources().getColor(R.color.dc_5f5d61));
            tvSafetyInsuranceState.setBackgroundResource(R.drawable.risk_fee_not_have_bg);
        }
        rlSafetyLiabilityInsurance.setOnClickListener(this);
    }

    private void updateSchoolPermission(InstitutionDetailResponse.Data data) {
        // Same two-state styling as the other certification rows, keyed on the school license
        // state. onClick opens the license image only in the handled state.
        if (data.isSchoolLicenseState()) {
            tvSchoolPermission.setTextColor(getResources().getColor(R.color.dc_1A1919));
            ivSchoolPermission.setBackgroundResource(R.drawable.ic_school_handle_unselected);
            ivSchoolPermissionHas.setBackgroundResource(R.drawable.ic_recognize);
            tvSchoolState.setText("已办理");
            tvSchoolState.setTextColor(getResources().getColor(R.color.dc_1A1919));
            tvSchoolState.setBackgroundResource(R.drawable.risk_fee_has_bg);
        } else {
            tvSchoolPermission.setTextColor(getResources().getColor(R.color.text_5f5d61));
            ivSchoolPermission.setBackgroundResource(R.drawable.ic_school_handle_selected);
            ivSchoolPermissionHas.setBackgroundResource(R.drawable.ic_not_have_account);
            tvSchoolState.setText("未办理");
            tvSchoolState.setTextColor(getResources().getColor(R.color.dc_5f5d61));
            tvSchoolState.setBackgroundResource(R.drawable.risk_fee_not_have_bg);
        }
        rlSchoolPermission.setOnClickListener(this);
    }

    private void updateCommerceInfo(InstitutionDetailResponse.Data data) {
        // The row's label depends on entrNature: 1 selects the independent string and 2 the organ
        // string. Any other value keeps whatever text the layout already had.
        if (data.getEntrNature() == 1) {
            tvCommerceInfo.setText(this.getResources().getString(R.string
                    .business_information_independent));
        } else if (data.getEntrNature() == 2) {
            tvCommerceInfo.setText(this.getResources().getString(R.string
                    .business_information_organ));
        }
        // The styling follows the same two-state pattern as the other certification rows, keyed on
        // whether business info exists.
        if (data.isHaveBusinessInfo()) {
            tvCommerceInfo.setTextColor(getResources().getColor(R.color.dc_1A1919));
            ivCommerceInfo.setBackgroundResource(R.drawable.ic_comerce_info_unselected);
            ivCommerceInfoHas.setBackgroundResource(R.drawable.ic_recognize);
            tvCommerceInfoState.setText("已办理");
            tvCommerceInfoState.setTextColor(getResources().getColor(R.color.dc_1A1919));
            tvCommerceInfoState.setBackgroundResource(R.drawable.risk_fee_has_bg);
        } else {
            tvCommerceInfo.setTextColor(getResources().getColor(R.color.text_5f5d61));
            ivCommerceInfo.setBackgroundResource(R.drawable.ic_comerce_info_selected);
            ivCommerceInfoHas.setBackgroundResource(R.drawable.ic_not_have_account);
            tvCommerceInfoState.setText("未办理");
            tvCommerceInfoState.setTextColor(getResources().getColor(R.color.dc_5f5d61));
            tvCommerceInfoState.setBackgroundResource(R.drawable.risk_fee_not_have_bg);
        }
        rlCommerceInfo.setOnClickListener(this);
    }

    private void updateFireAcceptance(InstitutionDetailResponse.Data data) {
        // Same two-state styling, keyed on whether fire control acceptance was passed. Tapping the
        // row only shows a toast.
        if (data.isPassedFireControlAccept()) {
            tvFireAcceptance.setTextColor(getResources().getColor(R.color.dc_1A1919));
            ivFireAccept.setBackgroundResource(R.drawable.ic_fire_acceptance_unselected);
            ivFireAcceptHas.setBackgroundResource(R.drawable.ic_recognize);
            tvFireAcceptanceState.setText("已通过");
            tvFireAcceptanceState.setTextColor(getResources().getColor(R.color.dc_1A1919));
            tvFireAcceptanceState.setBackgroundResource(R.drawable.risk_fee_has_bg);
        } else {
            tvFireAcceptance.setTextColor(getResources().getColor(R.color.text_5f5d61));
            ivFireAccept.setBackgroundResource(R.drawable.ic_fire_acceptance_not_selected);
            ivFireAcceptHas.setBackgroundResource(R.drawable.ic_not_have_account);
            tvFireAcceptanceState.setText("未通过");
            tvFireAcceptanceState.setTextColor(getResources().getColor(R.color.dc_5f5d61));
            tvFireAcceptanceState.setBackgroundResource(R.drawable.risk_fee_not_have_bg);
        }
        rlFireAccept.setOnClickListener(this);
    }

    private void updateTags(InstitutionDetailResponse.Data data) {
        // Chips are made from city, county and category name in that order. One tag view is
        // inflated per entry and appended to flexboxLayout, and nothing is removed first, so each
        // call adds another set.
        List<String> tagsList = new ArrayList<>();
        tagsList.add(data.getCity());
        tagsList.add(data.getCounty());
        tagsList.add(data.getCategoryName());
        if (tagsList.size() > 0) {
            flexboxLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < tagsList.size(); i++) {
                String s = tagsList.get(i);
                View view = layoutInflater.inflate(R.layout.fruit_item, null);
                TextView itemTag = view.findViewById(R.id.item_tag);
                itemTag.setText(s);
                // One LayoutParams object is shared by all chips, and each gets px10 right and
                // bottom margins, which space the chips apart as they wrap.
                params.setMargins(0, 0, getResources()
                                .getDimensionPixelOffset(R.dimen.px10),
                        getResources().getDimensionPixelOffset(R.dimen.px10));
                view.setLayoutParams(params);
                flexboxLayout.addView(view);
            }
        } else {
            flexboxLayout.setVisibility(View.GONE);
        }
    }


}
