/*
 * Shows one media item's photos as a horizontally paged list with dot indicators, under a header
 * with the publisher, title, topic chips and like, comment, favorite, share and follow controls.
 * start packs the item and its context into the intent. onCreate unpacks them and closes at once
 * when there is no photo URL; otherwise it builds the pager and the dots, and builds the header
 * too when counts are already present. Network answers arrive in onEvent and onSuccess, keyed by
 * request code; each branch edits the MediaStat held by mediaItem in place and calls refreshStats
 * to redraw. The static accessors expose instance state to any caller holding the activity.
 */
package hk.teltafen.education.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import result.ActivityResultHandler;

import account.AccountManager;

import listener.ActivityResultListener;
import listener.BackClickListener;
import listener.PhotoPageListener;
import listener.PlayPageClickHandler;
import listener.TopicClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;

import api.DataRequester;
import api.ListPager;
import api.ApiCallbackList;

import hk.teltafen.education.App;
import hk.teltafen.education.R;
import hk.teltafen.education.activity.fragment.DialogCommentFragment;
import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaStat;
import hk.teltafen.education.http.bean.UserHomepageInfo;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.http.bean.business.TemplateBean;
import hk.teltafen.education.player.bean.MessageEvent;
import hk.teltafen.education.player.widget.controller.ViewPagerLayoutManager;
import hk.teltafen.education.widget.LoveAnimator;
import hk.teltafen.education.widget.OnPlayPageClickListener;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;
import util.Logger;
import util.DistanceUtils;

import image.ImageLoader2;
import util.DensityUtil;

import event.ResponseEvent;

import org.greenrobot.eventbus.ThreadMode;

public class PhotoListActivity extends BaseActivity {

    public static final String TAG = PhotoListActivity.class.getSimpleName();

    public static final String EXTRA_MEDIA_ITEM = "KEY_MEDIA_ITEM";

    /**
     * Read back with -1 as the default, so -1 means no homepage user was passed.
     */
    public static final String EXTRA_HOMEPAGE_USER_ID = "KEY_HOMEPAGE_USER_ID";

    public static final String EXTRA_FROM_HOMEPAGE = "KEY_FROM_HOMEPAGE";

    /**
     * Picks the share control's look in refreshStats: 0, also the default when the extra is
     * absent, shows the share icon with its count, and 1 shows a more icon with no count. Any
     * other value leaves the layout's defaults.
     */
    public static final String EXTRA_FROM_WHERE = "KEY_FROM_WHERE";

    public TextView titleView;
    public FlexboxLayout topicLayout;

    public LinearLayout indicatorLayout;

    public FrameLayout commentContainer;

    public LoveAnimator loveAnimator;

    public ApiCallbackList helper;
    public boolean fromHomepage = false;
    public int fromWhere;
    public int homepageUserId;
    public MediaItem mediaItem;
    /**
     * Stored through setCommentFragment. The layout listener on commentContainer dismisses its
     * dialog when the keyboard closes while the fragment is shown.
     */
    public DialogCommentFragment commentFragment;

    /**
     * Pixel distance a jump in the container's bottom edge must exceed to count as the keyboard
     * moving. It is a third of the display height, for example 640 on a 1920-pixel-tall screen.
     */
    public int overlayThreshold;

    /**
     * Stays -1 when no user info is available. refreshStats and updateFollowState treat a match
     * with the publisher's id as the user's own post and hide the follow button.
     */
    public int currentUserId = -1;

    /**
     * Every argument travels as an intent extra, and onCreate reads each one back under the same
     * key.
     */
    public static void start(Context context, MediaItem mediaItem, int homepageUserId, boolean fromHomepage, int fromWhere) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra(EXTRA_MEDIA_ITEM, mediaItem);
        intent.putExtra(EXTRA_HOMEPAGE_USER_ID, homepageUserId);
        intent.putExtra(EXTRA_FROM_HOMEPAGE, fromHomepage);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);

        mediaItem = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
        homepageUserId = getIntent().getIntExtra(EXTRA_HOMEPAGE_USER_ID, -1);
        fromHomepage = getIntent().getBooleanExtra(EXTRA_FROM_HOMEPAGE, false);
        fromWhere = getIntent().getIntExtra(EXTRA_FROM_WHERE, 0);

        // An item with no URL list, or an empty one, has nothing to page through, so the screen
        // closes before any view is touched.
        if (mediaItem == null || mediaItem.getUrl() == null || mediaItem.getUrl().size() <= 0) {
            finish();
            return;
        }

        // imageUrls is created with the activity object, so it already exists here. It is filled
        // before the adapter and the dot builder run because both size themselves from it.
        imageUrls.addAll(mediaItem.getUrl());

        findViewById(R.id.photo_list_back).setOnClickListener(new BackClickListener(this));

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            currentUserId = userInfo.getId();
        }

        avatarView = findViewById(R.id.iv_video_guest_avatar);
        followView = findViewById(R.id.tv_video_guest_follow);
        likeIcon = findViewById(R.id.iv_title_like_video);
        likeCountView = findViewById(R.id.tv_title_like_num);
        commentIcon = findViewById(R.id.iv_title_comment_video);
        commentCountView = findViewById(R.id.tv_title_comment_num);
        favoriteIcon = findViewById(R.id.iv_title_collection_video);
        favoriteCountView = findViewById(R.id.tv_title_collection_num);
        shareIcon = findViewById(R.id.iv_share_screen);
        shareCountView = findViewById(R.id.tv_title_share_num);
        publisherView = findViewById(R.id.tv_video_guest_name);
        titleView = findViewById(R.id.tv_video_title);
        topicLayout = findViewById(R.id.fl_topic);
        indicatorLayout = findViewById(R.id.video_indicator_layout);
        loveAnimator = findViewById(R.id.iv_watch_love_animator);


        photoList = findViewById(R.id.rv_photos);
        layoutManager = new LinearLayoutManager(this);
        photoList.setLayoutManager(layoutManager);
        adapter = new PhotoAdapter();
        photoList.setAdapter(adapter);

        // This manager, with orientation 0, is the one left on the list, so it lays out the photos
        // and reports page changes to PhotoPageListener.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(PhotoListActivity.this, 0);
        photoList.setLayoutManager(viewPagerLayoutManager);
        viewPagerLayoutManager.setOnViewPagerListener(new PhotoPageListener(this));
        // The dots are built from imageUrls, and the first one is selected to match the starting
        // page 0.
        addIndicators();
        updateIndicator(0);

        overlayThreshold = getWindowManager().getDefaultDisplay().getHeight() / 3;
        commentContainer = findViewById(R.id.comment_fragment_container);
        // Compares the container's old and new bottom edges. Zero values, as on a first layout
        // pass, are skipped so that the initial layout is never read as a keyboard move.
        commentContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // 键盘弹起
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > overlayThreshold) {
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > overlayThreshold) {
                // 键盘收起
                if (commentFragment != null && !commentFragment.isHidden()) {
                    // If the bottom edge grows by more than overlayThreshold, the keyboard is
                    // taken as hidden, and an open comment dialog is closed along with it.
                    commentFragment.dismissCommentDialog();
                }
            }
        });

        // Reports the view once per creation, even when the counts still have to be loaded.
        mediaPresenter.reportPlay(mediaItem.getId(), mediaItem.getType());

        // Must come before refreshStats, which hands the current clickListener to loveAnimator at
        // that moment. The header buttons read the field only when they are clicked.
        setClickListener(new PlayPageClickHandler(this));
        // Without counts the header stays unbound here. onResume then requests them under code
        // 1110, and the success branch for that code rebinds and redraws.
        if (mediaItem.getMediaStat() != null) {
            bindMediaInfo();
            refreshStats();
        }
    }

    /**
     * Each dot is 6dp square with a 6dp left margin, and the last dot also gets a 6dp right
     * margin. For three photos the row is 3 × 12 + 6 = 42dp wide.
     */
    private void addIndicators() {
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView indicator = new ImageView(App.getInstance());
            indicator.setImageResource(R.drawable.dot_normal);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(6), DensityUtil.dp2px(6));
            params.leftMargin = DensityUtil.dp2px(6);
            if (i == imageUrls.size() - 1) {
                params.rightMargin = DensityUtil.dp2px(6);
            }
            indicatorLayout.addView(indicator, params);
        }
    }

    /**
     * Wires each header control to clickListener with a widget code: 1 for avatar, 2 like, 3
     * comment, 4 favorite, 5 share and 6 follow.
     */
    private void bindMediaInfo() {
        publisherView.setText(mediaItem.getPublisher());
        // Role type 5 puts the institution badge at the end of the publisher name. Any other role
        // clears a badge left from an earlier bind, which matters because this method runs again
        // after a 1110 response.
        if (mediaItem.getRoleType() == 5) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_role_institution);
            publisherView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            publisherView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        titleView.setText(mediaItem.getTitle());
        bindTopics(topicLayout, mediaItem);
        ImageLoader2.getInstance().load(mediaItem.getAvatar(), avatarView);
        // The lambda reads clickListener when tapped, so a listener set later still gets the
        // click. While the field is null, a tap does nothing.
        avatarView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onNormalClickWidget(v, mediaItem, 1);
            }
        });
        MediaItem currentVideo = mediaItem;
        // The five action buttons get no handler from here until counts exist on the item.
        if (currentVideo != null && currentVideo.getMediaStat() != null) {
            MediaStat mediaStat = mediaItem.getMediaStat();
            likeIcon.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onNormalClickWidget(v, mediaItem, 2);
                }
            });
            commentIcon.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onNormalClickWidget(v, mediaItem, 3);
                }
            });
            favoriteIcon.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onNormalClickWidget(v, mediaItem, 4);
                }
            });
            shareIcon.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onNormalClickWidget(v, mediaItem, 5);
                }
            });
            followView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onNormalClickWidget(v, mediaItem, 6);
                }
            });
        }
    }

    /**
     * Redraws icons and counts from mediaItem's MediaStat, and does nothing while that is null.
     */
    private void refreshStats() {
        MediaItem currentVideo = mediaItem;
        if (currentVideo != null && currentVideo.getMediaStat() != null) {
            MediaStat mediaStat = mediaItem.getMediaStat();
            // The follow button is hidden on the user's own post or when the user already follows
            // the publisher. INVISIBLE keeps its space, so the header does not shift.
            if (currentUserId != -1 && currentUserId == mediaItem.getUserId()) {
                followView.setVisibility(View.INVISIBLE);
            } else {
                followView.setVisibility(mediaStat.isFollow() ? View.INVISIBLE : View.VISIBLE);
            }

            likeIcon.setImageResource(mediaStat.isLike() ? R.mipmap.video_liked : R.mipmap.video_like);
            favoriteIcon.setImageResource(mediaStat.isFavorite() ? R.mipmap.video_collected : R.mipmap.video_collect);

            if (fromWhere == 0) {
                shareIcon.setImageResource(R.mipmap.ic_share_white);
                shareCountView.setVisibility(View.VISIBLE);
            } else if (fromWhere == 1) {
                shareIcon.setImageResource(R.mipmap.ic_more_white);
                shareCountView.setVisibility(View.GONE);
            }

            // When a formatted count equals "0", the action's Chinese label for like, comment,
            // favorite or share is shown instead. For example, a likeNum of 0 shows the like
            // label, and any other value shows the formatted number.
            likeCountView.setText(DistanceUtils.formatCount(mediaStat.getLikeNum()).equals("0") ? "点赞" : DistanceUtils.formatCount(mediaStat.getLikeNum()));
            commentCountView.setText(DistanceUtils.formatCount(mediaStat.getCommentNum()).equals("0") ? "评论" : DistanceUtils.formatCount(mediaStat.getCommentNum()));
            favoriteCountView.setText(DistanceUtils.formatCount(mediaStat.getFavouriteNum()).equals("0") ? "收藏" : DistanceUtils.formatCount(mediaStat.getFavouriteNum()));
            shareCountView.setText(DistanceUtils.formatCount(mediaStat.getShareNum()).equals("0") ? "分享" : DistanceUtils.formatCount(mediaStat.getShareNum()));


            // loveAnimator keeps the listener that is current at this call and does not see a
            // later change.
            loveAnimator.setOnPlayPageClickListener(clickListener);
        }
    }

    public OnPlayPageClickListener clickListener;

    public void setClickListener(OnPlayPageClickListener listener) {
        clickListener = listener;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * The static getters return fields of the given activity, and each setter stores its value and
     * returns it.
     */
    public static boolean isFromHomepage(PhotoListActivity activity) {
        return activity.fromHomepage;
    }

    public static ApiCallbackList getHelper(PhotoListActivity photoListActivity) {
        return photoListActivity.helper;
    }

    public static ApiCallbackList setHelper(PhotoListActivity photoListActivity, ApiCallbackList helper) {
        photoListActivity.helper = helper;
        return helper;
    }

    public static List<String> getImageUrls(PhotoListActivity photoListActivity) {
        return photoListActivity.imageUrls;
    }

    public static MediaItem getMediaItem(PhotoListActivity photoListActivity) {
        return photoListActivity.mediaItem;
    }

    public static int getHomepageUserId(PhotoListActivity photoListActivity) {
        return photoListActivity.homepageUserId;
    }

    public static int getFromWhere(PhotoListActivity photoListActivity) {
        return photoListActivity.fromWhere;
    }

    public static OnPlayPageClickListener getClickListener(PhotoListActivity photoListActivity) {
        return photoListActivity.clickListener;
    }

    public static DialogCommentFragment getCommentFragment(PhotoListActivity activity) {
        return activity.commentFragment;
    }

    public static DialogCommentFragment setCommentFragment(PhotoListActivity activity, DialogCommentFragment fragment) {
        activity.commentFragment = fragment;
        return fragment;
    }

    public static ListPager getMediaPresenter(PhotoListActivity photoListActivity) {
        return photoListActivity.mediaPresenter;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so share events posted while the screen
        // is stopped never reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decoding the result is delegated, and the listener wrapping this activity receives the
        // outcome.
        ActivityResultHandler.handleResult(requestCode, resultCode, data, new ActivityResultListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Type 1 with the QQ share message and type 2 with the WX message are handled the same
        // way: report the share, raise the local share count by one and redraw.
        if (messageEvent.getEventType() == 1 && messageEvent.getEventMsg().equals("EVENT_MSG_SHARE_QQ")) {
            if (mediaItem != null) {
                mediaPresenter.reportShare(mediaItem.getId(), mediaItem.getType());
                mediaItem.getMediaStat().setShareNum(mediaItem.getMediaStat().getShareNum() + 1);
                refreshStats();
            }
        } else if (messageEvent.getEventType() == 2 && messageEvent.getEventMsg().equals("EVENT_MSG_SHARE_WX")) {
            if (mediaItem != null) {
                mediaPresenter.reportShare(mediaItem.getId(), mediaItem.getType());
                mediaItem.getMediaStat().setShareNum(mediaItem.getMediaStat().getShareNum() + 1);
                refreshStats();
            }
        } else {
            // Any other event is only logged.
            Logger.log(TAG, "onMessageEvent other");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaItem != null && mediaItem.getMediaStat() == null) {
            // Sent on every resume while mediaItem has no counts, and answered under code 1110 in
            // onSuccess.
            dataRequester.request(mediaItem, 1110, getRequestTag());
        }
    }

    @Override
    public void onEvent(int what, android.os.Message msg) {
        // Follow changes made on other screens (953 / 954 with the user's home page) reach this
        // page too; the base hands a page only its own answers.
        if (what == ResponseEvent.SUCCESS && msg.obj instanceof ResponseEvent && !isOwnRequest(((ResponseEvent) msg.obj).getTag())
                && ((ResponseEvent) msg.obj).getData() instanceof CommonBean
                && ((CommonBean) ((ResponseEvent) msg.obj).getData()).getUiData() instanceof UserHomepageInfo) {
            onSuccess((ResponseEvent) msg.obj);
            return;
        }
        // Every other message takes the base class's path.
        super.onEvent(what, msg);
    }

    @Override
    public void onSuccess(ResponseEvent event) {

        // Follow changes are applied before the ownership check. Answers to 953 (followed) and 954
        // (unfollowed) from any page therefore update this header when they concern this
        // publisher.
        if (event.getRequestCode() == 954) {
            updateFollowState(event, false);
        } else if (event.getRequestCode() == 953) {
            updateFollowState(event, true);
        }
        // Only handle responses to requests made by this page
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 1110) {
            // After counts load, the list, the header bindings and the counts are all redrawn.
            adapter.notifyDataSetChanged();
            bindMediaInfo();
            refreshStats();
        } else if (event.getRequestCode() == 1111) {
            // Like (1111) and unlike (1112) edit the MediaStat of the item carried back in the
            // response, then redraw the header from mediaItem. An unlike never takes the count
            // below zero, so 0 stays 0.
            CommonBean commonBean = (CommonBean) event.getData();
            if (commonBean.getUiData() != null) {
                MediaItem item = (MediaItem) commonBean.getUiData();
                if (item.getMediaStat() != null) {
                    item.getMediaStat().setLike(true);
                    item.getMediaStat().setLikeNum(item.getMediaStat().getLikeNum() + 1);
                    refreshStats();
                }
            }
        } else if (event.getRequestCode() == 1112) {
            CommonBean commonBean = (CommonBean) event.getData();
            if (commonBean.getUiData() != null) {
                MediaItem item = (MediaItem) commonBean.getUiData();
                if (item.getMediaStat() != null) {
                    item.getMediaStat().setLike(false);
                    if (item.getMediaStat().getLikeNum() > 0) {
                        item.getMediaStat().setLikeNum(item.getMediaStat().getLikeNum() - 1);
                    }
                    refreshStats();
                }
            }
        } else if (event.getRequestCode() == 1113) {
            // Favorite (1113) and unfavorite (1114) mirror the like pair, with the same floor at
            // zero.
            CommonBean commonBean = (CommonBean) event.getData();
            if (commonBean.getUiData() != null) {
                MediaItem item = (MediaItem) commonBean.getUiData();
                if (item.getMediaStat() != null) {
                    item.getMediaStat().setFavorite(true);
                    item.getMediaStat().setFavouriteNum(item.getMediaStat().getFavouriteNum() + 1);
                    refreshStats();
                }
            }
        } else if (event.getRequestCode() == 1114) {
            CommonBean commonBean = (CommonBean) event.getData();
            if (commonBean.getUiData() != null) {
                MediaItem item = (MediaItem) commonBean.getUiData();
                if (item.getMediaStat() != null) {
                    item.getMediaStat().setFavorite(false);
                    if (item.getMediaStat().getFavouriteNum() > 0) {
                        item.getMediaStat().setFavouriteNum(item.getMediaStat().getFavouriteNum() - 1);
                    }
                    refreshStats();
                }
            }
        } else if (event.getRequestCode() == 540) {
            // Answers requestMediaAction. Only a body code of 200 returns RESULT_OK to the caller
            // and closes the screen; any other code leaves it open.
            BaseResponse response = (BaseResponse) event.getData();
            if (response != null && response.getCode() == 200) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (event.getRequestCode() == 963) {
            // Marks the returned item as followed. If its id equals mediaItem's id, it also marks
            // mediaItem and hides the follow button directly instead of calling refreshStats.
            ToastUtils.show("关注成功");
            CommonBean commonBean = (CommonBean) event.getData();
            MediaItem item = (MediaItem) commonBean.getUiData();
            if (item.getMediaStat() != null) {
                item.getMediaStat().setFollow(true);
                if (mediaItem != null && mediaItem.getId() == item.getId()) {
                    MediaStat mediaStat = mediaItem.getMediaStat();
                    if (mediaStat != null) {
                        mediaStat.setFollow(true);
                        followView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        // Errors from other pages are ignored. This page's errors reach the base handler only for
        // the listed codes, and any other code is dropped silently.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        int code = event.getRequestCode();
        switch (code) {
            case 540:
            case 963:
            case 1110:
            case 1111:
            case 1112:
            case 1113:
            case 1114:
                super.onError(event);
                break;
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Applies the same filter as onError, this time to failures.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        int code = event.getRequestCode();
        switch (code) {
            case 540:
            case 963:
            case 1110:
            case 1111:
            case 1112:
            case 1113:
            case 1114:
                super.onFailure(event);
                break;
        }
    }


    /**
     * Entry point for moving the selected dot. A position outside the dot range leaves every dot
     * unselected.
     */
    public static void setIndicatorPosition(PhotoListActivity photoListActivity, int position) {
        photoListActivity.updateIndicator(position);
    }

    /**
     * recyclerview的adapter
     */
    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // One page per URL, so the page count always equals the dot count built in
            // addIndicators.
            return imageUrls.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = imageUrls.get(position);
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

            // Loading through Glide.with on this activity ties each request to the activity's
            // lifecycle. The black placeholder shows until the image arrives.
            Glide.with(PhotoListActivity.this)
                    .load(url)
                    .placeholder(android.R.color.black)
                    .into(photoViewHolder.imageView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is only one view type, so onBindViewHolder can cast every holder to
            // PhotoViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
            return new PhotoViewHolder(view);
        }

        private class PhotoViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_photo);
            }
        }
    }

    public ImageView avatarView;
    public TextView followView;
    public ImageView likeIcon;
    public TextView likeCountView;
    public ImageView commentIcon;
    public TextView commentCountView;
    public ImageView favoriteIcon;
    public TextView favoriteCountView;
    public ImageView shareIcon;
    public TextView shareCountView;
    public TextView publisherView;
    public RecyclerView photoList;
    public LinearLayoutManager layoutManager;
    public PhotoAdapter adapter;
    /**
     * Both helpers are created with the activity object, so they are ready before onCreate and
     * onResume use them.
     */
    public ListPager mediaPresenter = new ListPager();
    public DataRequester dataRequester = new DataRequester();

    public List<String> imageUrls = new ArrayList<>();


    /**
     * Sends action 0 for mediaItem's id under code 540, tagged with this page, so the 540 branch
     * of onSuccess picks up the answer. mediaItem must already be set.
     */
    public void requestMediaAction() {
        mediaPresenter.requestAction(String.valueOf(mediaItem.getId()), 0, 540, getRequestTag());
    }

    /**
     * Matches on the publisher's user id, not the media id, because the follow flag belongs to a
     * person. The visibility rule is the same one refreshStats uses.
     */
    private void updateFollowState(ResponseEvent event, boolean followed) {
        if (event == null) {
            return;
        }
        CommonBean commonBean = (CommonBean) event.getData();
        if (commonBean != null) {
            UserHomepageInfo userHomepageInfo = (UserHomepageInfo) commonBean.getUiData();
            if (userHomepageInfo != null) {
                if (mediaItem != null && mediaItem.getUserId() == userHomepageInfo.getId()) {
                    MediaStat mediaStat = mediaItem.getMediaStat();
                    if (mediaStat != null) {
                        mediaStat.setFollow(followed);
                        if (currentUserId != -1 && currentUserId == mediaItem.getUserId()) {
                            followView.setVisibility(View.INVISIBLE);
                        } else {
                            followView.setVisibility(mediaStat.isFollow() ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds at most two chips: the topic first, then the one from getEntrName, which is added
     * only when a topic name exists too. An item with no topic name just clears the row.
     */
    private void bindTopics(FlexboxLayout topicLayout, MediaItem mediaItem) {
        List<TemplateBean> topics = new ArrayList<>();

        if (!TextUtils.isEmpty(mediaItem.getTopicName())) {
            TemplateBean topic = new TemplateBean();
            topic.setId(mediaItem.getTopicId());
            topic.setName(mediaItem.getTopicName());
            topics.add(topic);
            if (!TextUtils.isEmpty(mediaItem.getEntrName())) {
                TemplateBean templateBean = new TemplateBean();
                templateBean.setId(mediaItem.getEntrId());
                templateBean.setName(mediaItem.getEntrName());
                topics.add(templateBean);
            }
        }
        topicLayout.removeAllViews();
        if (topics.size() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int length = topics.size();

            // Bounds are set once because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws with bounds already set. One drawable and one params object are
            // shared by every chip.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_topic_tag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            for (int i = 0; i < length; i++) {
                TemplateBean entry = topics.get(i);
                View view = inflater.inflate(R.layout.item_topic_chip, null);
                TextView topicTextView = view.findViewById(R.id.tv_topic);
                topicTextView.setSelected(true);
                topicTextView.setCompoundDrawables(drawable, null, null, null);
                topicTextView.setCompoundDrawablePadding(DensityUtil.dp2px(2));
                topicTextView.setText(entry.getName());
                // The tag holds the chip index as a string: "0" for the topic and "1" for the
                // second chip.
                topicTextView.setTag(String.valueOf(i));
                layoutParams.setMargins(0, App.getInstance().getResources().getDimensionPixelOffset(R.dimen.topic_chip_margin_top), App.getInstance().getResources().getDimensionPixelOffset(R.dimen.topic_chip_margin_end), 0);
                view.setLayoutParams(layoutParams);
                topicLayout.addView(view);
                // Each chip gets its own listener, built with the whole item.
                topicTextView.setOnClickListener(new TopicClickListener(this, mediaItem));
            }
        }
    }


    /**
     * Only the dot at position gets dot_selected and every other dot is reset. For example, with
     * three dots and position 1, only the middle dot is selected.
     */
    private void updateIndicator(int position) {
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView indicatorView = (ImageView) indicatorLayout.getChildAt(i);
            if (indicatorView != null) {
                if (i == position) {
                    indicatorView.setImageResource(R.drawable.dot_selected);
                } else {
                    indicatorView.setImageResource(R.drawable.dot_normal);
                }
            }
        }
    }
}
