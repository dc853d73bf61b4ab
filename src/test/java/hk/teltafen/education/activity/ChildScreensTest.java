/*
 * Exercises the child screens while signed in as parent 1, with a guardianship dictionary of two
 * entries. Tests open each activity, wait for its server answer by polling fields such as
 * response, then tap rows, tabs, pickers and buttons. Each then checks the next started intent,
 * the activity result or the child record in the server's ChildData. Rows are found by laying out
 * the RecyclerView so that its child views exist, then matching the name text. The signIn setup
 * runs before each test; one test switches to parent 2 to reach a child that parent 1 does not
 * have.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.ChildrenListResponse;
import hk.teltafen.education.http.bean.Dictionary;
import hk.teltafen.education.http.bean.DictionaryList;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import stubserver.ChildData;

/** MyChildren, SelectChildren, EditChildInfo and ChildInfo with its three tabs, against the server stand-in. */
public class ChildScreensTest extends WithServer {

    /** Signs out again, so that the next test class starts signed out. */
    @After
    public void signOut() {
        AccountManager.instance = null;
    }

    /**
     * Each test starts from a new account with a token for user 1. Guardianship entries are id 1
     * "父亲" and id 2 "母亲", so the second list item in the guardian picker maps to id 2.
     */
    @Before
    public void signIn() {
        AccountManager.instance = null;
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
        DictionaryList config = new DictionaryList();
        config.guardianship = Arrays.asList(dictionary(1, "父亲"), dictionary(2, "母亲"));
        AccountManager.getInstance().setDictionary(config);
    }

    static Dictionary dictionary(int id, String name) {
        Dictionary d = new Dictionary();
        d.id = id;
        d.name = name;
        return d;
    }

    /** The list's rows, laid out. */
    static List<View> rows(RecyclerView list) {
        // Lays the list out 1920 pixels high so that it creates its row views; rows that do not
        // fit in that height are not returned.
        HelpScreensTest.layOut(list, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Matches rows by the text of their child_name view and throws if no laid-out row shows the
     * name.
     */
    static View row(RecyclerView list, String name) {
        for (View row : rows(list)) {
            if (name.equals(((TextView) row.findViewById(R.id.child_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void selectChildrenReturnsTheChildTapped() throws Exception {
        final SelectChildrenActivity activity = Robolectric.setupActivity(SelectChildrenActivity.class);
        waitFor(() -> activity.childrenResponse != null);
        // Tapping "王小红" finishes the screen with RESULT_OK, child_id 12 and the name.
        row(activity.recyclerView, "王小红").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(12, shadowOf(activity).getResultIntent().getIntExtra("child_id", 0));
        assertEquals("王小红", shadowOf(activity).getResultIntent().getStringExtra("child_name"));
    }

    /**
     * Sets the text of the tv_item_content view inside one of the form's labelled layouts.
     */
    static void type(View layout, String text) {
        ((TextView) layout.findViewById(R.id.tv_item_content)).setText(text);
    }

    @Test
    public void childInfoShowsArchiveRecordsAndReportTabs() throws Exception {
        Intent intent = new Intent().putExtra(ChildInfoActivity.STD_ID_EXTRA, 11);
        final ChildInfoActivity activity = Robolectric.buildActivity(ChildInfoActivity.class, intent).setup().get();
        // Child 11 opens on the archive tab, page 0, whose list holds two entries.
        waitFor(() -> activity.archiveFragment.response != null);
        assertEquals(2, activity.archiveFragment.adapter.getItemCount());
        assertEquals(0, activity.viewPager.getCurrentItem());

        // Clicking tab_2 moves the pager to page 1 and makes the training-records fragment load.
        activity.findViewById(R.id.tab_2).performClick();
        waitFor(() -> activity.trainingRecordsFragment.response != null);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("素描基础", activity.trainingRecordsFragment.response.getData().get(0).courseName);

        // Moving the pager directly to page 2 also updates selectedTab, so tab state follows the
        // pager both ways.
        activity.viewPager.setCurrentItem(2);
        waitFor(() -> activity.reportFragment.response != null);
        assertEquals(2, activity.selectedTab);
        assertEquals(92, activity.reportFragment.response.getData().get(0).score);
    }

    @Test
    public void childInfoOpensOnTheTabAskedForAndRefusesAnotherParentsChild() throws Exception {
        // Child 21 is not in parent 1's list, so the report tab, opened directly through
        // POSITION_EXTRA 2, gets a refusal. It shows its empty view, and the server's message
        // appears as a toast.
        Intent intent = new Intent().putExtra(ChildInfoActivity.STD_ID_EXTRA, 21).putExtra(ChildInfoActivity.POSITION_EXTRA, 2);
        final ChildInfoActivity activity = Robolectric.buildActivity(ChildInfoActivity.class, intent).setup().get();
        waitFor(() -> activity.reportFragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("孩子不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completeInfoSavesIdCardRegionAddressAndSchool() throws Exception {
        ChildrenListResponse.Children bean = new ChildrenListResponse.Children();
        bean.id = 21;
        bean.name = "张乐乐";
        bean.sex = 1;
        bean.address = "";
        // Signs in as parent 2, who owns child 21, so the save is accepted.
        AccountManager.getInstance().setToken(server.getStore().issueToken(2));
        Intent intent = new Intent().putExtra(CompleteInfoActivity.EXTRA_INFO, bean);
        final CompleteInfoActivity activity = Robolectric.buildActivity(CompleteInfoActivity.class, intent).setup().get();
        activity.titleRightTextView.performClick();
        // The first save, with no ID card, is refused before any request is sent.
        assertEquals("请输入身份证号码！", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.complete_info_id_card_et)).setText("11010519491231002X");
        activity.findViewById(R.id.complete_info_address_tv).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddressChooseActivity.class.getName(), picker.getComponent().getClassName());
        AddressSelectedBean region = new AddressSelectedBean();
        region.setProvinceName("四川省");
        region.setProvinceCode("51");
        region.setCityName("成都市");
        region.setCityCode("5101");
        region.setCountyName("青羊区");
        region.setCountyCode("510105");
        // Passes a region to the screen as the address picker's result without running the picker,
        // with the same "KEY_BACK_DATA" extra the pickers use.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("KEY_BACK_DATA", region));
        ((TextView) activity.findViewById(R.id.complete_info_address_et)).setText("宽窄巷子1号");
        ((TextView) activity.findViewById(R.id.complete_info_school_et)).setText("青羊实验小学");
        activity.titleRightTextView.performClick();
        waitFor(activity::isFinishing);
        // The server's record of child 21 now holds the ID card, the county name, the street part
        // of the address and the school.
        ChildData.Child c = ChildData.of(server.getStore()).child(21);
        assertEquals("11010519491231002X", c.idcard);
        assertEquals("青羊区", c.countyName);
        assertEquals("宽窄巷子1号", c.simpleAddress);
        assertEquals("青羊实验小学", c.school);
    }

    @Test
    public void myChildrenListsTheParentsChildrenAndOpensAddEditAndRecords() throws Exception {
        final MyChildrenActivity activity = Robolectric.setupActivity(MyChildrenActivity.class);
        waitFor(() -> activity.response != null);
        List<String> names = new ArrayList<>();
        for (ChildrenListResponse.Children c : activity.children) names.add(c.getName());
        assertTrue(names.containsAll(Arrays.asList("王小明", "王小红")));
        // "张乐乐" (child 21) belongs to parent 2, so it is missing from parent 1's list.
        assertFalse(names.contains("张乐乐"));

        row(activity.recyclerView, "王小明").performClick();
        // Tapping a row opens ChildInfo for that child's id, here 11.
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChildInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(11, info.getIntExtra(ChildInfoActivity.STD_ID_EXTRA, 0));

        // The row's edit icon opens EditChildInfo with the whole child as a serializable extra.
        row(activity.recyclerView, "王小明").findViewById(R.id.child_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditChildInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(11, ((ChildrenListResponse.Children) edit.getSerializableExtra(EditChildInfoActivity.childDataKey)).getId());

        activity.llAdd.performClick();
        // Adding opens EditChildInfo for a result and without a child extra, which puts the form
        // into add mode.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditChildInfoActivity.class.getName(), add.getComponent().getClassName());
        assertNull(add.getSerializableExtra(EditChildInfoActivity.childDataKey));
    }

    @Test
    public void myChildrenReloadsOnPullAndShowsTheEmptyViewOnError() throws Exception {
        final MyChildrenActivity activity = Robolectric.setupActivity(MyChildrenActivity.class);
        waitFor(() -> activity.response != null);
        // The server goes down only after the first load, so the pull-to-refresh is the request
        // that fails.
        serverDown();
        activity.smartRefreshLayout.autoRefresh();
        waitFor(() -> activity.llEmpty.getVisibility() == View.VISIBLE);
        // On the error the empty view replaces the list.
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editChildInfoAddsAChildThroughThePickers() throws Exception {
        final EditChildInfoActivity activity = Robolectric.setupActivity(EditChildInfoActivity.class);
        type(activity.findViewById(R.id.layout_name), "王小刚");
        activity.femaleButton.performClick();
        activity.birthdayText.performClick();
        AlertDialog date = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Accepts the date dialog's preset date. The looper idle that follows lets the choice
        // reach the text field, which shows yyyy-MM-dd.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.birthdayText.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        type(activity.findViewById(R.id.layout_guardian), "李芳");
        activity.guardianRefText.performClick();
        // Item 1 is "母亲", so guardianRef becomes 2, as checked on the stored child.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("母亲", activity.guardianRefText.getText().toString());
        type(activity.findViewById(R.id.layout_guardian_phone), "13800000009");

        activity.submitButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ChildData.Child added = null;
        for (ChildData.Child c : ChildData.of(server.getStore()).children) if ("王小刚".equals(c.name)) added = c;
        // The new child belongs to the signed-in parent 1. The female button stored sex 2.
        assertEquals(1, added.parentId);
        assertEquals(2, added.sex);
        assertEquals(2, added.guardianRef);
        assertEquals("母亲", added.guardianRefName);
        assertEquals("13800000009", added.grardianConcat);
    }

    @Test
    public void editChildInfoRefusesMissingAndBadFields() {
        // The checks run in a fixed order: name, then ID-card format, then birthday. An empty ID
        // card passes, so the third toast asks for the birthday.
        EditChildInfoActivity activity = Robolectric.setupActivity(EditChildInfoActivity.class);
        activity.submitButton.performClick();
        assertEquals("请输入孩子的真实姓名", ShadowToast.getTextOfLatestToast());
        type(activity.findViewById(R.id.layout_name), "王小刚");
        // This ID number is refused by the screen's format check.
        type(activity.findViewById(R.id.layout_idcard), "510107201501011234");
        activity.submitButton.performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        type(activity.findViewById(R.id.layout_idcard), "");
        activity.submitButton.performClick();
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds the bean the edit screen expects from the server's stored child. Fields not copied
     * here, such as the ID card and address, stay at their defaults.
     */
    static ChildrenListResponse.Children child(int id) {
        ChildData.Child c = ChildData.of(server.getStore()).child(id);
        ChildrenListResponse.Children bean = new ChildrenListResponse.Children();
        bean.id = c.id;
        bean.name = c.name;
        bean.sex = c.sex;
        bean.birthday = c.birthday;
        bean.guardian = c.guardian;
        bean.guardianRef = c.guardianRef;
        bean.guardianRefName = c.guardianRefName;
        bean.grardianConcat = c.grardianConcat;
        bean.school = c.school;
        bean.isInstSubCreate = c.isInstSubCreate;
        return bean;
    }

    @Test
    public void editChildInfoUpdatesAChildAndKeepsWhatAnInstitutionEntered() throws Exception {
        Intent intent = new Intent().putExtra(EditChildInfoActivity.childDataKey, child(12));
        final EditChildInfoActivity activity = Robolectric.buildActivity(EditChildInfoActivity.class, intent).setup().get();
        // Child 12 has isInstSubCreate set, and the screen disables editing of the name.
        assertFalse(activity.nameEdit.isEnabled());
        type(activity.findViewById(R.id.layout_school), "武侯实验小学");
        activity.submitButton.performClick();
        waitFor(activity::isFinishing);
        ChildData.Child c = ChildData.of(server.getStore()).child(12);
        assertEquals("武侯实验小学", c.school);
        // Saving changes the school and leaves the name as it was.
        assertEquals("王小红", c.name);
    }
}
