package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.UserInfo;

import stubserver.ChildData;
import stubserver.Users;

/** The parent's profile screens against the server stand-in; each signs in a parent of its own. */
public class ProfileScreensTest extends WithServer {
    Users.User user;

    /** A new parent per test, so the stored profile starts the same each time. */
    @Before
    public void signIn() {
        Users users = Users.of(server.getStore());
        user = new Users.User();
        user.id = server.getStore().nextId();
        user.phone = "139" + String.format("%08d", user.id);
        user.nickname = "家长" + user.id;
        user.gender = 1;
        user.roleType = 1;
        synchronized (users) {
            users.users.add(user);
        }
        AccountManager.instance = null;
        AccountManager.getInstance().setToken(server.getStore().issueToken(user.id));
        UserInfo info = new UserInfo();
        info.setId(user.id);
        info.setUsername(user.phone);
        info.setPhone(user.phone);
        info.setName(user.nickname);
        AccountManager.getInstance().setUserInfo(info);
    }

    @Test
    public void settingNameSavesTheNicknameAndReturnsIt() throws Exception {
        Intent intent = new Intent().putExtra(SettingNameActivity.EXTRA_KEY_NAME, user.nickname);
        final SettingNameActivity activity = Robolectric.buildActivity(SettingNameActivity.class, intent).setup().get();
        activity.nameInput.setText("  新昵称" + user.id + " ");
        activity.titleRightTextView.performClick();
        waitFor(activity::isFinishing);
        assertEquals("新昵称" + user.id, user.nickname);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(user.nickname, shadowOf(activity).getResultIntent().getStringExtra(SettingNameActivity.EXTRA_KEY_NAME));
    }

    @Test
    public void settingNameRefusesAnEmptyOrTakenNameAndBackReturnsTheOldOne() throws Exception {
        Intent intent = new Intent().putExtra(SettingNameActivity.EXTRA_KEY_NAME, user.nickname);
        final SettingNameActivity activity = Robolectric.buildActivity(SettingNameActivity.class, intent).setup().get();
        activity.clearButton.performClick();
        assertEquals("", activity.nameInput.getText().toString());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        activity.titleRightTextView.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        activity.nameInput.setText("小明妈妈");
        activity.titleRightTextView.performClick();
        waitFor(() -> "昵称已被占用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("家长" + user.id, shadowOf(activity).getResultIntent().getStringExtra(SettingNameActivity.EXTRA_KEY_NAME));
    }

    @Test
    public void welfareSavesTheSignatureAndCountsItsLength() throws Exception {
        Intent intent = new Intent().putExtra(WelfareActivity.EXTRA_NAME, "");
        final WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class, intent).setup().get();
        activity.titleRightTextView.performClick();
        assertEquals("个性签名不能为空", ShadowToast.getTextOfLatestToast());
        activity.nameInput.setText("每天进步一点点");
        assertEquals("7/20", activity.countView.getText().toString());
        activity.titleRightTextView.performClick();
        waitFor(activity::isFinishing);
        assertEquals("每天进步一点点", user.personalSignature);
        assertEquals("每天进步一点点", shadowOf(activity).getResultIntent().getStringExtra(WelfareActivity.EXTRA_NAME));
    }

    static String codeFor(int userId) {
        ChildData data = ChildData.of(server.getStore());
        synchronized (data) {
            return data.phoneCodes.get(userId).code;
        }
    }

    @Test
    public void changeBindPhoneVerifiesTheOldPhoneThenBindsTheNewOne() throws Exception {
        final ChangeBindPhoneActivity activity = Robolectric.setupActivity(ChangeBindPhoneActivity.class);
        assertEquals(user.phone, activity.currentPhoneInput.getText().toString());
        activity.getCodeButton.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isCounting);
        activity.newPhoneInput.setText(codeFor(user.id));
        activity.verifyLayout.performClick();
        waitFor(() -> activity.newPhoneLayout.getVisibility() == View.VISIBLE);
        assertFalse(activity.isCounting);

        String newPhone = "137" + String.format("%08d", user.id);
        activity.currentPhoneInput.setText(newPhone);
        activity.getCodeButton.performClick();
        waitFor(() -> ChildData.of(server.getStore()).phoneCodes.containsKey(user.id));
        activity.newPhoneInput.setText(codeFor(user.id));
        activity.newPhoneLayout.performClick();
        waitFor(activity::isFinishing);
        assertEquals(newPhone, user.phone);
        assertEquals(newPhone, AccountManager.getInstance().getUserInfo().getPhone());
        assertEquals(newPhone, shadowOf(activity).getResultIntent().getStringExtra(ChangeBindPhoneActivity.BIND_PHONE_EXTRA));
    }

    @Test
    public void changeBindPhoneRefusesAWrongCodeAnotherPhoneAndARegisteredNewPhone() throws Exception {
        final ChangeBindPhoneActivity activity = Robolectric.setupActivity(ChangeBindPhoneActivity.class);
        activity.currentPhoneInput.setText("13800000002");
        activity.getCodeButton.performClick();
        waitFor(() -> "手机号与本账号不匹配".equals(ShadowToast.getTextOfLatestToast()));

        activity.resetUi();
        activity.currentPhoneInput.setText(user.phone);
        activity.getCodeButton.performClick();
        waitFor(() -> ChildData.of(server.getStore()).phoneCodes.containsKey(user.id));
        activity.newPhoneInput.setText("000000".equals(codeFor(user.id)) ? "111111" : "000000");
        activity.verifyLayout.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.newPhoneLayout.getVisibility());

        activity.newPhoneInput.setText(codeFor(user.id));
        activity.verifyLayout.performClick();
        waitFor(() -> activity.newPhoneLayout.getVisibility() == View.VISIBLE);
        activity.currentPhoneInput.setText("13800000001");
        activity.getCodeButton.performClick();
        waitFor(() -> "该手机号已注册,请重新输入未注册的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.currentPhoneInput.getText().toString());
    }

    @Test
    public void changeBindPhoneCountsDownBeforeAnotherCode() throws Exception {
        final ChangeBindPhoneActivity activity = Robolectric.setupActivity(ChangeBindPhoneActivity.class);
        activity.getCodeButton.performClick();
        waitFor(() -> activity.getCodeButton.getText().toString().matches("5\\d s|5\\ds"));
        String first = codeFor(user.id);
        activity.getCodeButton.performClick();
        assertEquals(first, codeFor(user.id));
        activity.countdownSeconds = 1;
        waitFor(() -> !activity.isCounting);
        assertEquals("获取验证码", activity.getCodeButton.getText().toString());
    }
}
