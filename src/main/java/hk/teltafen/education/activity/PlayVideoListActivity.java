/*
 * Shows a vertical feed of videos from the list held in MediaListCache and plays one item at a
 * time in a single reused VideoView. The static launchers store the list in the cache and put the
 * entry data in the intent. onCreate reads that data, sets up paging from the cache size and
 * scrolls to the chosen item. The page, item-action and load-more listeners are given this
 * activity. Network answers come back through onSuccess, onError and onFailure, keyed by request
 * code, and change item stats in place before redrawing the item. Share messages arrive over
 * EventBus only between onStart and onStop.
 */
package hk.teltafen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.VideoAdapter;

import com.dueeeke.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiCallbackList;
import api.ListPager;

import media.MediaListCache;
import media.MediaPageHelper;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.fragment.DialogCommentFragment;
import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaItemResponse;
import hk.teltafen.education.http.bean.MediaStatResponse;
import hk.teltafen.education.player.bean.MessageEvent;
import hk.teltafen.education.player.widget.controller.VideoListController;
import hk.teltafen.education.player.widget.controller.ViewPagerLayoutManager;

import java.util.List;

import player.VideoViewUtils;
import proxy.ProxyServerProvider;
import render.VideoRenderViewFactory;
import result.ActivityResultHandler;

import util.Logger;
import util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.AdapterListener;
import listener.ActivityResultListener;
import listener.BackClickListener;
import listener.PageSelectedListener;
import listener.RefreshListener;
import listener.ReportListener;

public class PlayVideoListActivity extends BaseActivity {
    public static final String TAG = "PlayVideoListActivity";
    public static final String ENTRANCE_TYPE_EXTRA = "KEY_ENTRANCE_TYPE";
    public static final String PLAY_INDEX_EXTRA = "KEY_PLAY_INDEX";
    public static final String HOMEPAGE_USER_ID_EXTRA = "KEY_HOMEPAGE_USER_ID";
    public static final String ROLE_TYPE_EXTRA = "KEY_ROLE_TYPE";
    public static final String TOPIC_ID_EXTRA = "KEY_TOPIC_ID";
    public static final String FORM_WHERE_EXTRA = "KEY_FORM_WHERE";

    /**
     * One player instance serves every page: startPlay releases it, detaches it from its old
     * container and adds it to the holder now on screen.
     */
    public VideoView videoView;
    public VideoAdapter videoAdapter;
    public RecyclerView recyclerView;
    public VideoListController videoController;
    public ConstraintLayout rootLayout;
    public SmartRefreshLayout refreshLayout;
    //标识是否正在加载更多，防止出现多次上拉加载 http请求还没响应就继续加载
    public boolean loadingMore = false;
    public boolean hasMore = true;
    /**
     * Item position chosen by the launching screen; onCreate uses it only to scroll the list
     * there.
     */
    public int playIndex;
    /**
     * Adapter position set by startPlay each time it starts an item; it is 0 until then. The
     * share, comment, stat and follow handlers look up the current item with it.
     */
    public int playingPosition;
    public int entranceType;//播放类型
    public int homepageUserId;//个人中心id
    public int roleType;
    public int topicId;//话题id
    public int formWhere;
    /**
     * Sends the share, play and action requests; their answers come back through onSuccess and the
     * error callbacks under this activity's request tag.
     */
    public ListPager presenter = new ListPager();
    /**
     * Starts at the helper's page in onCreate and goes up by one after every list response,
     * whether empty or not. onSuccess compares it with listPager.getPage() to decide if records
     * also go into the shared cache.
     */
    public int pageNumber;//分页加载 第几页
    public ApiCallbackList actionHelper;
    public MediaPageHelper listPager;//分页信息管理

    /**
     * Null-checked before use; the layout listener in onCreate closes it when the soft keyboard
     * goes down.
     */
    public DialogCommentFragment commentDialog;
    /**
     * A bottom edge that moves by more than this in one layout pass is taken as the soft keyboard
     * opening or closing.
     */
    public int thirdScreenHeight;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to ActivityResultHandler with a listener
        // bound to this activity.
        ActivityResultHandler.handleResult(requestCode, resultCode, data, new ActivityResultListener(PlayVideoListActivity.this));
    }

    @Override
    public void onBackPressed() {
        // The player may consume the back press first; the screen closes only when no player
        // exists or the player returns false.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_list);

        Intent intent = getIntent();

        // Each extra falls back to 0 when absent. startWithTopic sets no user id or role and
        // startWithHomepage sets no topic id, so those read as 0.
        entranceType = intent.getIntExtra(ENTRANCE_TYPE_EXTRA, 0);
        playIndex = intent.getIntExtra(PLAY_INDEX_EXTRA, 0);
        homepageUserId = intent.getIntExtra(HOMEPAGE_USER_ID_EXTRA, 0);
        roleType = intent.getIntExtra(ROLE_TYPE_EXTRA, 0);
        topicId = intent.getIntExtra(TOPIC_ID_EXTRA, 0);
        formWhere = intent.getIntExtra(FORM_WHERE_EXTRA, 0);

        // The entry type and ids are given to the paging helper, which handles the follow-up page
        // loads.
        listPager = new MediaPageHelper(entranceType, homepageUserId, roleType, topicId);
        // The offset is the number of items already cached. For example, 12 items passed in by the
        // launcher give an offset of 12.
        listPager.setOffset(MediaListCache.getInstance().getList().size());
        // Taking the starting page from the helper makes the first list response match
        // listPager.getPage() in onSuccess.
        pageNumber = listPager.getPage();

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        videoView = new VideoView(this);
        videoView.setRenderViewFactory(VideoRenderViewFactory.create());
        // Looping makes each video restart when it ends, so a page keeps playing until the user
        // swipes away.
        videoView.setLooping(true);

        videoController = new VideoListController(this);
        // The controller is attached once here; startPlay adds each page's own control component
        // to it.
        videoView.setVideoController(videoController);

        // initViews creates the adapter and finds the RecyclerView, so it must run before the two
        // lines below use them.
        initViews();
        videoAdapter.setData(MediaListCache.getInstance().getList());
        videoAdapter.notifyDataSetChanged();
        // This only moves the list to the chosen item without animation; this method does not
        // start playback.
        recyclerView.scrollToPosition(playIndex);

        // For example, a 1920-pixel-tall display gives 640.
        thirdScreenHeight = this.getWindowManager().getDefaultDisplay().getHeight() / 3;
        rootLayout = findViewById(R.id.rootLayout);

        rootLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // With a threshold of 640, a bottom edge that falls from 1920 to 1100 (a drop of 820)
            // counts as the keyboard opening, and a rise of more than 640 counts as it closing. A
            // zero old or new bottom, as on the first layout pass, matches neither branch.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > thirdScreenHeight)) {
                //软键盘弹起，不做处理
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > thirdScreenHeight)) {
                //软键盘收起时关闭评论框
                if (commentDialog != null && !commentDialog.isHidden())
                    commentDialog.dismissCommentDialog();
            }
        });

        // The listener is cleared again in onDestroy after the player is released.
        videoView.setReportListener(new ReportListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Stops playback and frees the player before the listener is detached.
            videoView.release();
            videoView.setReportListener(null);
        }
    }

    /**
     * Runs on the main thread because it changes the adapter's items and redraws views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Type 1 with the QQ share message and type 2 with the WeChat share message are handled
        // the same way. In both, the item credited is the one at playingPosition when the message
        // arrives.
        if (messageEvent.getEventType() == 1 && messageEvent.getEventMsg().equals("EVENT_MSG_SHARE_QQ")) {
            if (videoAdapter != null) {
                MediaItem mediaItem = videoAdapter.getItem(playingPosition);

                if (mediaItem != null) {
                    presenter.reportShare(mediaItem.getId(), mediaItem.getType());

                    // A negative share count is left as it is, so 0 becomes 1 but -1 stays -1.
                    if (mediaItem.getMediaStat().getShareNum() >= 0) {
                        mediaItem.getMediaStat().setShareNum(mediaItem.getMediaStat().getShareNum() + 1);
                    }
                    videoAdapter.refreshItem(recyclerView, mediaItem);
                }
            }

        } else if (messageEvent.getEventType() == 2 && messageEvent.getEventMsg().equals("EVENT_MSG_SHARE_WX")) {

            if (videoAdapter != null) {
                MediaItem mediaItem = videoAdapter.getItem(playingPosition);

                if (mediaItem != null) {
                    presenter.reportShare(mediaItem.getId(), mediaItem.getType());

                    if (mediaItem.getMediaStat().getShareNum() >= 0) {
                        mediaItem.getMediaStat().setShareNum(mediaItem.getMediaStat().getShareNum() + 1);
                    }
                    videoAdapter.refreshItem(recyclerView, mediaItem);
                }
            }

        } else {
            // Any other type and message pair is only logged.
            Logger.log(TAG, "onMessageEvent other");
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses while the screen is not in the foreground and picks up again in
        // onResume.
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化视频列表与刷新控件
     */
    public void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv);
        videoAdapter = new VideoAdapter();
        videoAdapter.setFormWhere(formWhere);
        // The vertical pager-style layout manager shows the list one full item per page.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        //设置滑动监听
        viewPagerLayoutManager.setOnViewPagerListener(new PageSelectedListener(this));

        videoAdapter.setOnItemActionListener(new AdapterListener(this));

        //设置下拉 上拉相关
        refreshLayout.setEnableLoadMore(true);
        // Pull-down refresh is off and the drag rate is 0; only load-more at the bottom stays on,
        // until an empty page turns it off in onSuccess.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setDragRate(0.0F);
        refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
    }

    @Override
    public void onError(ResponseEvent event) {
        // Errors from requests started by other screens are ignored here.
        if (!isOwnRequest(event.getTag()))
            return;
        // A failed page load still ends the footer animation and clears loadingMore, so the next
        // pull can send the request again.
        if (event.getRequestCode() == 1108) {//加载视频列表 恢复状态
            refreshLayout.finishLoadMore(true);
            loadingMore = false;
            super.onError(event);
        } else if (event.getRequestCode() == 540) {
            super.onError(event);
        } else if (event.getRequestCode() == 963) {
            super.onError(event);
        }
    }


    public void sendShareRequest() {
        // Uses the item at playingPosition; its id is sent as text with action 0 under code 540.
        MediaItem mediaItem = videoAdapter.getItem(playingPosition);

        // A 540 answer with code 200 closes this screen with RESULT_OK in onSuccess.
        presenter.requestAction(String.valueOf(mediaItem.getId()), 0, 540, getRequestTag());
    }

    @Override
    public void onEvent(int what, android.os.Message msg) {
        // Follow changes made on other screens (953 / 954 with the user's home page) reach this
        // page too; the base hands a page only its own answers.
        if (what == ResponseEvent.SUCCESS && msg.obj instanceof ResponseEvent && !isOwnRequest(((ResponseEvent) msg.obj).getTag())
                && (((ResponseEvent) msg.obj).getRequestCode() == 953 || ((ResponseEvent) msg.obj).getRequestCode() == 954)) {
            onSuccess((ResponseEvent) msg.obj);
            return;
        }
        super.onEvent(what, msg);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Comment answers 953 and 954 are handled before the ownership check, so those forwarded
        // by onEvent from other screens also reach the adapter. 953 passes true and 954 passes
        // false.
        if (event.getRequestCode() == 954) {
            if (videoAdapter != null) {
                videoAdapter.handleCommentResponse(event, false, recyclerView, videoAdapter.getItem(playingPosition));
            }
        } else if (event.getRequestCode() == 953) {
            if (videoAdapter != null) {
                videoAdapter.handleCommentResponse(event, true, recyclerView, videoAdapter.getItem(playingPosition));
            }
        }

        if (!isOwnRequest(event.getTag()))
            return;
        // A page of videos arrived: the footer is finished and loadingMore is cleared before the
        // records are checked.
        if (event.getRequestCode() == 1108) {//获取视频列表
            refreshLayout.finishLoadMore(true);
            loadingMore = false;
            MediaItemResponse mediaItemResponse = (MediaItemResponse) event.getData();
            if (mediaItemResponse.getData() != null && mediaItemResponse.getData().getRecords() != null && mediaItemResponse.getData().getRecords().size() > 0) {
                List<MediaItem> mediaList = mediaItemResponse.getData().getRecords();

                // In merge mode the records are merged into the cache. Otherwise they are added
                // only while the helper's page still equals pageNumber; for example, with both at
                // 2 they are added, then pageNumber becomes 3.
                if (listPager.isMergeMode()) {
                    listPager.mergeRecords(mediaList, MediaListCache.getInstance().getList());
                } else if (listPager.getPage() == pageNumber) {
                    listPager.addRecords(mediaList, MediaListCache.getInstance().getList());
                }
                pageNumber++;
                // The adapter gets the new records whether or not the cache took them.
                videoAdapter.appendData(mediaList);
            } else {
                // An empty or missing page still counts as a page and turns off load-more for the
                // rest of this screen's life.
                pageNumber++;
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        } else if (event.getRequestCode() == 1110) {
            // A stat answer redraws the current item only when its media id equals that item's id;
            // answers for items already scrolled past are dropped.
            MediaItem mediaItem = videoAdapter.getItem(playingPosition);
            MediaStatResponse mediaStatResponse = (MediaStatResponse) event.getData();

            if (mediaItem != null && mediaStatResponse.getData() != null && mediaItem.getId() == mediaStatResponse.getData().getMediaId()) {
                videoAdapter.refreshItem(recyclerView, mediaItem);
            }

            return;
        } else if (event.getRequestCode() == 1111) {//点赞
            // The item in uiData is the one the like was sent for, so its count changes even if
            // the user has scrolled to another item.
            CommonBean commonBean = (CommonBean) event.getData();
            if (commonBean.getUiData() != null) {
                MediaItem mediaItem = (MediaItem) commonBean.getUiData();
                if (mediaItem.getMediaStat() != null) {
                    mediaItem.getMediaStat().setLike(true);
                    mediaItem.getMediaStat().setLikeNum(mediaItem.getMediaStat().getLikeNum() + 1);
                    videoAdapter.refreshItem(recyclerView, mediaItem);
                }
            }
            return;
        } else if (event.getRequestCode() == 1112) {//取消点赞
            CommonBean commonBean = (CommonBean) event.getData();
            if (commonBean.getUiData() != null) {
                MediaItem mediaItem = (MediaItem) commonBean.getUiData();
                if (mediaItem.getMediaStat() != null) {
                    mediaItem.getMediaStat().setLike(false);
                    // The like count never goes below zero: 3 becomes 2, 0 stays 0.
                    if (mediaItem.getMediaStat().getLikeNum() > 0) {
                        mediaItem.getMediaStat().setLikeNum(mediaItem.getMediaStat().getLikeNum() - 1);
                    }
                    videoAdapter.refreshItem(recyclerView, mediaItem);
                }
            }
            return;
        } else if (event.getRequestCode() == 1113) {//收藏
            CommonBean commonBean = (CommonBean) event.getData();
            if (commonBean.getUiData() != null) {
                MediaItem mediaItem = (MediaItem) commonBean.getUiData();
                if (mediaItem.getMediaStat() != null) {
                    mediaItem.getMediaStat().setFavorite(true);
                    // A favourite adds one to the count of the item carried in uiData.
                    mediaItem.getMediaStat().setFavouriteNum(mediaItem.getMediaStat().getFavouriteNum() + 1);
                    videoAdapter.refreshItem(recyclerView, mediaItem);
                }
            }
            return;
        } else if (event.getRequestCode() == 1114) {//取消收藏
            CommonBean commonBean = (CommonBean) event.getData();
            if (commonBean.getUiData() != null) {
                MediaItem mediaItem = (MediaItem) commonBean.getUiData();
                if (mediaItem.getMediaStat() != null) {
                    mediaItem.getMediaStat().setFavorite(false);
                    // As with likes, the favourite count stops at zero.
                    if (mediaItem.getMediaStat().getFavouriteNum() > 0) {
                        mediaItem.getMediaStat().setFavouriteNum(mediaItem.getMediaStat().getFavouriteNum() - 1);
                    }
                    videoAdapter.refreshItem(recyclerView, mediaItem);
                }
            }
            return;
        } else if (event.getRequestCode() == 540) {
            BaseResponse response = (BaseResponse) event.getData();
            // Only a response code of 200 ends the screen with RESULT_OK; any other code leaves it
            // open.
            if (response != null && response.getCode() == 200){
                setResult(RESULT_OK);
                finish();
            }
            return;
        } else if (event.getRequestCode() == 963) {//关注
            // The toast appears before the item is checked, even when it has no stats.
            ToastUtils.show("关注成功");
            CommonBean commonBean = (CommonBean) event.getData();
            MediaItem mediaItem = (MediaItem) commonBean.getUiData();

            if (mediaItem.getMediaStat() != null) {
                mediaItem.getMediaStat().setFollow(true);
                //刷新界面 关注按钮隐藏
                MediaItem curMediaItem = videoAdapter.getItem(playingPosition);

                // The follow button is hidden only when the followed item is the one playing. The
                // first child of the RecyclerView is taken as the on-screen page.
                if (curMediaItem != null && mediaItem.getId() == curMediaItem.getId()) {
                    VideoAdapter.ViewHolder viewHolder = (VideoAdapter.ViewHolder) recyclerView.getChildAt(0).getTag();

                    viewHolder.followButton.setVisibility(View.INVISIBLE);
                }
            }

            return;
        }
    }

    public void startPlay(int position) {
        // The holder comes from the first child view, so the page at position is expected to be
        // the one laid out on screen.
        VideoAdapter.ViewHolder viewHolder = (VideoAdapter.ViewHolder) recyclerView.getChildAt(0).getTag();

        // The previous playback is released and the view detached before it is added to the new
        // container, since a view can have only one parent.
        videoView.release();
        VideoViewUtils.removeFromParent(videoView);
        MediaItem mediaItem = videoAdapter.getItem(position);

        // Only the first URL is used, rewritten through the proxy provider; with no URL, setUrl is
        // skipped.
        if (mediaItem.getUrl() != null && mediaItem.getUrl().size() > 0) {
            String proxyUrl = ProxyServerProvider.getProxy(this).getProxyUrl(mediaItem.getUrl().get(0));

            Logger.log(TAG, "startPlay: position: " + position + "  url: " + proxyUrl);

            videoView.setUrl(proxyUrl);

        }

        videoController.addControlComponent(viewHolder.controlComponent, true);
        // Index 0 places the player below the other children of the holder's container.
        viewHolder.playerContainer.addView(videoView, 0);
        videoView.start();
        // Recorded only after start, so the share and comment handlers act on this item from now
        // on.
        playingPosition = position;//记录播放位置

        //每个视频播放声明一次
        presenter.reportPlay(mediaItem.getId(), mediaItem.getType());
    }

    /**
     * The list goes into the cache singleton instead of the intent, and onCreate reads it back
     * from there. No topic id is sent, so it reads as 0.
     */
    public static void startWithHomepage(Context context, int entranceType, List<MediaItem> list, int playIndex, int homepageUserId, int roleType, int formWhere) {
        MediaListCache.getInstance().setList(list);
        Intent intent = new Intent(context, PlayVideoListActivity.class);
        intent.putExtra(ENTRANCE_TYPE_EXTRA, entranceType);
        intent.putExtra(PLAY_INDEX_EXTRA, playIndex);
        intent.putExtra(HOMEPAGE_USER_ID_EXTRA, homepageUserId);
        intent.putExtra(ROLE_TYPE_EXTRA, roleType);
        intent.putExtra(FORM_WHERE_EXTRA, formWhere);
        context.startActivity(intent);
    }

    /**
     * Like startWithHomepage, but with a topic id and no user id or role, which read as 0.
     */
    public static void startWithTopic(Context context, int entranceType, List<MediaItem> list, int playIndex, int topicId, int formWhere) {
        MediaListCache.getInstance().setList(list);
        Intent intent = new Intent(context, PlayVideoListActivity.class);
        intent.putExtra(ENTRANCE_TYPE_EXTRA, entranceType);
        intent.putExtra(PLAY_INDEX_EXTRA, playIndex);
        intent.putExtra(TOPIC_ID_EXTRA, topicId);
        intent.putExtra(FORM_WHERE_EXTRA, formWhere);
        context.startActivity(intent);
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Mirrors onError, but the footer is finished with false so the failed load shows as such.
        if (!isOwnRequest(event.getTag()))
            return;
        if (event.getRequestCode() == 1108) {//加载视频列表 恢复状态
            refreshLayout.finishLoadMore(false);
            loadingMore = false;
            super.onFailure(event);
        } else if (event.getRequestCode() == 540) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 963) {
            super.onFailure(event);
        }
    }

}
