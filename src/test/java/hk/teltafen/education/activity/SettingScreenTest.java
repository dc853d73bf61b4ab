/*
 * Robolectric tests drive the settings screen of a parent who is signed in straight through
 * AccountManager with a token the inherited server's store issues. Each test resets the account
 * and activity singletons and the tap debounce time, then works the screen's rows through dialogs
 * and started intents. The tests that change shared server records, the account's bindings and the
 * latest version, put the old values back in finally blocks so later tests see the original data.
 * They cover binding labels, unbinding and rebinding Alipay and WeChat, changing the phone, update
 * checks, clearing the cache, the service call, help, push settings and signing out.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.UserInfo;

import manager.ActivityManager;

import stubserver.AccountData;

import util.DistanceUtils;
import util.PrefsStore;

/** Settings of a signed-in parent. */
public class SettingScreenTest extends WithServer {

    /**
     * Dropping the singletons gives each test a new AccountManager and ActivityManager; zeroing
     * lastClickTime keeps the first tap from being treated as too quick.
     */
    @Before
    public void fresh() {
        AccountManager.instance = null;
        ActivityManager.instance = null;
        DistanceUtils.lastClickTime = 0;
    }

    /** Signs in user {@code id} as the sign-in screen leaves it. */
    static void signIn(int id, String phone, String openId, String aliUserId) {
        // Fills in only the fields the settings screen reads for its binding labels.
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setPhone(phone);
        user.setOpenId(openId);
        user.setAliUserId(aliUserId);
        AccountManager.getInstance().setUserInfo(user);
        // The token comes from the server store for the same id, so every request the screen makes
        // is answered as that user.
        AccountManager.getInstance().setToken(server.getStore().issueToken(id));
    }

    /** A tap as a user makes it, not right after the last one (fast taps are dropped). */
    static void click(View view) {
        // Zeroing the time before each tap makes the gap since the last tap large enough for the
        // click to count.
        DistanceUtils.lastClickTime = 0;
        view.performClick();
    }

    @Test
    public void showsTheBindingsAndTheServiceLine() throws Exception {
        // An empty openId and aliUserId count as unbound, so only the phone shows as bound.
        signIn(1, "13800000001", "", "");
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(screen.getString(R.string.setting_alread_bind), screen.tvBindPhoneState.getText().toString());
        assertEquals(screen.getString(R.string.setting_not_bind), screen.tvWxAccount.getText().toString());
        assertEquals(screen.getString(R.string.setting_not_bind), screen.tvAliPayState.getText().toString());
        // The service number is fetched from the server, so the test waits for it to be shown.
        waitFor(() -> "028-88886666".equals(screen.tvServicePhone.getText().toString()));
        assertEquals(View.GONE, screen.ivUpdateNew.getVisibility());
    }

    @Test
    public void afterTheMineTabTheBindingsStayBound() throws Exception {
        signIn(2, "13800000002", "wx-open-2", "2088000000000002");
        fragments.MineFragment mine = FeedScreensTest.show(new fragments.MineFragment());
        // Waits until the mine tab has reloaded the profile from the server, so the settings
        // screen is built after that reload replaced the user info.
        waitFor(() -> "乐乐爸爸".equals(AccountManager.getInstance().getUserInfo().getName()));
        mine.getView().findViewById(R.id.mine_setting).performClick();
        Intent settings = shadowOf(mine.getActivity()).getNextStartedActivity();
        // The screen is built from the intent the mine tab started, and both bindings must survive
        // the reload.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals(screen.getString(R.string.setting_alread_bind), screen.tvWxAccount.getText().toString());
        assertEquals(screen.getString(R.string.setting_alread_bind), screen.tvAliPayState.getText().toString());
    }

    @Test
    public void unbindsAlipayAndBindingAnswersThatAlipayIsNotInstalled() throws Exception {
        // Account 2 lives in the shared server store; its current Alipay id is kept so the finally
        // block can restore it after the unbind empties it.
        AccountData.Account account = AccountData.of(server.getStore()).account(2);
        String bound = account.aliUserId;
        try {
            signIn(2, "13800000002", "wx-open-2", bound);
            SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
            assertEquals(screen.getString(R.string.setting_alread_bind), screen.tvAliPayState.getText().toString());
            // Tapping a bound Alipay row asks for confirmation; accepting clears the id on the
            // server, the label and the locally held user info.
            click(screen.rlAlipay);
            SignInScreensTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> account.aliUserId.isEmpty());
            waitFor(() -> screen.getString(R.string.setting_not_bind).equals(screen.tvAliPayState.getText().toString()));
            assertEquals("", AccountManager.getInstance().getUserInfo().getAliUserId());

            // The row is now unbound, so the same tap tries to bind, and with no Alipay app
            // present a toast reports it.
            click(screen.rlAlipay);
            SignInScreensTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> "支付宝未安装".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            account.aliUserId = bound;
        }
    }

    @Test
    public void unbindsWeChatAndBindingAnswersThatWeChatIsNotInstalled() throws Exception {
        AccountData.Account account = AccountData.of(server.getStore()).account(2);
        try {
            signIn(2, "13800000002", "wx-open-2", "");
            SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
            click(screen.rlWeChat);
            SignInScreensTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            // Accepting the dialog clears the server's openId for account 2, which the finally
            // block sets back.
            waitFor(() -> account.openId.isEmpty());
            waitFor(() -> screen.getString(R.string.setting_not_bind).equals(screen.tvWxAccount.getText().toString()));

            click(screen.rlWeChat);
            SignInScreensTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            // Checked without waiting: the not-installed message is already shown once the dialog
            // click and the looper idle have finished.
            assertEquals(screen.getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast());
        } finally {
            account.openId = "wx-open-2";
        }
    }

    @Test
    public void changingThePhoneOpensTheChangeScreenForItsResult() throws Exception {
        signIn(1, "13800000001", "", "");
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        // The phone row confirms through a dialog and then starts the change screen for a result,
        // tagged with bindPhoneRequestCode so the answer returns here.
        click(screen.rlTelephone);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        SignInScreensTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChangeBindPhoneActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(SettingActivity.bindPhoneRequestCode, next.requestCode);
    }

    @Test
    public void checksForANewVersion() throws Exception {
        signIn(1, "13800000001", "", "");
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        click(screen.rlUpdate);
        // While the server's latest version is unchanged, the check reports that the app is
        // current.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        AccountData.Version latest = AccountData.of(server.getStore()).latest;
        String current = latest.version;
        // Raising the server's latest version makes the same check open the upgrade screen; the
        // finally block puts the old value back.
        latest.version = "3.2.0";
        try {
            click(screen.rlUpdate);
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(UpgradeInfoActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            latest.version = current;
        }
    }

    @Test
    public void clearsTheCacheCallsTheServiceLineAndOpensHelpAndPushSettings() throws Exception {
        signIn(1, "13800000001", "", "");
        // Writes 2048 bytes into the cache directory before the screen opens, so it shows 2048 /
        // 1024 = 2.0KB, and 0.0B once cleared.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("2.0KB", screen.tvCache.getText().toString());
        click(screen.rlClearCache);
        assertEquals("0.0B", screen.tvCache.getText().toString());

        // With CALL_PHONE granted, confirming the service line starts an ACTION_CALL intent
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(screen.rlServicePhone);
        SignInScreensTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());

        click(screen.rlCommonProblems);
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(screen.rlPushMessage);
        assertEquals(MessagePushActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingOutEndsTheSessionAndOpensSignIn() {
        signIn(1, "13800000001", "", "");
        // Stores the token under the key the app keeps, so the test can check that signing out
        // clears it.
        PrefsStore.putString(RuntimeEnvironment.getApplication(), "KEY_WTHX_AUTH_TOKEN", AccountManager.getInstance().getToken());
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        click(screen.rlExit);
        // Signing out opens the sign-in screen, finishes settings, leaves AccountManager signed
        // out and clears the stored token to an empty string.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(!AccountManager.getInstance().isLoggedIn());
        assertEquals("", PrefsStore.getString(screen, "KEY_WTHX_AUTH_TOKEN", ""));
    }
}
