/*
 * Hosts the four-page home screen. onCreate builds four fragments into a TabViewPager through the
 * inner FragmentAdapter, and registers four tab layouts whose icon and title colour highlightTab
 * sets by index. Because of this, the fragments, tabLayouts, selectedIcons, unselectedIcons and
 * tabTitles lists must keep the same length and order. Each tab click calls highlightTab and
 * setCurrentItem with the same index. onResume asks for unread messages (code 1125), asks for user
 * info (134) when none is held, and may show a nickname dialog whose confirm button sends code
 * 130. onSuccess, onFailure and onError ignore responses whose tag is not this activity's.
 */
package hk.teltafen.education.activity;

import listener.MainPageChangeListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import fragments.MineFragment;
import ui.ProductFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.entity.LocalMedia;

import dialogs.LoadingDialog;

import event.ResponseEvent;

import request.MessageRequest;
import request.DataHelper;

import account.AccountManager;

import hk.teltafen.education.App;
import hk.teltafen.education.R;
import hk.teltafen.education.activity.fragment.CourseFragment;
import hk.teltafen.education.activity.fragment.InstitutionFragment;
import hk.teltafen.education.activity.fragment.MainNewFragment;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.widget.TabViewPager;
import hk.teltafen.education.widget.VideoImagePopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;
import util.GpsUtils;
import util.PrefsStore;
import util.DistanceUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 主页，四个标签管理
 */
public class MainActivity extends BaseActivity {

    /**
     * Permissions requested below Android Q (API 29).
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * On Q and later, the background location permission is requested along with the two
     * foreground ones.
     */
    public static final String[] backgroundLocationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };
    public ProductFragment mainFragment;
    public ProductFragment institutionFragment;
    public ProductFragment courseFragment;
    public ProductFragment mineFragment;
    public static final String TAG = "MainActivity";
    public static String fromNotificationKey = "FROM_NOTIFICATION";
    public FragmentAdapter pagerAdapter;

    public MessageRequest requestSender;
    /**
     * Time in ms of the last back press that showed the hint. Starting at 0 means the first press
     * always shows the hint, because currentTimeMillis minus 0 is far above 1000.
     */
    public long lastBackPressTime = 0;

    /**
     * Pages in tab order. Index 0..3 matches tabLayouts, the icon and title lists, and the pager
     * position.
     */
    public List<ProductFragment> fragments = new ArrayList<>();//fragment匹配
    public String nickname = "";
    /**
     * Assigned once in onResume and never cleared here, so the nickname prompt appears at most
     * once per activity instance.
     */
    public Dialog nicknameDialog = null;
    /**
     * Holds the dialog passed to the nickname confirm callback. onSuccess for code 130 dismisses
     * it, so it must be set before that response arrives.
     */
    public LoadingDialog loadingDialog;
    /**
     * Taken from the launch intent in onCreate. onNewIntent reads its own local copy instead of
     * updating this field.
     */
    public String type = "";
    @BindView(R.id.tab_main_view)
    public RelativeLayout tabMainView;
    @BindView(R.id.tab_recommend_view)
    public RelativeLayout tabRecommendView;
    @BindView(R.id.tab_training_view)
    public RelativeLayout tabTrainingView;
    @BindView(R.id.tab_mine_view)
    public RelativeLayout tabMineView;
    @BindView(R.id.view_pager)
    public TabViewPager viewPager;

    /**
     * Tab views in the same index order as fragments. highlightTab reads selectedIcons,
     * unselectedIcons and tabTitles at the same index as each entry here.
     */
    public List<RelativeLayout> tabLayouts = new ArrayList<>();
    public List<Integer> unselectedIcons = new ArrayList<>();
    public List<Integer> selectedIcons = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Restyles every tab on each call. The tab at position gets its selected icon and the blue
     * title colour, and all others get the unselected icon and the bracket colour. A position
     * outside 0..3 leaves all four tabs unselected.
     */
    private void highlightTab(int position){
        for(int i = 0; i < tabLayouts.size(); i++){
            RelativeLayout layout = tabLayouts.get(i);
            ImageView positionImage = layout.findViewById(R.id.position_image);
            TextView positionText = layout.findViewById(R.id.position_text);
            if (i == position){
                positionImage.setImageResource(selectedIcons.get(i));
                positionText.setText(tabTitles.get(i));
                positionText.setTextColor(getResources().getColor(R.color.color_blue_1554CE));
            }
            else {
                positionImage.setImageResource(unselectedIcons.get(i));
                positionText.setText(tabTitles.get(i));
                positionText.setTextColor(getResources().getColor(R.color.color_text_bracket));
            }
        }
    }

    /**
     * requestEach emits one result per permission, so the callback runs once for each: up to three
     * times on Q and later. A toast appears for each denied permission. The GPS hint shows only
     * when a permission is granted, GPS is off, and no current city is stored.
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        new RxPermissions(this)
                .requestEach(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? backgroundLocationPermissions : locationPermissions).subscribe(result -> {
                    if (result.granted) {
                        if (!GpsUtils.isGpsOpen(this)) {
                            if (TextUtils.isEmpty(AccountManager.getInstance().getCurrentCity()))
                                ToastUtils.show("为了更好的体验，请您打开GPS");
                        }
                    } else {
                        ToastUtils.show("您拒绝了定位");
                    }
                });
    }

    /**考勤 */
    private void startAttendanceActivity() {
        // If the current intent lacks either extra, getStringArrayExtra yields null and that null
        // is forwarded.
        Intent attendanceIntent = new Intent(this, AttendanceActivity.class);
        // Both extras are read as String arrays from getIntent(), which onNewIntent below sets to
        // the newest intent.
        attendanceIntent.putExtra("STUDENT_ID", getIntent().getStringArrayExtra("STUDENT_ID"));
        attendanceIntent.putExtra("CLASS_ID", getIntent().getStringArrayExtra("CLASS_ID"));
        startActivity(attendanceIntent);
    }

    /**
     * For code 130, server code 602 shows the taken-nickname error and any other code goes to the
     * base handler. Failures for other request codes, such as 1125 or 134, are dropped here. The
     * cast requires the response data to be a CommonResponse.
     */
    @Override
    public void onFailure(ResponseEvent res) {
        if (!isOwnRequest(res.getTag())) return;
        if (res.getRequestCode() == 130) {
            //昵称被占用
            if (((CommonResponse) res.getData()).getCode() == 602) {
                ToastUtils.showError("昵称被占用");
            } else super.onFailure(res);
        }
    }

    /**
     * Posts its work to the UI thread so it can be called from any thread. The unread badge on the
     * mine tab follows login state alone, not a message count. Only a MineFragment on the current
     * page is refreshed.
     */
    public void refreshCurrentFragment() {
        runOnUiThread(() -> {
            boolean isLogin = AccountManager.getInstance().isLoggedIn();
            tabMineView.findViewById(R.id.icon_unread_messages)
                    .setVisibility(isLogin ? View.VISIBLE : View.GONE);

            int currentFragmentIndex = viewPager.getCurrentItem();
            ProductFragment fragment = fragments.get(currentFragmentIndex);
            if (fragment instanceof MineFragment) ((MineFragment) fragment).refresh();
        });
    }

    /**
     * On RESULT_OK with request code 300 or 400, the selected media list is forwarded under the
     * same key to SpecialIssueActivity, with CHOOSE_RESULT set to that request code; the two
     * branches differ only in the code. Other codes and cancelled results do nothing beyond super.
     * data is used without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 300) {
                Intent startIntent = new Intent(this, SpecialIssueActivity.class);
                List<LocalMedia> selectedMedia = data.getParcelableArrayListExtra("extra_result_media");
                startIntent.putExtra("CHOOSE_RESULT", 300);
                startIntent.putParcelableArrayListExtra("extra_result_media", (ArrayList<? extends Parcelable>) selectedMedia);
                startActivity(startIntent);
            } else if (requestCode == 400) {
                Intent startIntent = new Intent(this, SpecialIssueActivity.class);
                List<LocalMedia> selectedMedia = data.getParcelableArrayListExtra("extra_result_media");
                startIntent.putExtra("CHOOSE_RESULT", 400);
                startIntent.putParcelableArrayListExtra("extra_result_media", (ArrayList<? extends Parcelable>) selectedMedia);
                startActivity(startIntent);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must precede the list setup below, since tabLayouts stores the bound views.
        ButterKnife.bind(this);

        mainFragment = new MainNewFragment();//首页
        institutionFragment = new InstitutionFragment();//机构
        courseFragment = new CourseFragment();//课堂
        mineFragment = new MineFragment();//我的
        fragments.add(mainFragment);
        fragments.add(institutionFragment);
        fragments.add(courseFragment);
        fragments.add(mineFragment);

        tabLayouts.add(tabMainView);
        tabLayouts.add(tabRecommendView);
        tabLayouts.add(tabTrainingView);
        tabLayouts.add(tabMineView);

        unselectedIcons.add(R.mipmap.ic_tab01_n);
        unselectedIcons.add(R.mipmap.ic_tab02_n);
        unselectedIcons.add(R.mipmap.ic_tab03_n);
        unselectedIcons.add(R.mipmap.ic_tab04_n);

        selectedIcons.add(R.mipmap.ic_tab01_p);
        selectedIcons.add(R.mipmap.ic_tab02_p);
        selectedIcons.add(R.mipmap.ic_tab03_p);
        selectedIcons.add(R.mipmap.ic_tab04_p);

        tabTitles.add("首页");
        tabTitles.add("机构");
        tabTitles.add("课堂");
        tabTitles.add("我的");

        // Starts on the second tab, matching setCurrentItem(1) below.
        highlightTab(1);

        // With four pages and an offscreen limit of 4, every fragment stays alive once it has been
        // created.
        setupViewPager(4);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        type = getIntent().getStringExtra("type");

        requestLocationPermission();

        viewPager.setCurrentItem(1);

        // onResume always runs after onCreate, so requestSender is set before its first use there.
        requestSender = new MessageRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * A back press only reaches the double-press logic when there is no popup or closePopupWindow
     * returns true; otherwise it goes to super. Example: with presses at t=5000 and t=5600, the
     * first shows the hint because 5000-0 > 1000. The second is 600 ms later, so it clears the
     * four stored location keys, calls App refresh, and moves the task to the back without
     * finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoImagePopup == null || videoImagePopup.closePopupWindow()) {
                long curTime = System.currentTimeMillis();
                if (curTime - lastBackPressTime > 1000) {
                    Toast.makeText(this, R.string.hint_touch_again, Toast.LENGTH_SHORT).show();
                    lastBackPressTime = curTime;
                    return true;
                }
                // 重置保存的信息

                PrefsStore.putString(App.getInstance(), "KEY_CURRENT_CITY_NAME", "");
                PrefsStore.putString(App.getInstance(), "KEY_CURRENT_COUNTY_NAME", "");
                PrefsStore.putString(App.getInstance(), "KEY_CURRENT_CITY_CODE", "");
                PrefsStore.putString(App.getInstance(), "KEY_CURRENT_COUNTY_CODE", "");

                App.getInstance().refresh();


                moveTaskToBack(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because startAttendanceActivity reads its extras from
        // getIntent().
        setIntent(intent);
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                // Only type values "0", "1" and "2" open attendance; an empty, missing or other
                // value is ignored.
                if (type.equals("0") || type.equals("1") || type.equals("2")) {
                    startAttendanceActivity();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume requests unread messages again. User info is requested only while
        // AccountManager holds none.
        super.onResume();
        App.getInstance().refresh();
        requestSender.fetchUnreadMessages(1125, getRequestTag());
        if (AccountManager.getInstance().getUserInfo() == null) {
            requestSender.fetchUserInfo(134, getRequestTag());
        }
        // 未设置昵称时弹出设置昵称的对话框 (once user info is held; while 134 is pending it waits for the next resume)
        if (AccountManager.getInstance().getUserInfo() != null && TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getName()) && nicknameDialog == null) {
            // The cancel callback does nothing. Confirm with empty text sends nothing and leaves
            // loadingDialog unchanged. Non-empty text stores the dialog for onSuccess to dismiss,
            // then sends the update with code 130.
            nicknameDialog = ToastUtils.showInputDialog(this, true, "请先设置昵称", "取消", "确定", true, false,
                    (text, inputDialog) -> {}, (text, inputDialog) -> {
                        if (!TextUtils.isEmpty(text)) {
                            loadingDialog = inputDialog;
                            new DataHelper().updateNickname(text, 130, getRequestTag());
                        }
                    });
        }
    }

    @Override
    public void onError(ResponseEvent res) {
        // Only errors for code 130 reach the base handler; errors for other codes are ignored.
        if (!isOwnRequest(res.getTag())) return;
        if (res.getRequestCode() == 130) {
            super.onError(res);
        }
    }

    /**
     * 绑定viewpager
     *
     * @param initialPosition 预加载的页面数量
     */
    private void setupViewPager(int initialPosition) {
        // The initialPosition argument is used as the offscreen page limit. Fragments are added in
        // list order before setAdapter, so pager positions match tab indexes. setScrollAble(false)
        // leaves tab clicks to change pages.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        for (ProductFragment f : fragments) pagerAdapter.add(f);
        viewPager.setOffscreenPageLimit(initialPosition);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScrollAble(false);
    }

    /**
     * Sets the menu view's private mShiftingMode field to false through reflection, then
     * re-applies each item's checked state. Any exception, including NoSuchFieldException when the
     * field is absent, is caught and printed, leaving the view as it was.
     */
    @SuppressLint("RestrictedApi")
    public void disableShiftMode(BottomNavigationView navView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ResponseEvent res) {
        // Code 130 dismisses the dialog stored in onResume, and code 1125 updates the badge and
        // the mine page. A successful 134 gets no handling here.
        if (!isOwnRequest(res.getTag())) return;
        if (res.getRequestCode() == 130) {
            loadingDialog.dismiss();
        } else if (res.getRequestCode() == 1125) {
            refreshCurrentFragment();
        }
    }

    /**Fragment适配器 */
    private class FragmentAdapter extends FragmentPagerAdapter {
        /**
         * getItem and getCount both read this list, so every add must finish before the adapter is
         * set on the pager.
         */
        public final List<ProductFragment> fragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void add(ProductFragment f) {
            fragments.add(f);
        }

        @Override
        public ProductFragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Null until the first publish click with storage permission granted. onKeyDown treats null as
     * no popup open.
     */
    public VideoImagePopup videoImagePopup;
    /**
     * Passed to each new VideoImagePopup.
     */
    public List<LocalMedia> selectedMedia;

    /**
     * Each tab case highlights and shows the page with the same index. The publish button is
     * ignored while DistanceUtils.isFastClick() is true. Otherwise it requests storage write
     * permission and, on each grant, builds and shows a new popup, replacing the previous
     * reference.
     */
    @OnClick({R.id.tab_main_view, R.id.tab_recommend_view, R.id.tab_training_view, R.id.tab_mine_view, R.id.publish_button})
    public void tabNavigationButton(View v) {
        switch (v.getId()) {
            case R.id.tab_main_view:
                highlightTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_recommend_view:
                highlightTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_training_view:
                highlightTab(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tab_mine_view:
                highlightTab(3);
                viewPager.setCurrentItem(3);
                break;
            case R.id.publish_button:
                if (DistanceUtils.isFastClick()) break;
                new RxPermissions(this)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(result -> {
                            if (result.granted) {
                                videoImagePopup = new VideoImagePopup(MainActivity.this, selectedMedia);
                                videoImagePopup.showPopup();
                            } else {
                                Toast.makeText(MainActivity.this, getString(R.string.hint_permission_denied), Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }
}
