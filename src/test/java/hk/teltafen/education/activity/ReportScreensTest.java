/*
 * Checks reporting an institution and the history of reports against the server from WithServer.
 * ReportActivity validates its form, takes an area from AreaChooseActivity and a picture through
 * the picker, and submits; ComplaintRecordActivity pages the signed-in user's records of one type.
 * Taps on ButterKnife-bound views go through click, which idles the main looper first. The After
 * method idles it once more and clears the token, so neither a blocked click nor a sign-in carries
 * into the next test.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.io.File;
import java.nio.file.Files;

import stubserver.RegionData;

public class ReportScreensTest extends WithServer {

    /**
     * The window is 2400 pixels tall so the whole form, image grid included, is laid out.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2400);
    }

    /** ButterKnife's debouncing click listeners take clicks again once the main loop turns; no sign-in is left behind. */
    @After
    public void turnTheMainLoopAndSignOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.getInstance().setToken("");
    }

    /** A click through ButterKnife's debouncing listener, which takes one click per main-loop turn. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Opens the record list for one type; setup runs the full lifecycle, so loading starts at
     * once.
     */
    static ComplaintRecordActivity records(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintRecordActivity.class)
                .putExtra("title", "记录").putExtra("type", type);
        return Robolectric.buildActivity(ComplaintRecordActivity.class, intent).setup().get();
    }

    @Test
    public void aReportWithAPictureIsStoredAndListedInTheHistory() throws Exception {
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
        File picture = new File(Files.createTempDirectory("gallery").toFile(), "proof.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The gallery is cleared first, so the picker returns only this picture.
        PictureSelector.GALLERY.clear();
        PictureSelector.GALLERY.add(picture.getPath());

        ReportActivity activity = Robolectric.setupActivity(ReportActivity.class);
        activity.reportInstitutionEditView.setText("无证补习班");
        click(activity.findViewById(R.id.tv_select_org));
        ShadowActivity.IntentForResult area = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AreaChooseActivity.class.getName(), area.intent.getComponent().getClassName());
        // The area row opens AreaChooseActivity for a result, in its restricted mode.
        assertEquals(AreaChooseActivity.TYPE_RESTRICTED, area.intent.getIntExtra(AreaChooseActivity.TYPE_KEY, 0));
        AddressSelectedBean chosen = new AddressSelectedBean();
        chosen.setProvinceName("四川省");
        chosen.setCityName("成都市");
        chosen.setCityCode("5101");
        chosen.setCountyName("武侯区");
        chosen.setCountyCode("510107");
        // The chosen area comes back under KEY_BACK_DATA, and the label joins province, city and
        // county with spaces.
        shadowOf(activity).receiveResult(area.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_BACK_DATA", chosen));
        assertEquals("四川省 成都市 武侯区", activity.selectInstitutionAddressView.getText().toString());
        activity.reportAddressView.setText("某路8号");
        activity.complaintContentView.setText("没有办学许可");
        activity.phoneEditText.setText("13800000001");

        // The layout pass creates the image grid's rows so that row 0 can be tapped.
        layOut(activity.getWindow().getDecorView());
        // Row 0 opens a popup whose album button starts the picker, which is then run by hand.
        activity.imageRecyclerView.getChildAt(0).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.id_card_photo_album).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, activity.selectedImages.size());
        // With one image picked, the grid shows one more cell than there are images.
        assertEquals(2, activity.imageAdapter.getItemCount());

        click(activity.okBtnView);
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Type 7 is the type the history button opens, as the history test below shows.
        final ComplaintRecordActivity history = records(7);
        waitFor(() -> history.records != null);
        assertEquals("无证补习班", history.records.get(0).getInstSubName());
        assertEquals("没有办学许可", history.records.get(0).getContent());
        // The attachment is stored as a URL under the server's files/ path.
        assertTrue(history.records.get(0).getAttachment().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void anEmptyReportIsRefused() {
        ReportActivity activity = Robolectric.setupActivity(ReportActivity.class);
        click(activity.okBtnView);
        // Each refusal names the first field still missing, the institution name first and then
        // the area.
        assertEquals("请输入机构名称", ShadowToast.getTextOfLatestToast());
        activity.reportInstitutionEditView.setText("某机构");
        click(activity.okBtnView);
        assertEquals("请选择机构所在区域", ShadowToast.getTextOfLatestToast());
        // After the refusals no content has been taken and the screen stays open.
        assertNull(activity.complaintInfo.content);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reportHistoryOpensTheReportRecords() {
        ReportActivity activity = Robolectric.setupActivity(ReportActivity.class);
        activity.titleRightTextView.performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintRecordActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(7, history.getIntExtra("type", 0));
    }

    @Test
    public void recordsPageToTheirEnd() throws Exception {
        // Adds 20 type-6 records for user 2 to the store's region domain.
        RegionData data = server.getStore().domain("region", RegionData.class);
        for (int i = 0; i < 20; i++) {
            RegionData.Complaint c = new RegionData.Complaint();
            c.id = server.getStore().nextId();
            c.userId = 2;
            c.type = 6;
            c.content = "建议" + i;
            data.complaints.add(c);
        }
        AccountManager.getInstance().setToken(server.getStore().issueToken(2));
        final ComplaintRecordActivity activity = records(6);
        waitFor(() -> activity.records != null);
        // Pages hold 10 records and come newest first, so 建议19 leads.
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals("建议19", activity.records.get(0).getContent());
        // autoLoadMore returns true when it starts a load.
        assertTrue(activity.recordRefresh.autoLoadMore());
        waitFor(() -> activity.adapter.getItemCount() == 20);
        assertFalse("two full pages hold all 20", activity.recordRefresh.autoLoadMore());
    }

    @Test
    public void recordsNeedASignedInUser() throws Exception {
        AccountManager.getInstance().setToken("");
        final ComplaintRecordActivity activity = records(7);
        // Without a token, a sign-in toast is shown and the list stays empty.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.adapter.getItemCount());
    }
}
