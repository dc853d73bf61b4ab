/*
 * Shows a user's profile: avatar, name, signature, follow/fan/like counts, a follow toggle, and
 * two tabs over two UserListFragment pages. The target user, role type and origin come from the
 * intent that start() builds. onResume requests the profile once with code 1102, and the response
 * fills the header. Follow and unfollow requests (953, 954) set the follow flag on success and
 * redraw the button. Tab taps move the pager and restyle the tabs through updateTabStyles.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.BackClickListener;
import listener.PageChangeListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fragment.UserListFragment;
import ui.ProductFragment;

import event.ResponseEvent;

import api.HomepageApi;
import api.ApiCallbackList;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.UserHomepageInfo;
import hk.teltafen.education.http.bean.UserHomepageInfoResponse;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.widget.TabViewPager;
import hk.teltafen.education.widget.TabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

import image.ImageLoader2;

/**
 * 用户个人主页
 */
public class UserHomepageActivity extends BaseActivity implements View.OnClickListener {

    public static final String HOMEPAGE_USER_ID_EXTRA = "KEY_HOMEPAGE_USER_ID";
    public static final String ROLE_TYPE_EXTRA = "KEY_ROLE_TYPE";
    public static final String FROM_WHERE_EXTRA = "KEY_FROM_WHERE"; //从哪个页面进入

    public ImageView avatarView;
    public TextView nameView;
    public TextView followButton;
    public TextView signatureView;
    public TextView followCountView;
    public TextView fansCountView;
    public TextView likeCountView;

    public int userId;
    public int roleType;
    /**
     * Null until the 1102 response arrives. Follow taps are ignored while it is null.
     */
    public UserHomepageInfo homepageInfo;
    public UserHomepageInfoResponse homepageResponse;
    public HomepageApi homepageApi = new HomepageApi();

    public ApiCallbackList followApi = new ApiCallbackList<>();

    public TabViewPager viewPager;

    /**
     * -1 means no tab is chosen yet, so the first onClick on tab 0 in initView is not skipped as a
     * repeat.
     */
    public int selectedTab = -1;
    public TabViewPagerAdapter pagerAdapter;
    /**
     * List order defines tab positions: index 0 is tv_tab_1 and index 1 is tv_tab_2, matching the
     * fragment order given to the pager.
     */
    public final List<View> tabViews = new ArrayList<>();

    public UserListFragment postListFragment;
    public UserListFragment likeListFragment;
    public List<ProductFragment> fragments;

    public int fromWhere;

    public static List getTabViews(UserHomepageActivity activity) {
        return activity.tabViews;
    }

    /**
     * Static wrappers expose the tab list and the private styling method to objects that only hold
     * the activity.
     */
    public static void updateTabStyles(UserHomepageActivity activity, View view) {
        activity.updateTabStyles(view);
    }

    /**
     * Builds the intent that onCreate reads. If launched without these extras, roleType falls back
     * to 4 and the other two to 0.
     */
    public static void start(Context context, int userId, int roleType, int fromWhere) {
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra(HOMEPAGE_USER_ID_EXTRA, userId);
        intent.putExtra(ROLE_TYPE_EXTRA, roleType);
        intent.putExtra(FROM_WHERE_EXTRA, fromWhere);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.f_user_home_page);
        userId = getIntent().getIntExtra(HOMEPAGE_USER_ID_EXTRA, 0);
        roleType = getIntent().getIntExtra(ROLE_TYPE_EXTRA, 4);
        fromWhere = getIntent().getIntExtra(FROM_WHERE_EXTRA, 0);
        avatarView = findViewById(R.id.iv_header);
        nameView = findViewById(R.id.tv_name);
        followButton = findViewById(R.id.tv_follow);
        followButton.setOnClickListener(this);
        signatureView = findViewById(R.id.tv_signature);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // The follow button is hidden on the signed-in user's own page. onClick still guards the
        // same case with a toast.
        if (userInfo != null && userInfo.getId() == userId) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        // The three stat blocks reuse one layout with tv_count and tv_label children. Each is
        // looked up inside its own container, and its label is set here.
        LinearLayout followLayout = findViewById(R.id.follow_layout);
        followCountView = followLayout.findViewById(R.id.tv_count);
        TextView followLabelView = followLayout.findViewById(R.id.tv_label);
        followLabelView.setText("关注");

        LinearLayout fansLayout = findViewById(R.id.fans_layout);
        fansCountView = fansLayout.findViewById(R.id.tv_count);
        TextView fansLabelView = fansLayout.findViewById(R.id.tv_label);
        fansLabelView.setText("粉丝");

        LinearLayout likeLayout = findViewById(R.id.like_layout);
        likeCountView = likeLayout.findViewById(R.id.tv_count);
        TextView likeLabelView = likeLayout.findViewById(R.id.tv_label);
        likeLabelView.setText("获赞");
        initView();
        findViewById(R.id.leftImg).setOnClickListener(new BackClickListener(this));
    }

    private void initView() {
        viewPager = findViewById(R.id.vp_user_homepage);
        viewPager.setScrollAble(true);
        tabViews.add(findViewById(R.id.tv_tab_1));
        tabViews.add(findViewById(R.id.tv_tab_2));
        for (View view : tabViews) {
            view.setOnClickListener(this);
        }

        // Both fragments get the same user and role. The first gets 1 and the caller's fromWhere;
        // the second gets 2 and 0.
        postListFragment = UserListFragment.newInstance(userId, roleType, 1, fromWhere);
        likeListFragment = UserListFragment.newInstance(userId, roleType, 2, 0);
        fragments = new ArrayList<>();
        fragments.add(postListFragment);
        fragments.add(likeListFragment);
        // The fragments must be in the list before this call, since setupViewPager copies them
        // into the adapter.
        setupViewPager(2);
        // Acts as a tap on the first tab, so the pager starts on page 0 with its styling applied.
        // This needs the pager and its adapter set up first.
        onClick(tabViews.get(0));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume fetches the profile. Later resumes just redraw the follow button
        // from the held response.
        if (homepageResponse == null) {
            homepageApi.requestHomepage(userId, roleType, 1102, getRequestTag());
        }
        refreshFollowButton();
    }

    /**
     * Does nothing before the 1102 response. After it, the label is 取消关注 while following and + 关注
     * otherwise.
     */
    private void refreshFollowButton() {
        if (homepageResponse != null) {
            if (homepageResponse.getData().isFollow()) {
                followButton.setText("取消关注");
            } else {
                followButton.setText("+ 关注");
            }
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 1102) {
            homepageResponse = (UserHomepageInfoResponse) event.getData();
            homepageInfo = homepageResponse.getData();
            ImageLoader2.getInstance().load(homepageInfo.getAvatar(), avatarView);
            nameView.setText(homepageInfo.getName());
            if (TextUtils.isEmpty(homepageInfo.getPersonalSignature())) {
                signatureView.setText(R.string.empty_person_description);
            } else {
                signatureView.setText(homepageInfo.getPersonalSignature());
            }
            refreshFollowButton();
            followCountView.setText(String.valueOf(homepageInfo.getFollowCount()));
            fansCountView.setText(String.valueOf(homepageInfo.getFansCount()));
            likeCountView.setText(String.valueOf(homepageInfo.getLikeCount()));
        } else if (event.getRequestCode() == 954) {
            ToastUtils.show("成功取消关注");
            // The local follow flag is updated without re-requesting the profile, and the button
            // is then redrawn.
            homepageInfo.setFollow(false);
            refreshFollowButton();
        } else if (event.getRequestCode() == 953) {
            ToastUtils.show("成功关注");
            homepageInfo.setFollow(true);
            refreshFollowButton();
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // All three codes get only the base handling. The follow state and button stay unchanged,
        // and unlisted codes are ignored.
        if (event.getRequestCode() == 1102) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 954) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 953) {
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 1102) {
            super.onError(event);
        } else if (event.getRequestCode() == 954) {
            super.onError(event);
        } else if (event.getRequestCode() == 953) {
            super.onError(event);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_follow) {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getId() == userId) {
                ToastUtils.show("想关注自己，门儿都没有!");
                return;
            }

            if (homepageInfo != null) {
                if (homepageInfo.isFollow()) {
                    // Chooses unfollow (954) or follow (953) from the current flag. The matching
                    // code routes the result in onSuccess.
                    followApi.unfollow(homepageInfo, homepageInfo.getId(), 4, 954, getRequestTag());
                } else {
                    followApi.follow(homepageInfo, homepageInfo.getId(), 4, 953, getRequestTag());
                }
            }
        } else {
            // Any other clicked view is a tab, and its index in tabViews is the pager page.
            // Tapping the tab that is already selected does nothing.
            int position = tabViews.indexOf(v);
            if (selectedTab != position) {
                selectedTab = position;
                viewPager.setCurrentItem(selectedTab);
                updateTabStyles(v);
            }
        }
    }

    /**
     * The selected tab is red and bold, with an indicator drawable sized from dimens; the others
     * are grey and normal, with no drawable. Size and padding are the same in both states, so the
     * text does not shift.
     */
    private void updateTabStyles(View view) {
        for (View tab : tabViews) {
            if (view == tab) {
                TextView tabView = (TextView) tab;
                tabView.setTextColor(getResources().getColor(R.color.c_ffee0d28));
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                Drawable drawable = getResources().getDrawable(R.mipmap.comment_login_bottom);
                drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.s_tab_indicator_width),
                        getResources().getDimensionPixelSize(R.dimen.s_tab_indicator_height));
                tabView.setCompoundDrawables(null, null, null, drawable);
                tabView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.m40));
            } else {
                TextView tabView = (TextView) tab;
                tabView.setTextColor(getResources().getColor(R.color.c_ff888888));
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabView.setCompoundDrawables(null, null, null, null);
                tabView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.m40));
            }
        }
    }

    private void setupViewPager(int tabs) {
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        for (ProductFragment fragment : fragments) {
            pagerAdapter.add(fragment);
        }
        // The limit equals the tab count, so with 2 tabs both fragments stay created while paging.
        viewPager.setOffscreenPageLimit(tabs);
        viewPager.setAdapter(pagerAdapter);
    }

}
