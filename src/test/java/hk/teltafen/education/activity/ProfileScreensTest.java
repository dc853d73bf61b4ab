/*
 * Drives the parent's profile editors (nickname, signature, bound phone) and the personal center
 * with its gender and avatar popups, checking both the screens and the user record kept by the
 * server from WithServer. signIn builds a new user for each test, and the phone number and
 * nickname are derived from that user's id, so one test's edits never reach another test's user.
 * Server answers arrive on other threads, so assertions wait with waitFor. Phone tests use codeFor
 * to read the code the server stored, and personal center tests call later() before a row tap so
 * the double-tap guard lets it through.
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
import android.view.View;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelector;

import java.time.Duration;

import account.AccountManager;

import hk.teltafen.education.R;

import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.UserInfo;

import util.GMLocationUtils;

import stubserver.ChildData;
import stubserver.Users;

/** The parent's profile screens against the server stand-in; each signs in a parent of its own. */
public class ProfileScreensTest extends WithServer {

    /** Signs out again, so that the next test class starts signed out. */
    @After
    public void signOut() {
        // Clearing the shared manager drops the token and user info that signIn stored for this
        // test's user.
        AccountManager.instance = null;
    }
    /**
     * This is the server-side record of this test's parent, and tests read its fields to see what
     * a screen saved on the server.
     */
    Users.User user;

    /** A new parent per test, so the stored profile starts the same each time. */
    @Before
    public void signIn() {
        // The user list is locked while adding because the server reads it while handling requests
        // on other threads.
        Users users = Users.of(server.getStore());
        user = new Users.User();
        user.id = server.getStore().nextId();
        // The id is padded to eight digits, so id 42 gives 13900000042, an 11-digit number unique
        // to this user.
        user.phone = "139" + String.format("%08d", user.id);
        // The second nickname test expects back to return exactly this name.
        user.nickname = "家长" + user.id;
        user.gender = 1;
        user.roleType = 1;
        synchronized (users) {
            users.users.add(user);
        }
        // The manager is reset before the token is set, so getInstance() returns a manager with
        // nothing left from earlier tests, holding the token the store issued for this user's id.
        AccountManager.instance = null;
        AccountManager.getInstance().setToken(server.getStore().issueToken(user.id));
        // This is the local copy of the profile that screens read, so ChangeBindPhoneActivity
        // shows this phone as the current one.
        UserInfo info = new UserInfo();
        info.setId(user.id);
        info.setUsername(user.phone);
        info.setPhone(user.phone);
        info.setName(user.nickname);
        AccountManager.getInstance().setUserInfo(info);
        // Zeroing the last click time keeps a tap from an earlier test from counting as a double
        // tap.
        GMLocationUtils.lastClickTime = 0;
    }

    @Test
    public void settingNameSavesTheNicknameAndReturnsIt() throws Exception {
        // The old nickname goes in the extra so that back can return it unchanged.
        Intent intent = new Intent().putExtra(SettingNameActivity.EXTRA_KEY_NAME, user.nickname);
        final SettingNameActivity activity = Robolectric.buildActivity(SettingNameActivity.class, intent).setup().get();
        // The typed name has spaces around it, and the assertion below expects the saved nickname
        // to be trimmed.
        activity.nameInput.setText("  新昵称" + user.id + " ");
        // The title's right-hand text acts as the save button.
        activity.titleRightTextView.performClick();
        waitFor(activity::isFinishing);
        // This checks that the server's record received the trimmed name, not only the screen.
        assertEquals("新昵称" + user.id, user.nickname);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(user.nickname, shadowOf(activity).getResultIntent().getStringExtra(SettingNameActivity.EXTRA_KEY_NAME));
    }

    @Test
    public void settingNameRefusesAnEmptyOrTakenNameAndBackReturnsTheOldOne() throws Exception {
        Intent intent = new Intent().putExtra(SettingNameActivity.EXTRA_KEY_NAME, user.nickname);
        final SettingNameActivity activity = Robolectric.buildActivity(SettingNameActivity.class, intent).setup().get();
        // Clearing empties the field and hides the clear button, which leaves nothing to save.
        activity.clearButton.performClick();
        assertEquals("", activity.nameInput.getText().toString());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        activity.titleRightTextView.performClick();
        // An empty name is refused before any request is made, so the toast is already there
        // without waiting.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        // This name must already belong to another user in the store's data, and the refusal comes
        // back from the server, hence the waitFor.
        activity.nameInput.setText("小明妈妈");
        activity.titleRightTextView.performClick();
        waitFor(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // Back returns the nickname the screen was opened with, not the name last typed.
        activity.onBackPressed();
        assertEquals("家长" + user.id, shadowOf(activity).getResultIntent().getStringExtra(SettingNameActivity.EXTRA_KEY_NAME));
    }

    @Test
    public void welfareSavesTheSignatureAndCountsItsLength() throws Exception {
        // Passing an empty signature means the first save attempt is refused.
        Intent intent = new Intent().putExtra(WelfareActivity.EXTRA_NAME, "");
        final WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class, intent).setup().get();
        activity.titleRightTextView.performClick();
        assertEquals("个性签名不能为空", ShadowToast.getTextOfLatestToast());
        activity.nameInput.setText("每天进步一点点");
        // The counter shows the typed length out of 20, so seven characters give 7/20.
        assertEquals("7/20", activity.countView.getText().toString());
        activity.titleRightTextView.performClick();
        waitFor(activity::isFinishing);
        assertEquals("每天进步一点点", user.personalSignature);
        assertEquals("每天进步一点点", shadowOf(activity).getResultIntent().getStringExtra(WelfareActivity.EXTRA_NAME));
    }

    /**
     * Looks up the latest code the server stored under a user's id, locking the ChildData object
     * just as the server does when it writes. If no code has been sent yet, get returns null and
     * reading .code throws, so callers wait for the send toast first.
     */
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
        // This asks for a code for the current phone; on success a toast appears and the countdown
        // starts.
        activity.getCodeButton.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isCounting);
        // In the verify step the code is typed into newPhoneInput, because this screen uses the
        // same two inputs in both steps.
        activity.newPhoneInput.setText(codeFor(user.id));
        // verifyLayout submits the code for the old phone; when the server accepts it, the
        // new-phone step appears and the countdown stops.
        activity.verifyLayout.performClick();
        waitFor(() -> activity.newPhoneLayout.getVisibility() == View.VISIBLE);
        assertFalse(activity.isCounting);

        // The other prefix with the same id gives a phone that no other user in these tests holds.
        String newPhone = "137" + String.format("%08d", user.id);
        activity.currentPhoneInput.setText(newPhone);
        activity.getCodeButton.performClick();
        // Waits until a code is stored under this user's id before reading it.
        waitFor(() -> ChildData.of(server.getStore()).phoneCodes.containsKey(user.id));
        activity.newPhoneInput.setText(codeFor(user.id));
        // newPhoneLayout submits the new phone with its code, and the screen finishes once the
        // server has bound it.
        activity.newPhoneLayout.performClick();
        waitFor(activity::isFinishing);
        assertEquals(newPhone, user.phone);
        // The new phone must reach the server's record, the local user info and the result extra.
        assertEquals(newPhone, AccountManager.getInstance().getUserInfo().getPhone());
        assertEquals(newPhone, shadowOf(activity).getResultIntent().getStringExtra(ChangeBindPhoneActivity.BIND_PHONE_EXTRA));
    }

    @Test
    public void changeBindPhoneRefusesAWrongCodeAnotherPhoneAndARegisteredNewPhone() throws Exception {
        final ChangeBindPhoneActivity activity = Robolectric.setupActivity(ChangeBindPhoneActivity.class);
        // This number is not the user's phone, so asking for a code is refused.
        activity.currentPhoneInput.setText("13800000002");
        activity.getCodeButton.performClick();
        waitFor(() -> "手机号与本账号不匹配".equals(ShadowToast.getTextOfLatestToast()));

        activity.resetUi();
        activity.currentPhoneInput.setText(user.phone);
        activity.getCodeButton.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Chooses a code sure to differ from the stored one: 111111 if the stored code is 000000,
        // otherwise 000000.
        activity.newPhoneInput.setText("000000".equals(codeFor(user.id)) ? "111111" : "000000");
        activity.verifyLayout.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code, the new-phone step stays hidden.
        assertEquals(View.GONE, activity.newPhoneLayout.getVisibility());

        activity.newPhoneInput.setText(codeFor(user.id));
        activity.verifyLayout.performClick();
        waitFor(() -> activity.newPhoneLayout.getVisibility() == View.VISIBLE);
        // This number must be registered to another user in the store's data, and the refusal also
        // empties the input.
        activity.currentPhoneInput.setText("13800000001");
        activity.getCodeButton.performClick();
        waitFor(() -> "该手机号已注册,请重新输入未注册的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.currentPhoneInput.getText().toString());
    }

    @Test
    public void changeBindPhoneCountsDownBeforeAnotherCode() throws Exception {
        final ChangeBindPhoneActivity activity = Robolectric.setupActivity(ChangeBindPhoneActivity.class);
        activity.getCodeButton.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The pattern accepts only 50s to 59s.
        assertTrue(activity.getCodeButton.getText().toString().matches("5\\ds"));
        String first = codeFor(user.id);
        // A tap during the countdown sends nothing, so the stored code is unchanged.
        activity.getCodeButton.performClick();
        assertEquals(first, codeFor(user.id));
        // Shortening the remaining seconds lets the countdown end quickly.
        activity.countdownSeconds = 1;
        waitFor(() -> !activity.isCounting);
        assertEquals("获取验证码", activity.getCodeButton.getText().toString());
    }

    /**
     * Returns the content of the popup shown last, where the gender and avatar rows put their
     * choice buttons.
     */
    static View popupView() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A user's next tap comes later than the double-tap guard. */
    static void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    @Test
    public void personalCenterShowsTheProfileAndOpensItsEditors() throws Exception {
        // The screen fills its labels from the stored user info, so the fields are set before it
        // is created.
        UserInfo info = AccountManager.getInstance().getUserInfo();
        info.setGender(1);
        info.setPersonalSignature("加油");
        info.setProvinceName("四川省");
        info.setAddress("人民南路");
        PersonalCenterActivity activity = Robolectric.setupActivity(PersonalCenterActivity.class);
        assertEquals(user.nickname, activity.nameText.getText().toString());
        assertEquals("男", activity.genderText.getText().toString());
        // The province and the address are joined with a single space.
        assertEquals("四川省 人民南路", activity.addressText.getText().toString());
        assertEquals("加油", activity.signatureText.getText().toString());

        later();
        activity.nameRow.performClick();
        // The name row opens the name editor for a result and passes the current nickname under
        // KEY_NAME.
        ShadowActivity.IntentForResult name = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingNameActivity.class.getName(), name.intent.getComponent().getClassName());
        assertEquals(user.nickname, name.intent.getStringExtra("KEY_NAME"));
        // Handing back a result as the editor would updates both the label and the stored user
        // info.
        shadowOf(activity).receiveResult(name.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_NAME", "新名字"));
        assertEquals("新名字", activity.nameText.getText().toString());
        assertEquals("新名字", info.getName());

        later();
        activity.signatureRow.performClick();
        ShadowActivity.IntentForResult signature = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WelfareActivity.class.getName(), signature.intent.getComponent().getClassName());
        // The signature tap was just made, so the clock moves on again before the address row.
        later();
        activity.addressRow.performClick();
        assertEquals(SettingAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // No later() precedes this tap, so it falls inside the guard's window.
        activity.addressRow.performClick();
        assertNull("a double tap opens nothing more", shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void personalCenterSavesTheGenderPicked() throws Exception {
        final PersonalCenterActivity activity = Robolectric.setupActivity(PersonalCenterActivity.class);
        later();
        activity.genderRow.performClick();
        // The female button sends the gender to the server, and the label changes only once the
        // server answers.
        popupView().findViewById(R.id.btn_female).performClick();
        waitFor(() -> "女".equals(activity.genderText.getText().toString()));
        // The female choice is stored as 2, both on the server and locally.
        assertEquals(2, user.gender);
        assertEquals(2, AccountManager.getInstance().getUserInfo().getGender());
    }

    @Test
    public void personalCenterUploadsTheAvatarPickedFromTheGallery() throws Exception {
        // The static gallery list is what the picker returns; the picture's bytes are read back as
        // AVATAR at the end.
        PictureSelector.GALLERY.add(CommentScreensTest.picture("me.png", "AVATAR").getPath());
        // valueOf turns a missing avatar into "null", so the wait can compare even when the user
        // had no avatar.
        final String before = String.valueOf(user.avatar);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            final PersonalCenterActivity activity = Robolectric.setupActivity(PersonalCenterActivity.class);
            later();
            activity.avatarRow.performClick();
            popupView().findViewById(R.id.btn_gallery).performClick();
            CommentScreensTest.pick(activity);
            // Waits until the server's record has a new avatar path and the local URL ends with
            // that path.
            waitFor(() -> user.avatar != null && !before.equals(user.avatar) && AccountManager.getInstance().getUserInfo().getAvatar().endsWith(user.avatar));
            String url = AccountManager.getInstance().getUserInfo().getAvatar();
            assertEquals(url, server.baseUrl() + user.avatar);
            // The file name after the last slash finds the upload in the store, and its bytes must
            // match the picture's.
            assertEquals("AVATAR", new String(server.getStore().file(url.substring(url.lastIndexOf('/') + 1)).bytes, "UTF-8"));
        } finally {
            // GALLERY is static, so it is emptied even on failure to keep it from feeding later
            // pickers.
            PictureSelector.GALLERY.clear();
        }
    }

    @Test
    public void personalCenterWithoutStoragePermissionOpensNoPicker() {
        PersonalCenterActivity activity = Robolectric.setupActivity(PersonalCenterActivity.class);
        later();
        // No storage permission is granted in this test, so the avatar row shows the refusal
        // toast.
        activity.avatarRow.performClick();
        assertEquals("拒绝", ShadowToast.getTextOfLatestToast());
    }
}
