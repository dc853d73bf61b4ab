/*
 * Opens each region picker the way its caller does and checks what it hands back. EditChildInfo
 * asks AddressChoose's wheels with request code 21. SettingAddress and AddressSelect use
 * AreaSelect's and AddressSelect's single list, which refills one level at a time. The test reads
 * each picker's result from the AddressSelectedBean under "KEY_BACK_DATA", and feeds it back with
 * receiveResult so the caller's fields can be asserted. Levels arrive from the server, so every
 * pick waits until its entry is listed.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.DictionaryList;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import stubserver.Users;

/** The region pickers (AddressChoose wheels, AreaSelect and AddressSelect tabs) as their callers open them. */
public class AddressScreensTest extends WithServer {

    /** Signs out again, so that the next test class starts signed out. */
    @After
    public void signOut() {
        // The account singleton is dropped, so whatever sign-in a test set up does not leak into
        // the next class.
        AccountManager.instance = null;
    }

    /**
     * Reads the bean the picker put into its result intent. It throws if the picker never set a
     * result.
     */
    static AddressSelectedBean picked(Activity activity) {
        return (AddressSelectedBean) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_BACK_DATA");
    }

    @Test
    public void editChildInfoPicksItsRegionOnTheWheels() throws Exception {
        // The account gets an empty dictionary list before the edit screen is built.
        AccountManager.getInstance().setDictionary(new DictionaryList());
        EditChildInfoActivity edit = Robolectric.setupActivity(EditChildInfoActivity.class);
        edit.addressText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(AddressChooseActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(21, request.requestCode);

        final AddressChooseActivity choose = Robolectric.buildActivity(AddressChooseActivity.class, request.intent).setup().get();
        // The wheels fill from the server: one province, then its first city's counties. Waiting
        // for "锦江区" means all three wheels hold data.
        waitFor(() -> choose.countyNames.contains("锦江区"));
        assertEquals(1, choose.provinceNames.size());
        assertEquals("四川省", choose.provinceNames.get(0));
        // Choosing a city reloads the county wheel, so "广汉市" is waited for before it is selected.
        choose.cityWv.selectItem(choose.cityNames.indexOf("德阳市"));
        waitFor(() -> choose.countyNames.contains("广汉市"));
        choose.countyWv.selectItem(choose.countyNames.indexOf("广汉市"));
        choose.findViewById(R.id.tv_common_confirm).performClick();
        assertTrue(choose.isFinishing());
        AddressSelectedBean bean = picked(choose);
        assertEquals("5106", bean.getCityCode());
        assertEquals("510681", bean.getCountyCode());

        // Passes the picker's result intent back to the edit screen. The screen joins the three
        // names with spaces and keeps province code "51" and the county code.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("四川省 德阳市 广汉市", edit.addressText.getText().toString());
        assertEquals("51", edit.provinceCode);
        assertEquals("510681", edit.countyCode);
    }

    @Test
    public void addressChooseCancelReturnsNothing() {
        AddressChooseActivity choose = Robolectric.setupActivity(AddressChooseActivity.class);
        choose.findViewById(R.id.tv_common_cancel).performClick();
        assertTrue(choose.isFinishing());
        // Cancelling finishes the screen with RESULT_CANCELED and no intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(choose).getResultCode());
    }

    /**
     * Clicks the first adapter item equal to name, giving position and id both as i and a null
     * view. It throws if no item matches, so a mistyped name fails the test at once.
     */
    static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    static boolean lists(ListView list, String name) {
        // Before the first level loads the list has no adapter. Returning false then lets waitFor
        // keep polling instead of failing on null.
        if (list.getAdapter() == null) return false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (name.equals(list.getAdapter().getItem(i))) return true;
        return false;
    }

    @Test
    public void settingAddressPicksTheRegionInAreaSelectAndSavesTheAddress() throws Exception {
        Users.User user = new Users.User();
        user.id = server.getStore().nextId();
        user.nickname = "家长" + user.id;
        // The user is added to the server store while holding the users list's lock, since the
        // server reads that list from its own thread.
        synchronized (Users.of(server.getStore())) {
            Users.of(server.getStore()).users.add(user);
        }
        AccountManager.instance = null;
        // Signs in as this new user, so the save later lands on this user's record.
        AccountManager.getInstance().setToken(server.getStore().issueToken(user.id));
        AccountManager.getInstance().setUserInfo(new UserInfo());

        final SettingAddressActivity setting = Robolectric.setupActivity(SettingAddressActivity.class);
        setting.addressInput.setText("人民南路四段1号");
        setting.titleRightTextView.performClick();
        // Saving with a street but no region is refused with a toast before any request is sent.
        assertEquals("请选择省市区县", ShadowToast.getTextOfLatestToast());
        setting.addressText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(AreaSelectActivity.class.getName(), request.intent.getComponent().getClassName());

        final AreaSelectActivity area = Robolectric.buildActivity(AreaSelectActivity.class, request.intent).setup().get();
        // One ListView shows every level. Each pick replaces its items with the next level, which
        // is why every pick waits for its entry.
        final ListView list = area.selector.getListView();
        waitFor(() -> lists(list, "四川省"));
        pick(list, "四川省");
        waitFor(() -> lists(list, "成都市"));
        pick(list, "成都市");
        waitFor(() -> lists(list, "武侯区"));
        pick(list, "武侯区");
        // Going back returns the county picked so far as the result.
        area.titleBackView.performClick();
        assertEquals("武侯区", picked(area).getCountyName());
        shadowOf(setting).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("四川省 成都市 武侯区", setting.addressText.getText().toString());

        setting.addressInput.setText("1号");
        setting.titleRightTextView.performClick();
        // "1号" is refused as too short.
        assertEquals("地址太短", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are trimmed before saving: the record stores "人民南路四段1号".
        setting.addressInput.setText(" 人民南路四段1号 ");
        setting.titleRightTextView.performClick();
        waitFor(setting::isFinishing);
        assertEquals("人民南路四段1号", user.address);
        assertEquals("510107", user.county);
        assertEquals("武侯区", user.countyName);
        // The local user info is updated too, including the city name that came from the picker.
        UserInfo info = AccountManager.getInstance().getUserInfo();
        assertEquals("人民南路四段1号", info.getAddress());
        assertEquals("成都市", info.getCityName());
    }

    @Test
    public void addressSelectGoesBackToATabAndReturnsTheCounty() throws Exception {
        final AddressSelectActivity select = Robolectric.setupActivity(AddressSelectActivity.class);
        final ListView list = select.selector.getListView();
        waitFor(() -> lists(list, "重庆市"));
        pick(list, "重庆市");
        // After "重庆市" the city level also lists "重庆市", so the wait also needs "四川省" to be gone to
        // be sure the level changed.
        waitFor(() -> lists(list, "重庆市") && !lists(list, "四川省"));
        select.selector.getTabs().get(0).view.performClick();
        // Tapping the first tab brings the province list back with no wait, so its items are
        // refilled without a new request.
        assertTrue(lists(list, "四川省"));
        pick(list, "四川省");
        waitFor(() -> lists(list, "绵阳市"));
        pick(list, "绵阳市");
        waitFor(() -> lists(list, "涪城区"));
        // The screen stays open through the province and city picks and finishes on the county
        // pick.
        assertFalse(select.isFinishing());
        pick(list, "涪城区");
        assertTrue(select.isFinishing());
        AddressSelectedBean bean = picked(select);
        assertEquals("四川省", bean.getProvinceName());
        assertEquals("5107", bean.getCityCode());
        assertEquals("510703", bean.getCountyCode());
    }
}
