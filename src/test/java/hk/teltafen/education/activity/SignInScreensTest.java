/*
 * Robolectric tests drive the sign-in, registration and phone-binding screens against the
 * inherited server, reading the verification codes it records through AccountData. Each test
 * starts signed out, with fresh account and activity singletons and no recent tap. The sign-in
 * screen asks for codes of kind 4, phone binding of kind 2 and registration of kind 0, and a
 * successful flow ends signed in on MainActivity. The static clickDialogButton helper is shared
 * with the settings tests, and nextStarted takes the next started activity off the queue and
 * returns its class name.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;

import manager.ActivityManager;

import stubserver.AccountData;
import stubserver.Users;

import util.DistanceUtils;
import util.PrefsStore;

/** Sign-in, registration and binding a phone to a new third-party account. */
public class SignInScreensTest extends WithServer {

    /**
     * Dropping the singletons and zeroing lastClickTime gives each test a signed-out state in
     * which the first tap counts.
     */
    @Before
    public void signedOut() {
        AccountManager.instance = null;
        ActivityManager.instance = null;
        DistanceUtils.lastClickTime = 0;
    }

    /**
     * Gives the test a view of the account data held in the server's store.
     */
    static AccountData account() {
        return AccountData.of(server.getStore());
    }

    /**
     * Expects the latest dialog to be an androidx AlertDialog and idles the main looper after the
     * click so the work the button posts runs before the caller checks the result.
     */
    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next one; null
     * means nothing was started.
     */
    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void signsInWithTheCodeTheServerSent() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.phoneEdit.setText("13800000001");
        login.sendCodeView.performClick();
        // The server records the code it sent, so the test waits for it and then for the button to
        // show the countdown.
        waitFor(() -> account().code(4, "13800000001") != null);
        waitFor(() -> login.sendCodeView.getText().toString().endsWith("后重新获取"));

        // Typing the recorded code signs in as user 1; the token saved in preferences maps back to
        // that user in the store.
        login.passwordEdit.setText(account().code(4, "13800000001"));
        login.loginButton.performClick();
        waitFor(() -> AccountManager.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertTrue(login.isFinishing());
        assertEquals("小明妈妈", AccountManager.getInstance().getUserInfo().getName());
        assertEquals(1, server.getStore().userOf(PrefsStore.getString(login, "KEY_WTHX_AUTH_TOKEN", "")));
    }

    @Test
    public void aWrongCodeOrAnInvalidPhoneDoesNotSignIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A 7-digit number is refused before any request, so no countdown starts.
        login.phoneEdit.setText("1380000");
        login.sendCodeView.performClick();
        login.passwordEdit.setText("123456");
        login.loginButton.performClick();
        assertFalse(login.isCountingDown);

        // A valid number with a code the server never issued is rejected with a toast, and nothing
        // is started.
        login.phoneEdit.setText("13800000002");
        login.loginButton.performClick();
        waitFor(() -> ShadowToast.shownToastCount() >= 1);
        assertNull(nextStarted(login));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertTrue(ShadowToast.showedToast("验证码错误"));
    }

    @Test
    public void anUnregisteredPhoneGetsNoCodeAndTheCountdownStops() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // An unregistered number starts the countdown at once; the server sends no code, and the
        // countdown stops with the button label restored.
        login.phoneEdit.setText("13912345678");
        login.sendCodeView.performClick();
        assertTrue(login.isCountingDown);
        waitFor(() -> !login.isCountingDown);
        assertEquals(login.getString(R.string.send_code), login.sendCodeView.getText().toString());
        assertNull(account().code(4, "13912345678"));
    }

    @Test
    public void weChatAndAlipaySignInAnswerThatTheyAreNotInstalled() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // WeChat's not-installed message appears during the dialog click, while Alipay's arrives
        // later and needs waitFor.
        login.wechatIcon.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(login.getString(R.string.not_installed_wechat), ShadowToast.getTextOfLatestToast());

        login.alipayIcon.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "支付宝未安装".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(login));
    }

    @Test
    public void aNewAlipayUserIsSentToBindAPhoneAndThenSignedIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Calls the Alipay sign-in request directly with an auth code the server does not link to
        // any user.
        login.loginApi.alipayLogin("auth-new", 1010, login.getRequestTag());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // A new Alipay user is sent to bind a phone with bind_type 2, its Alipay user id and an
        // access token.
        assertEquals(2, bind.getIntExtra("bind_type", 0));
        String aliUserId = bind.getStringExtra("alipay_user_id");
        assertNotNull(bind.getStringExtra("access_token"));

        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        screen.phoneEdit.setText("13955550001");
        screen.sendCodeView.performClick();
        waitFor(() -> account().code(2, "13955550001") != null);
        // The binding screen asks for a code of kind 2, and submitting the recorded code signs in.
        screen.codeEdit.setText(account().code(2, "13955550001"));
        screen.submitView.performClick();
        waitFor(() -> AccountManager.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(), nextStarted(screen));
        int userId = server.getStore().userOf(AccountManager.getInstance().getToken());
        // The server creates a user with the bound phone and links the Alipay id to that user.
        assertEquals("13955550001", Users.of(server.getStore()).byId(userId).phone);
        assertEquals(aliUserId, account().account(userId).aliUserId);

        // The same Alipay user now signs in at once.
        login.loginApi.alipayLogin("auth-new", 1010, login.getRequestTag());
        // The Alipay id is now linked, so the same call signs in and finishes the sign-in screen
        // without binding again.
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login));
    }

    @Test
    public void bindingRefusesAWrongCode() throws Exception {
        // The binding intent is built by hand with the extras the sign-in screen would pass.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("bind_type", 2).putExtra("alipay_user_id", "2088999").putExtra("KEY_NICKNAME", "支付宝用户")
                .putExtra("access_token", "t");
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        screen.phoneEdit.setText("13955550002");
        // No code was requested, so 000000 is rejected with a toast and nothing is started.
        screen.codeEdit.setText("000000");
        screen.submitView.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertNull(nextStarted(screen));
    }

    @Test
    public void registersWithACodeAndHandsThePhoneBackToSignIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.registerView.performClick();
        // The register link starts RegisterActivity; the same intent is used below to build it and
        // then to deliver its result.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        register.phoneEdit.setText("13966660001");
        register.sendCodeView.performClick();
        waitFor(() -> account().code(0, "13966660001") != null);
        register.passwordEdit.setText(account().code(0, "13966660001"));
        register.registerButton.performClick();
        // Registering with the recorded kind-0 code creates the user and finishes with RESULT_OK.
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertNotNull(Users.of(server.getStore()).byPhone("13966660001"));

        // Handing the result to the sign-in screen fills its phone field with the registered
        // number.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals("13966660001", login.phoneEdit.getText().toString());
    }

    @Test
    public void registrationNeedsTheAgreementAndAnUnregisteredPhone() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // The agreement starts checked; one tap unchecks it, and registering is then refused with
        // a toast.
        register.agreeLayout.performClick();
        assertEquals(View.GONE, register.agreeIcon.getVisibility());
        register.phoneEdit.setText("13966660002");
        register.passwordEdit.setText("123456");
        register.registerButton.performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        register.agreeLayout.performClick();
        assertEquals(View.VISIBLE, register.agreeIcon.getVisibility());

        // An already registered number gets no code; the countdown stops and the screen stays
        // open.
        register.phoneEdit.setText("13800000001");
        register.sendCodeView.performClick();
        waitFor(() -> !register.isCountingDown);
        assertNull(account().code(0, "13800000001"));
        assertFalse(register.isFinishing());
    }
}
