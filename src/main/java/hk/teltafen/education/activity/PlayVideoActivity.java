/*
 * Shows a course's detail page and plays its live or on-demand video. start() puts the course id
 * and live flag into the intent and onCreate reads them back. While no course is cached, onResume
 * requests the detail under code 1122, and onSuccess then fills the views, loads the HTML
 * description and may start playback. Playback needs a followed course and
 * DistanceUtils.isOutOfRange() returning false; otherwise the unlock container stays visible.
 * Join/quit (1123/1124) and follow/unfollow (953/954) go through courseApi with the same request
 * tag, and their responses flip flags on the cached Course and refresh the button texts.
 */
package hk.teltafen.education.activity;

import listener.FollowClickListener;
import listener.PopupCloseListener;
import listener.PopupDismissListener3;
import listener.PlayVideoStateListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;

import api.ApiClient;
import api.ApiCallbackList;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.fragment.DialogClassShareFragment;
import hk.teltafen.education.http.bean.Course;
import hk.teltafen.education.http.bean.CourseDetailResponse;

import util.ToastUtils;
import util.DistanceUtils;

import image.ImageLoader2;
import util.DensityUtil;

/**
 * 播放直播和课
 */
public class PlayVideoActivity extends BaseTitleActivity implements View.OnClickListener {
    public ApiClient courseApi = new ApiClient();
    public ApiCallbackList apiCallbacks = new ApiCallbackList<>();

    public ScrollView detailScroll;
    public LinearLayout errorLayout;
    public TextView titleText;
    public TextView joinButton;
    public TextView priceText;
    public ImageView avatarView;
    public TextView entrNameText;
    public TextView followButton;
    public TextView speakerText;
    public WebView descriptionWebView;

    public static final String KEY_ID_EXTRA = "KEY_ID";
    public static final String KEY_IS_LIVE_EXTRA = "KEY_IS_LIVE";
    /**
     * Becomes 0 when the intent lacks KEY_ID_EXTRA, because the field's own initial value is used
     * as the default.
     */
    public int courseId;
    public boolean isLive; // 是否是直播
    /**
     * Null until the 1122 detail response arrives; onResume keeps requesting the detail on every
     * resume while it is null.
     */
    public Course course; // 课程详情
    public VideoView videoView; // 播放器
    public LinearLayout playerContainer;
    public StandardVideoController videoController;
    public TextView unlockButton;

    /**
     * Created once, so initVideoController can remove and re-add this same instance without
     * registering it twice.
     */
    public VideoView.OnStateChangeListener stateListener = new PlayVideoStateListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        setTitleText("课堂");
        setRightIcon(R.mipmap.pop_share);
        detailScroll = findViewById(R.id.scrollView_details);
        errorLayout = findViewById(R.id.layout_error);
        titleText = findViewById(R.id.text_classes_title);
        joinButton = findViewById(R.id.text_join);
        priceText = findViewById(R.id.text_price);
        avatarView = findViewById(R.id.iv_profile);
        avatarView.setOnClickListener(this);
        findViewById(R.id.text_page).setOnClickListener(this);
        entrNameText = findViewById(R.id.text_institution_name);
        followButton = findViewById(R.id.text_follow);
        speakerText = findViewById(R.id.text_lecturer);
        descriptionWebView = findViewById(R.id.webView_introduction);
        videoView = findViewById(R.id.player);
        playerContainer = findViewById(R.id.layout_player_container);
        unlockButton = findViewById(R.id.tv_click_to_unlock);
        unlockButton.setOnClickListener(this);

        courseId = getIntent().getIntExtra(KEY_ID_EXTRA, courseId);
        isLive = getIntent().getBooleanExtra(KEY_IS_LIVE_EXTRA, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // playerContainer is shown whenever playback is not allowed (course not followed, or out
        // of range) and hidden just before playback starts. For a followed course, the player
        // resumes if it is playing or paused; otherwise a new controller is built and playback starts from
        // the course URL.
        if (videoView != null && course != null) {
            if (course.isFollow()) {
                if (DistanceUtils.isOutOfRange()) {
                    playerContainer.setVisibility(View.VISIBLE);
                } else {
                    playerContainer.setVisibility(View.GONE);
                    // A player that is playing or paused keeps its position; only an idle or
                    // finished one gets a new controller and restarts from the course URL.
                    if (videoView.isPlaying() || videoView.getCurrentPlayState() == VideoView.STATE_PAUSED) {
                        videoView.resume();
                    } else {
                        initVideoController();
                        startPlay();
                    }
                }
            } else {
                // Releasing here stops anything that played before the course was unfollowed.
                videoView.release();
                playerContainer.setVisibility(View.VISIBLE);
            }
        }
        // 没有数据
        if (course == null) {
            // 请求接口
            courseApi.getCourseDetail(courseId, 1122, getRequestTag());
        }
    }

    /**
     * Packs the course id and live flag under the keys that onCreate reads back.
     */
    public static void start(Context c, int id, boolean isLive) {
        Intent i = new Intent(c, PlayVideoActivity.class);
        i.putExtra(KEY_ID_EXTRA, id);
        i.putExtra(KEY_IS_LIVE_EXTRA, isLive);
        c.startActivity(i);
    }

    /**
     * JavaScript is enabled because ScaleImagesWebViewClient injects a javascript: URL once the
     * page has loaded; the three named interfaces are removed from the page's JavaScript bridge.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadDescription(String description) {
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setBuiltInZoomControls(true);
        descriptionWebView.getSettings().setDisplayZoomControls(false);
        descriptionWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        descriptionWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        descriptionWebView.removeJavascriptInterface("accessibility");
        descriptionWebView.removeJavascriptInterface("accessibilityTraversal");
        descriptionWebView.setWebChromeClient(new WebChromeClient());
        descriptionWebView.setWebViewClient(new ScaleImagesWebViewClient());
        descriptionWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        descriptionWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        descriptionWebView.getSettings().setBlockNetworkImage(false);
        // The mixed-content setting exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            descriptionWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The description is loaded as an inline HTML string with no base URL, decoded as UTF-8.
        descriptionWebView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // 加载数据
        if (event.getRequestCode() == 1122) {
            // For code 1122 the event data is cast to CourseDetailResponse.
            CourseDetailResponse response = (CourseDetailResponse) event.getData();
            if (response.getData() != null && response.getData() != null) {
                errorLayout.setVisibility(View.GONE);
                detailScroll.setVisibility(View.VISIBLE);
                // The course is cached before initView and the description load, since both read
                // this.course.
                this.course = response.getData();
                initView();
                // 加载详情
                if (!TextUtils.isEmpty(course.getDescription())) {
                    loadDescription(course.getDescription());
                }
                // 已关注
                if (this.course.isFollow()) {
                    // Same gate as in onResume: followed and in range hides the unlock container
                    // and starts playback at once.
                    if (DistanceUtils.isOutOfRange()) {
                        playerContainer.setVisibility(View.VISIBLE);
                    } else {
                        playerContainer.setVisibility(View.GONE);
                        initVideoController();
                        startPlay();
                    }
                } else {
                    // 不可看视频
                    playerContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty detail response shows the error layout in place of the detail scroll,
                // with the unlock container also visible.
                playerContainer.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                detailScroll.setVisibility(View.GONE);
            }
        } else if (event.getRequestCode() == 1123) { // 加入课程
            // The flag is only updated once the detail has loaded; updateJoinText likewise does
            // nothing without a course.
            if (this.course != null) {
                this.course.setMyCourse(true);
            }
            updateJoinText();
        } else if (event.getRequestCode() == 1124) { // 退出课程
            if (course != null) {
                course.setMyCourse(false);
            }
            updateJoinText();
        } else if (event.getRequestCode() == 953) { // 关注机构
            if (course != null) {
                course.setFollow(true);
            }
            updateFollowText();
        } else if (event.getRequestCode() == 954) { // 取消关注机构
            if (course != null) {
                course.setFollow(false);
            }
            updateFollowText();
        }

    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // A failed detail request swaps the page to the error layout before the superclass handles
        // it; other known codes go straight to the superclass, and unknown codes are dropped
        // without calling it.
        if (event.getRequestCode() == 1122) {
            detailScroll.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            super.onFailure(event);
        } else if (event.getRequestCode() == 1123
                || event.getRequestCode() == 1124
                || event.getRequestCode() == 953
                || event.getRequestCode() == 954) {
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Mirrors onFailure: code 1122 shows the error layout, the other four known codes are
        // passed up, and anything else is ignored.
        if (event.getRequestCode() == 1122) {
            detailScroll.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            super.onError(event);
        } else if (event.getRequestCode() == 1123
                || event.getRequestCode() == 1124
                || event.getRequestCode() == 953
                || event.getRequestCode() == 954) {
            super.onError(event);
        }
    }

    /**
     * 更新关注按钮
     */
    private void updateFollowText() {
        if (course != null) {
            if (course.isFollow()) {
                followButton.setText("已关注");
            } else {
                followButton.setText("关注");
            }
        }
    }

    /**
     * 更新加入课程
     */
    private void updateJoinText() {
        if (this.course != null) {
            if (course.isMyCourse()) {
                joinButton.setText("已加入课程");
            } else {
                joinButton.setText("加入课程");
            }
        }
    }

    /**
     * The join and follow listeners are attached only here, after the detail has loaded, because
     * onClick reads the course for those two buttons without a null check.
     */
    private void initView() {
        if (course != null) {
            titleText.setText(course.getName());
            if (!TextUtils.isEmpty(course.getName())) {
                setTitleText(course.getName());
            }
            if (course.isFree()) {
                // The price line reads free or paid, then the view count; for example, a free
                // course with 12 views shows 免费 | 12人已观看.
                priceText.setText("免费" + " | " + (course.getShowNum()) + "人已观看");
            } else {
                priceText.setText("收费" + " | " + (course.getShowNum()) + "人已观看");
            }
            entrNameText.setText(course.getEntrName());
            if (!TextUtils.isEmpty(course.getSpeaker())) {
                speakerText.setText("主讲人：" + course.getSpeaker());
            }
            ImageLoader2.getInstance().load(course.getEntrAvatar(), avatarView);
            // 课程加入状态
            updateJoinText();
            joinButton.setOnClickListener(this);
            // 关注状态
            updateFollowText();
            followButton.setOnClickListener(this);
        }
    }

    /**
     * Each call builds a fresh controller; live courses get the live bottom bar with seeking
     * disabled, while on-demand courses get the VOD bar with seeking allowed.
     */
    public void initVideoController() {
        if (course != null) {
            videoController = new StandardVideoController(this);
            // 根据屏幕方向自动进入/退出全屏
            videoController.setEnableOrientation(true);
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            thumb.setImageResource(R.mipmap.img_vid_bg);
            videoController.addControlComponent(prepareView);
            videoController.addControlComponent(new CompleteView(this));//自动完成播放界面
            videoController.addControlComponent(new ErrorView(this));//错误界面
            TitleView titleView = new TitleView(this);//标题栏
            videoController.addControlComponent(titleView);
            if (isLive){//直播界面
                videoController.addControlComponent(new LiveControlView(this));
            }else{//点播底部栏
                VodControlView vodControlView = new VodControlView(this);
                videoController.addControlComponent(vodControlView);
            }
            GestureView gestureControlView = new GestureView(this);//滑动控制视图
            videoController.addControlComponent(gestureControlView);

            videoController.setCanChangePosition(!isLive); //直播不能拖动位置
            // The title is grade, subject and course name joined with no separator, the same
            // string used later as the share title.
            titleView.setTitle(course.getGradeName() + course.getSubjectName() + course.getName());//设置视频标题
            videoView.setVideoController(videoController);//设置控制器
            // Removing before adding keeps stateListener registered once, however many times the
            // controller is rebuilt.
            videoView.removeOnStateChangeListener(stateListener);
            videoView.addOnStateChangeListener(stateListener);
        }
    }

    /**
     * Callers must have checked that course is non-null; each start, including restarts from
     * onResume, also reports a view to the server.
     */
    private void startPlay() {
        videoView.setUrl(course.getUrl());
        videoView.start();
        courseApi.addViewCount(course.getId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_join) { // 加入课程
            // Quitting passes the course id as a string, while joining passes it as an int; the
            // response code tells onSuccess which flag to set.
            if (course.isMyCourse()) {
                courseApi.quitCourse(String.valueOf(course.getId()), 1124, getRequestTag());
            } else {
                courseApi.joinCourse(course.getId(), 1123, getRequestTag());
            }
        }else if (v.getId() == R.id.text_follow) { // 关注
            // The tap follows (953) or unfollows (954) the course's institution.
            courseApi.followInstitution(course.getEntrId(), !course.isFollow(), course.isFollow() ? 954 : 953, getRequestTag());

        } else if (v.getId() == R.id.tv_click_to_unlock) { // 点击解锁
            // While out of range, a tap on the unlock button is ignored and the container stays
            // visible.
            if (DistanceUtils.isOutOfRange()) {
                return;
            }
            // 是否已经关注
            if (course != null) {
                if (course.isFollow()) {
                    playerContainer.setVisibility(View.GONE);
                    initVideoController();
                    startPlay();
                } else {
                    // 没有关注则弹出对话框
                    showInstitutionPopup();
                }
            }
        } else if (v.getId() == R.id.text_page || v.getId() == R.id.iv_profile) { // 进入机构主页
            if (course != null) {
                // Request code 200 is the one that onActivityResult checks for a follow-status
                // result.
                InstHomepageActivity.startForResult(this, course.getEntrId(), 5, 200);
            }
        }

    }

    /**
     * Shows a 274×345 dp popup centred on the window, with the institution's avatar and name, and
     * dims the activity to half opacity while it is open; the follow, close and dismiss handlers
     * live in listener classes that receive this activity.
     */
    private void showInstitutionPopup() {
        if (course == null) {
            ToastUtils.show("数据异常");
            return;
        }
        View inflate = View.inflate(this, R.layout.popup_window_institution_details, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, DensityUtil.dp2px(274), DensityUtil.dp2px(345));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView icon = inflate.findViewById(R.id.iv_popup_profile);
        ImageLoader2.getInstance().load(course.getEntrAvatar(), icon);
        TextView name = inflate.findViewById(R.id.text_name);
        name.setText(course.getEntrName());
        TextView follow = inflate.findViewById(R.id.text_popup_follow);
        follow.setOnClickListener(new FollowClickListener(this, popupWindow));
        View close = inflate.findViewById(R.id.tv_close);
        close.setOnClickListener(new PopupCloseListener(this, popupWindow));
        popupWindow.setOnDismissListener(new PopupDismissListener3(this));
    }

    /**
     * Sets the alpha of the whole activity window; for example, 0.5f dims it to half opacity
     * behind the popup.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onRightTextClick() { // the title bar's share icon: shows the share sheet
        // The share sheet gets the course's share URL, the grade+subject+name title and the raw
        // description as its arguments.
        if (course != null) {
            DialogClassShareFragment dialogShare = new DialogClassShareFragment();
            Bundle args = new Bundle();
            args.putString("SHARE_URL", course.getShareUrl());
            args.putString("SHARE_TITLE", course.getGradeName() + course.getSubjectName() + course.getName());
            args.putString("SHARE_DESC", course.getDescription());
            dialogShare.setArguments(args);
            dialogShare.show(getSupportFragmentManager(), DialogClassShareFragment.class.getSimpleName());
        } else {
            ToastUtils.show("该课程暂不支持分享!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The homepage returns followStatus 1 for followed and 2 for unfollowed; 0, a missing
        // extra or any other value leaves the flag alone, and playback is not re-evaluated here.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null && course != null) {
                int resultFlag = data.getIntExtra("followStatus", 0);
                if (resultFlag == 1) {
                    course.setFollow(true);
                    updateFollowText();
                } else if (resultFlag == 2) {
                    course.setFollow(false);
                    updateFollowText();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume Back, for example to leave full screen; only
        // otherwise does the activity handle it.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * After each page finishes loading, injects a script that caps every img at 100% width with
     * auto height, so images fit the column.
     */
    private class ScaleImagesWebViewClient extends WebViewClient {

        private void scaleImages() {
            descriptionWebView
                    .loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++) {var img = objs[i];  img.style.maxWidth = '100%'; img.style.height = 'auto'; }})()");

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            scaleImages();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this WebView, and returning true stops the system from
            // handling it another way.
            view.loadUrl(url); // 所有链接跳转WebView内部
            return true;

        }
    }

}
