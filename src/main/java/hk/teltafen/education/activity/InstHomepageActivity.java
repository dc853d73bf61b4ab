/*
 * Shows the homepage of an institution account and lets the viewer follow it or open its courses
 * and institution details. The user id and role type arrive as intent extras. The header profile
 * and the first media page are requested on resume. Every response comes back through onSuccess,
 * onFailure or onError, which tell the requests apart by request code: 1102 profile, 1103 first
 * media page, 1104 later pages, 953 and 954 follow toggles, 1006 institution list. Follow state is
 * held in userInfo, changed locally after each toggle succeeds, and handed back to the caller as
 * the activity result on back press.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.BackClickListener;
import listener.MediaItemClickListener;
import listener.MediaLoadMoreListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import feed.MediaFeedAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiCallbackList;
import presenter.ApiPresenter;
import api.HomepageApi;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Inst;
import hk.teltafen.education.http.bean.InstResponse;
import hk.teltafen.education.http.bean.MediaItemResponse;
import hk.teltafen.education.http.bean.UserHomepageInfo;
import hk.teltafen.education.http.bean.UserHomepageInfoResponse;
import hk.teltafen.education.widget.StaggeredDividerItemDecoration;

import image.ImageLoader2;

import java.util.List;

import util.ToastUtils;
import util.Logger;

/**
 * 公司/机构个人主页
 */
public class InstHomepageActivity extends BaseActivity implements View.OnClickListener {
    public static final String HOMEPAGE_USER_ID_KEY = "KEY_HOMEPAGE_USER_ID";
    public static final String ROLE_TYPE_KEY = "KEY_ROLE_TYPE";

    /**
     * Read from the intent in onCreate. Defaults are 0 for userId and 4 for roleType when the
     * extra is absent; both are reused unchanged by every media request.
     */
    public int userId;
    public int roleType;

    public ImageView avatarView;
    public TextView nameView;
    public TextView followButton;
    public TextView signatureView;
    public TextView fansCountView;
    public TextView likeCountView;
    public LinearLayout institutionButton;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;

    public MediaFeedAdapter adapter;
    /**
     * Null until the 1102 response arrives. Follow clicks, institution clicks, updateFollowButton
     * and onBackPressed all check for null, so they do nothing before the profile has loaded.
     */
    public UserHomepageInfo userInfo;
    public UserHomepageInfoResponse userInfoResponse;
    /**
     * Set only by a successful 1103 response. It stays null after a failed first page, so the next
     * onResume asks for page 1 again.
     */
    public MediaItemResponse mediaResponse;
    public HomepageApi mediaRequester = new HomepageApi();
    public ApiCallbackList followRequester = new ApiCallbackList<>();
    public ApiPresenter institutionRequester = new ApiPresenter();

    /**
     * Cached result of the 1006 request. Once it holds records, later institution clicks navigate
     * straight away instead of querying again.
     */
    public List<Inst> instList;

    public static MediaFeedAdapter getAdapter(InstHomepageActivity activity) {
        return activity.adapter;
    }

    public static int getUserId(InstHomepageActivity activity) {
        return activity.userId;
    }

    public static int getRoleType(InstHomepageActivity activity) {
        return activity.roleType;
    }

    /**
     * Static entry point to the private loadMedia, so code holding only the activity instance can
     * request a given page.
     */
    public static void loadMediaPage(InstHomepageActivity activity, int page) {
        activity.loadMedia(page);
    }

    /**
     * Builds the 3-column staggered media grid with a 10f divider. Pull-to-refresh is disabled and
     * the drag rate is set to 0, so the list only grows through load-more. Item clicks, load-more
     * and back are handled by listener objects that receive this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_inst_homepage);

        userId = getIntent().getIntExtra(HOMEPAGE_USER_ID_KEY, 0);
        roleType = getIntent().getIntExtra(ROLE_TYPE_KEY, 4);

        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);
        followButton = findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);
        signatureView = findViewById(R.id.signature);

        LinearLayout fansView = findViewById(R.id.ll_fans);
        fansCountView = fansView.findViewById(R.id.count);
        TextView fansTextView = fansView.findViewById(R.id.title);
        fansTextView.setText("粉丝");

        LinearLayout likeView = findViewById(R.id.ll_like);
        likeCountView = likeView.findViewById(R.id.count);
        TextView likeTextView = likeView.findViewById(R.id.title);
        likeTextView.setText("获赞");

        LinearLayout hotActivityView = findViewById(R.id.ll_hotActivity);
        ImageView hotActivityLogo = hotActivityView.findViewById(R.id.logo);
        hotActivityLogo.setImageResource(R.mipmap.ic_hot_activity);
        TextView hotActivityTitle = hotActivityView.findViewById(R.id.item_title);
        hotActivityTitle.setText("热门活动");
        hotActivityView.setOnClickListener(this);

        LinearLayout courseView = findViewById(R.id.ll_course);
        ImageView courseLogo = courseView.findViewById(R.id.logo);
        courseLogo.setImageResource(R.mipmap.ic_teach_course);
        TextView courseTitle = courseView.findViewById(R.id.item_title);
        courseTitle.setText("教学课程");
        courseView.setOnClickListener(this);

        institutionButton = findViewById(R.id.ll_institutionDetail);
        ImageView institutionLogo = institutionButton.findViewById(R.id.logo);
        institutionLogo.setImageResource(R.mipmap.ic_institution_detail);
        TextView institutionTitle = institutionButton.findViewById(R.id.item_title);
        institutionTitle.setText("机构详情");
        institutionButton.setOnClickListener(this);

        View mediaView = findViewById(R.id.ll_media);
        refreshLayout = mediaView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = mediaView.findViewById(R.id.recyclerView);
        emptyView = mediaView.findViewById(R.id.layout_empty);

        // 创建一个垂直方向的瀑布流布局管理器
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        recyclerView.setLayoutManager(mLayoutManager);// 为recyclerView设置格局管理器

        StaggeredDividerItemDecoration mDivider = new StaggeredDividerItemDecoration(InstHomepageActivity.this, 10f, 3);
        recyclerView.addItemDecoration(mDivider);// 为recyclerView设置分割线
        adapter = new MediaFeedAdapter();
        recyclerView.setAdapter(adapter);// 设置适配器

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setDragRate(0.0F);
        adapter.setOnItemClickListener(new MediaItemClickListener(this));

        refreshLayout.setOnLoadMoreListener(new MediaLoadMoreListener(this));

        /**
         * 返回
         */
        findViewById(R.id.rl_back).setOnClickListener(new BackClickListener(this));
    }

    /**
     * Each request is sent only while its response field is still null. Coming back from a child
     * screen therefore does not refetch data that has already loaded. updateFollowButton runs
     * every time to redraw the label from the current userInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userInfoResponse == null)
            mediaRequester.requestHomepage(userId, roleType, 1102, getRequestTag());
        if (mediaResponse == null)
            loadMedia(1);

        updateFollowButton();
    }

    /**
     * The result is set only once the profile has loaded. followStatus is 1 when following and 2
     * otherwise. If userInfo is null, finish runs with no result set.
     */
    @Override
    public void onBackPressed() {
        if (userInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("followStatus", userInfo.isFollow() ? 1 : 2);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Events are handled only when isOwnRequest accepts their tag.
        if (!isOwnRequest(event.getTag()))
            return;

        if (event.getRequestCode() == 1102) {
            userInfoResponse = (UserHomepageInfoResponse) event.getData();
            userInfo = userInfoResponse.getData();

            ImageLoader2.getInstance().load(userInfo.getAvatar(), avatarView);
            nameView.setText(userInfo.getName());
            if (TextUtils.isEmpty(userInfo.getPersonalSignature()))
                signatureView.setText(R.string.inst_homepage_default_signature);
            else signatureView.setText(userInfo.getPersonalSignature());

            updateFollowButton();

            fansCountView.setText(String.valueOf(userInfo.getFansCount()));
            likeCountView.setText(String.valueOf(userInfo.getLikeCount()));
        } else if (event.getRequestCode() == 1103) {
            // Empty or missing records show the empty view only when the adapter holds nothing
            // yet, and load-more is switched off. The page size is 20, matching loadMedia, so a
            // page of 12 records is taken as the last page. setData replaces the whole list,
            // because code 1103 is always page 1.
            mediaResponse = (MediaItemResponse) event.getData();
            if (mediaResponse.getData() == null || mediaResponse.getData().getRecords() == null || mediaResponse.getData().getRecords().size() <= 0) {
                if (adapter.isDataEmpty())
                    emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
            } else {
                emptyView.setVisibility(View.GONE);
                if (mediaResponse.getData().getRecords().size() < 20) {
                    refreshLayout.setEnableLoadMore(false);
                }
                adapter.setData(mediaResponse.getData().getRecords());
                adapter.notifyDataSetChanged();
            }
        } else if (event.getRequestCode() == 1104) {
            // Later pages are appended. A page with fewer than 20 records, for example 7, turns
            // load-more off. An empty page leaves the list and the load-more state unchanged.
            MediaItemResponse mediaItemResponse = (MediaItemResponse) event.getData();
            if (mediaItemResponse.getData() != null && mediaItemResponse.getData().getRecords() != null && mediaItemResponse.getData().getRecords().size() > 0) {
                if (mediaItemResponse.getData().getRecords().size() < 20) {
                    refreshLayout.setEnableLoadMore(false);
                }
                adapter.appendData(mediaItemResponse.getData().getRecords());
            }
        } else if (event.getRequestCode() == 954) {
            // The follow flag is flipped locally from the toggle's request code rather than by
            // reloading the profile.
            ToastUtils.show("成功取消关注");
            userInfo.setFollow(false);
            updateFollowButton();
        } else if (event.getRequestCode() == 953) {
            ToastUtils.show("成功关注");
            userInfo.setFollow(true);
            updateFollowButton();
        }

        // Re-enables the button that onClick disabled while this request was in flight. With
        // exactly one institution the detail screen opens directly; with two or more the list
        // screen opens for this user id.
        if (event.getRequestCode() == 1006) {
            institutionButton.setEnabled(true);
            InstResponse instResponse = (InstResponse) event.getData();
            if (instResponse.getData() == null || instResponse.getData().getRecords() == null || instResponse.getData().getRecords().size() <= 0) {
                ToastUtils.show("暂无培训机构");
            } else {
                instList = instResponse.getData().getRecords();
                if (instResponse.getData().getRecords().size() == 1) {
                    openInstitutionDetail(instResponse.getData().getRecords().get(0));
                } else {
                    InstitutionListActivity.start(this, userInfo.getId());
                }
            }
        }
    }

    /**
     * Only the listed request codes reach the base handler; responses with any other code are
     * ignored. A failed first media page still shows the empty view when nothing has been loaded.
     * A failed 1006 request re-enables the institution button so it can be tapped again.
     */
    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag()))
            return;

        if (event.getRequestCode() == 1102) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 1103) {
            if (adapter.isDataEmpty())
                emptyView.setVisibility(View.VISIBLE);
            super.onFailure(event);
        } else if (event.getRequestCode() == 1104) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 954) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 953) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 1006) {
            institutionButton.setEnabled(true);
            super.onFailure(event);
        }
    }

    /**
     * This mirrors onFailure: the same codes go to the base handler, and the same
     * empty-view and button handling applies.
     */
    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag()))
            return;

        if (event.getRequestCode() == 1102) {
            super.onError(event);
        } else if (event.getRequestCode() == 1103) {
            if (adapter.isDataEmpty())
                emptyView.setVisibility(View.VISIBLE);
            super.onError(event);
        } else if (event.getRequestCode() == 1104) {
            super.onError(event);
        } else if (event.getRequestCode() == 954) {
            super.onError(event);
        } else if (event.getRequestCode() == 953) {
            super.onError(event);
        } else if (event.getRequestCode() == 1006) {
            institutionButton.setEnabled(true);
            super.onError(event);
        }
    }

    /**
     * Follow and unfollow go through followRequester with the profile's own id, not the userId
     * extra. For the institution entry, the button stays disabled until a 1006 response of any
     * kind re-enables it, which prevents duplicate queries. The query asks for page 1 of 20 near
     * the account's stored location. The course entry passes the intent's userId.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_follow) {
            if (userInfo != null) {
                if (userInfo.isFollow())
                    followRequester.unfollow(userInfo, userInfo.getId(), 5, 954, getRequestTag());
                else followRequester.follow(userInfo, userInfo.getId(), 5, 953, getRequestTag());
            }
        } else if (v.getId() == R.id.ll_institutionDetail && userInfo != null) {
            if (instList == null || instList.size() == 0) {
                institutionButton.setEnabled(false);
                institutionRequester.queryInstitutionList(userInfo.getId(), AccountManager.getInstance().getLatitude(), AccountManager.getInstance().getLongitude(), 1, 20, 1006, getRequestTag());
            } else {
                if (instList.size() == 1) {
                    openInstitutionDetail(instList.get(0));
                } else {
                    InstitutionListActivity.start(this, userInfo.getId());
                }
            }
        } else if (v.getId() == R.id.ll_course) {
            Intent intent = new Intent(this, EnterpriseCourseActivity.class);
            intent.putExtra(EnterpriseCourseActivity.enterIdKey, userId);
            startActivity(intent);
        }
    }

    /**
     * Page 1 is tagged 1103 so its result replaces the list; every other page is tagged 1104 so
     * its result is appended. Each request asks for 20 items per page.
     */
    private void loadMedia(final int currentPage) {
        mediaRequester.requestMedia(userId, roleType, -1, currentPage, 20, currentPage == 1 ? 1103 : 1104, getRequestTag());
    }

    /**
     * Called after every follow change and on resume. It returns early before the profile is
     * loaded, leaving the label set in the layout.
     */
    private void updateFollowButton() {
        if (userInfo == null)
            return;
        if (userInfo.isFollow()) {
            followButton.setText("取消关注");
        } else {
            followButton.setText("+ 关注");
        }
    }

    /**
     * Passes the institution id and distance, along with the viewer's latitude and longitude read
     * from AccountManager.
     */
    private void openInstitutionDetail(Inst inst) {
        Intent intent = new Intent(this, InstitutionsDetailActivity.class);
        intent.putExtra("STB_ID", inst.getId());
        intent.putExtra("LATITUDE", AccountManager.getInstance().getLatitude());
        intent.putExtra("LONGITUDE", AccountManager.getInstance().getLongitude());
        intent.putExtra("DISTANCE", inst.getDistance());
        startActivity(intent);
    }

    public static void start(Context context, int userId, int roleType) {
        Logger.log("InstHomepageActivity", "userId=" + userId + " roleType=" + roleType);
        Intent intent = new Intent(context, InstHomepageActivity.class);
        intent.putExtra(HOMEPAGE_USER_ID_KEY, userId);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        context.startActivity(intent);
    }

    /**
     * A caller that uses this entry receives followStatus in the result data when the user leaves
     * with the back button after the profile has loaded.
     */
    public static void startForResult(Activity context, int userId, int roleType, int requestCode) {
        Intent intent = new Intent(context, InstHomepageActivity.class);
        intent.putExtra(HOMEPAGE_USER_ID_KEY, userId);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        context.startActivityForResult(intent, requestCode);
    }
}
