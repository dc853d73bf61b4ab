/*
 * Checks a signed-in parent's main screen under Robolectric against the stub server. It covers tab
 * switching and the unread badge, the toast for refused location, the nickname prompt, push
 * intents that open attendance records, fetching a missing user, the publish flow and the double
 * back press. Before each test the account and activity-manager singletons and the last click time
 * are cleared. signIn stores a user plus a token issued for that id, and grantAll grants the
 * permission set declared on the splash screen. Tests that skip grantAll see the
 * refused-permission path.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import account.AccountManager;

import dialogs.LoadingDialog;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.UserInfo;

import manager.ActivityManager;

import stubserver.Users;

import util.DistanceUtils;
import util.PrefsStore;

/** The main screen of a signed-in parent. */
public class MainScreenTest extends WithServer {

    @Before
    public void fresh() {
        // Clearing these singletons and the last click time keeps a user, token, city or click
        // time from an earlier test out of this one.
        AccountManager.instance = null;
        ActivityManager.instance = null;
        DistanceUtils.lastClickTime = 0;
    }

    /**
     * Stores a user with this id and name, and a token the stub server issued for the same id, so
     * server calls are made as that user.
     */
    static void signIn(int id, String name) {
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setName(name);
        AccountManager.getInstance().setUserInfo(user);
        AccountManager.getInstance().setToken(server.getStore().issueToken(id));
    }

    /**
     * Grants every permission in SplashActivity.PERMISSIONS_Q, so the main screen starts as if the
     * user had accepted all of them.
     */
    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.PERMISSIONS_Q);
    }

    @Test
    public void opensOnTheInstitutionTabShowsTheUnreadBadgeAndSwitchesTabs() throws Exception {
        grantAll();
        signIn(1, "小明妈妈");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View badge = main.tabMineView.findViewById(R.id.icon_unread_messages);
        // The badge is awaited because the unread state arrives from the server after setup.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The pager starts on item 1 of 4. The mine tab selects item 3 and the main tab selects
        // item 0.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(4, main.viewPager.getAdapter().getCount());
        main.tabMineView.performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        main.tabMainView.performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        // A user who already has a name gets no nickname prompt.
        assertNull(main.nicknameDialog);
    }

    @Test
    public void refusedLocationIsToldOf() {
        // Without grantAll the location permission stays refused, and setup is expected to toast
        // that refusal.
        signIn(1, "小明妈妈");
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowToast.showedToast("您拒绝了定位"));
    }

    @Test
    public void aParentWithoutANicknameIsAskedForOneThatIsNotTaken() throws Exception {
        grantAll();
        // A new store user with an empty nickname makes the screen prompt for a nickname during
        // setup.
        Users.User user = new Users.User();
        user.id = server.getStore().nextId();
        user.phone = "13977770001";
        user.nickname = "";
        Users.of(server.getStore()).users.add(user);
        signIn(user.id, "");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        LoadingDialog dialog = (LoadingDialog) main.nicknameDialog;
        assertTrue(dialog.isShowing());

        // The first name is expected to be taken in the store. After the server refuses it, the
        // dialog stays open for another try.
        dialog.inputView.setText("乐乐爸爸");
        dialog.positiveView.performClick();
        waitFor(() -> ShadowToast.showedToast("昵称被占用"));
        assertTrue(dialog.isShowing());

        // A free name closes the dialog and is expected to be saved as the store user's nickname.
        dialog.inputView.setText("小新妈妈");
        dialog.positiveView.performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("小新妈妈", user.nickname);
    }

    @Test
    public void anAttendancePushOpensTheAttendanceRecords() {
        grantAll();
        signIn(1, "小明妈妈");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("STUDENT_ID", new String[]{"7"}).putExtra("CLASS_ID", new String[]{"3"});
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // A push of type 5 starts nothing. A push of type 1 opens attendance with the new intent's
        // ids, 8 and 4, not the launch intent's 7 and 3.
        controller.newIntent(new Intent().putExtra("type", "5"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.newIntent(new Intent().putExtra("type", "1")
                .putExtra("STUDENT_ID", new String[]{"8"}).putExtra("CLASS_ID", new String[]{"4"}));
        Intent attendance = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), attendance.getComponent().getClassName());
        assertEquals("8", attendance.getStringArrayExtra("STUDENT_ID")[0]);
        assertEquals("4", attendance.getStringArrayExtra("CLASS_ID")[0]);
    }

    @Test
    public void aResumeBeforeTheUserIsHeldFetchesTheUser() throws Exception {
        grantAll();
        signIn(1, "小明妈妈");
        // The user is cleared but the token is kept, so setup is expected to fetch the user for
        // that token from the server.
        AccountManager.getInstance().setUserInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> AccountManager.getInstance().getUserInfo() != null);
        assertEquals("小明妈妈", AccountManager.getInstance().getUserInfo().getName());
    }

    @Test
    public void publishingPicksPicturesAndOpensTheNewPost() {
        grantAll();
        signIn(1, "小明妈妈");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.publish_button).performClick();
        assertTrue(main.videoImagePopup.isShowing());
        // Choosing images starts the picker for a result. The one-item result below is expected to
        // open the post screen with CHOOSE_RESULT 400 and to pass the picked list along.
        main.videoImagePopup.popupWindow.getContentView().findViewById(R.id.popup_choose_image).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;

        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialIssueActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(400, post.getIntExtra("CHOOSE_RESULT", 0));
        assertEquals(1, post.getParcelableArrayListExtra("extra_result_media").size());
    }

    @Test
    public void backTwiceLeavesAndForgetsTheChosenCity() {
        grantAll();
        signIn(1, "小明妈妈");
        // The city is written to preferences before setup, and the account is expected to load it
        // from there.
        PrefsStore.putString(RuntimeEnvironment.getApplication(), "KEY_CURRENT_CITY_NAME", "成都市");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("成都市", AccountManager.getInstance().getCurrentCity());
        // The first back press only shows the press-again hint and keeps the city. The second
        // clears the city both in preferences and in the account, and the activity is still not
        // finishing afterwards.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.hint_touch_again), ShadowToast.getTextOfLatestToast());
        assertEquals("成都市", PrefsStore.getString(main, "KEY_CURRENT_CITY_NAME", ""));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("", PrefsStore.getString(main, "KEY_CURRENT_CITY_NAME", ""));
        assertEquals("", AccountManager.getInstance().getCurrentCity());
        assertFalse(main.isFinishing());
    }
}
