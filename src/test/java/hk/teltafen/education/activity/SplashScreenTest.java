/*
 * Drives the splash activity under Robolectric against the stub server and checks which screen it
 * starts next. Without a session, or with a token the server rejects, it goes to sign-in; when the
 * server's latest version is newer, the upgrade screen comes first; with a valid stored token it
 * opens the main screen, or the message list when started from a push. Each test resets the
 * account and activity singletons first, and most grant the permissions up front so the start does
 * not stop at the refusal dialog. The next screen starts asynchronously, so tests read it through
 * waitForNext.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import account.AccountManager;

import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.AppInfo;

import manager.ActivityManager;

import stubserver.AccountData;

import util.PrefsStore;

/** The start: permissions, the version check, then sign-in or the main screen (or a push's screen). */
public class SplashScreenTest extends WithServer {

    @Before
    public void freshStart() {
        // Nulling both singletons makes the next getInstance build fresh managers, so a token or
        // version flag left by an earlier test cannot decide this test's path.
        AccountManager.instance = null;
        ActivityManager.instance = null;
    }

    static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting every permission in the splash's set keeps it from showing the refusal dialog,
        // which would hold the start until a button is pressed.
        shadowOf(app).grantPermissions(SplashActivity.PERMISSIONS_Q);
    }

    static Intent waitForNext(Activity activity) throws Exception {
        // Peeking leaves the intent queued, and getNextStartedActivity then removes it, so a later
        // call sees the following start rather than this one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutASessionTheStartOpensSignIn() throws Exception {
        grantAll();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The stub's latest version is not newer here, so the check leaves the upgrade flag unset.
        assertTrue(!AccountManager.getInstance().hasNewVersion());
    }

    @Test
    public void refusedPermissionsAreToldOfAndTheStartGoesOn() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // No permissions were granted, so nothing starts until the dialog is answered.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        SignInScreensTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedBeforeTheStartGoesOn() throws Exception {
        grantAll();
        AccountData.Version latest = AccountData.of(server.getStore()).latest;
        String current = latest.version;
        // The test expects 9.0.0 to count as newer than the installed version; the finally block
        // restores the shared stub data so later tests see the usual version.
        latest.version = "9.0.0";
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            Intent upgrade = waitForNext(splash);
            assertEquals(UpgradeInfoActivity.class.getName(), upgrade.getComponent().getClassName());
            AppInfo info = (AppInfo) upgrade.getSerializableExtra("KEY_DATA");
            assertEquals("9.0.0", info.getVersion());
            // The download link is built on the stub server's base URL.
            assertTrue(info.getUrl().startsWith(server.baseUrl()));
            assertTrue(AccountManager.getInstance().hasNewVersion());

            // Delivering RESULT_OK as if the upgrade screen had closed lets the splash go on to
            // its normal start.
            shadowOf(splash).receiveResult(upgrade, Activity.RESULT_OK, null);
            assertEquals(LoginActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        } finally {
            latest.version = current;
        }
    }

    @Test
    public void aStoredSessionOpensTheMainScreenOrThePushedScreen() throws Exception {
        grantAll();
        Application app = RuntimeEnvironment.getApplication();
        // The stub store issues a token for user 1, and it is stored under the prefs key that the
        // assertions show the splash reads.
        String token = server.getStore().issueToken(1);
        PrefsStore.putString(app, "KEY_WTHX_AUTH_TOKEN", token);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertEquals(token, AccountManager.getInstance().getToken());
        // The phone number is the one the stub account for user 1 holds.
        assertEquals("13800000001", AccountManager.getInstance().getUserInfo().getPhone());

        // No @Before runs between the two starts, so the session from the first part is still held
        // while the push extra sends this splash to the message list with KEY_TYPE passed on.
        Intent push = new Intent(app, SplashActivity.class).putExtra("KEY_TYPE", "notify");
        SplashActivity fromPush = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        Intent list = waitForNext(fromPush);
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("notify", list.getStringExtra("KEY_TYPE"));
    }

    @Test
    public void anEndedSessionOpensSignIn() throws Exception {
        grantAll();
        // The stub server does not know this token, so the session check fails and the account
        // ends signed out.
        PrefsStore.putString(RuntimeEnvironment.getApplication(), "KEY_WTHX_AUTH_TOKEN", "tk-ended");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertTrue(!AccountManager.getInstance().isLoggedIn());
    }
}
