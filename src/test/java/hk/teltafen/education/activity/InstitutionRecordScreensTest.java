/*
 * Checks the institution record screens: business registration, risk reserve and safety insurance,
 * school licence, fire safety certificate and a generic web page. The business and risk helpers
 * build their launch intents and fully set the activity up. The screens then fetch from the stub
 * server, so tests wait for a text field to fill before asserting. Several screens are also
 * started without extras to check their fallback state or default title.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hk.teltafen.education.WithServer;

public class InstitutionRecordScreensTest extends WithServer {

    static BusinessInformationActivity business(int entrId) {
        // The phone comes from the intent rather than the server, and the screen shows it
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessInformationActivity.class)
                .putExtra(BusinessInformationActivity.KEY_ENTR_ID, entrId)
                .putExtra(BusinessInformationActivity.KEY_PHONE, "028-88886666");
        return Robolectric.buildActivity(BusinessInformationActivity.class, intent).setup().get();
    }

    @Test
    public void businessInformationShowsACompanysRegistration() throws Exception {
        final BusinessInformationActivity activity = business(1);
        // The name view fills when the response arrives, so it marks the end of loading.
        waitFor(() -> activity.businessInfoNameTv.getText().length() > 0);
        assertEquals("成都启明星教育咨询有限公司", activity.businessInfoNameTv.getText().toString());
        assertEquals("91510107MA61R2K83X", activity.businessInfoCodeTv.getText().toString());
        assertEquals("200万元", activity.businessInfoRegisterMoneyTv.getText().toString());
        assertEquals("张建华", activity.businessInfoRepresentTv.getText().toString());
        assertEquals("四川省成都市武侯区科华北路12号", activity.businessInfoAddressTv.getText().toString());
        assertEquals("028-88886666", activity.businessInfoPhoneTv.getText().toString());
        assertEquals("2016-03-18", activity.businessInfoBuiltTimeTv.getText().toString());
        // The running period is shown as the start and end dates joined with 至.
        assertEquals("2016-03-18至2036-03-17", activity.businessInfoRunningTimeTv.getText().toString());
        assertEquals("注册资金", activity.tvMoney.getText().toString());
        assertEquals("工商信息", activity.titleTextView.getText().toString());
    }

    @Test
    public void businessInformationOfANonEnterpriseUnitUsesItsLabels() throws Exception {
        // Institution 2 gets a different set of labels for the money, the date and the title.
        final BusinessInformationActivity activity = business(2);
        waitFor(() -> activity.businessInfoNameTv.getText().length() > 0);
        assertEquals("开办资金", activity.tvMoney.getText().toString());
        assertEquals("发证时间", activity.tvDate.getText().toString());
        assertEquals("登记信息", activity.titleTextView.getText().toString());
    }

    @Test
    public void businessInformationOfAnUnknownInstitutionToastsTheServersMessage() throws Exception {
        // For unknown institution 9, the server's error message is toasted.
        business(9);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("机构不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The request id selects what the screen reports. The institution extra is left out entirely
     * when entrId is null.
     */
    static RiskAndSafetyActivity risk(String requestId, Integer entrId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskAndSafetyActivity.class)
                .putExtra(RiskAndSafetyActivity.EXTRA_REQUEST_ID, requestId);
        if (entrId != null) {
            intent.putExtra(RiskAndSafetyActivity.EXTRA_ENTR_ID, entrId);
        }
        return Robolectric.buildActivity(RiskAndSafetyActivity.class, intent).setup().get();
    }

    @Test
    public void riskReserveShowsWhetherItIsPaid() throws Exception {
        final RiskAndSafetyActivity paid = risk("1", 1);
        waitFor(() -> paid.statusText.getText().length() > 0);
        assertEquals("已缴纳", paid.statusText.getText().toString());
        assertEquals("2020-05-01", paid.timeText.getText().toString());
        // The reserve view hides the product-name row that the insurance view fills in.
        assertEquals(View.GONE, paid.productNameText.getVisibility());

        final RiskAndSafetyActivity unpaid = risk("1", 2);
        waitFor(() -> unpaid.statusText.getText().length() > 0);
        assertEquals("未缴纳", unpaid.statusText.getText().toString());
    }

    @Test
    public void safetyInsuranceShowsItsProduct() throws Exception {
        final RiskAndSafetyActivity activity = risk("2", 1);
        waitFor(() -> activity.statusText.getText().length() > 0);
        assertEquals("已投保", activity.statusText.getText().toString());
        assertEquals("培训机构校方责任保险", activity.productNameText.getText().toString());
        assertEquals("安全保险", activity.titleTextView.getText().toString());
    }

    @Test
    public void riskScreenShowsTheEmptyStateWithoutARecordOrAnInstitution() throws Exception {
        // Institution 3 has no record for request id 2, so the empty layout replaces the content.
        final RiskAndSafetyActivity none = risk("2", 3);
        waitFor(() -> none.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.contentLayout.getVisibility());

        // Without an institution id the empty state shows right after setup, and no loading dialog
        // is ever created.
        RiskAndSafetyActivity noInstitution = risk("1", null);
        assertEquals(View.VISIBLE, noInstitution.emptyLayout.getVisibility());
        assertNull(noInstitution.loadingDialog);
    }

    @Test
    public void schoolLicenseShowsTheImageOrTheEmptyState() {
        // With an image URL the licence image shows. Without one, only the empty layout does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolLicenseActivity.class)
                .putExtra(SchoolLicenseActivity.EXTRA_IMAGE_URL, server.baseUrl() + "files/license1.png");
        SchoolLicenseActivity withImage = Robolectric.buildActivity(SchoolLicenseActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, withImage.schoolLicenseIv.getVisibility());
        assertEquals(View.GONE, withImage.llEmpty.getVisibility());

        SchoolLicenseActivity without = Robolectric.setupActivity(SchoolLicenseActivity.class);
        assertEquals(View.GONE, without.schoolLicenseIv.getVisibility());
        assertEquals(View.VISIBLE, without.llEmpty.getVisibility());
    }

    @Test
    public void fireSafetyCertificateShowsItsTitle() {
        FireSafetyCertificateActivity activity = Robolectric.setupActivity(FireSafetyCertificateActivity.class);
        // Compared with the string resource rather than a literal, so the check follows the
        // resource text.
        assertEquals(activity.getString(hk.teltafen.education.R.string.fire_safety_certificate),
                activity.titleTextView.getText().toString());
    }

    @Test
    public void titleBackClosesTheScreen() {
        FireSafetyCertificateActivity activity = Robolectric.setupActivity(FireSafetyCertificateActivity.class);
        // The shared title back view finishes the screen.
        activity.titleBackView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commonWebShowsTheGivenPage() {
        String link = server.baseUrl() + "pages/about";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra(CommonWebActivity.EXTRA_TITLE, "关于我们")
                .putExtra(CommonWebActivity.EXTRA_LINK, link);
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // The link extra is loaded as the page URL and the title extra is shown.
        assertEquals(link, shadowOf(activity.commonWebView).getLastLoadedUrl());
        assertEquals("关于我们", activity.titleTextView.getText().toString());

        // With no extras the title falls back to a default and no URL is loaded.
        CommonWebActivity untitled = Robolectric.setupActivity(CommonWebActivity.class);
        assertEquals("详情", untitled.titleTextView.getText().toString());
        assertNull(shadowOf(untitled.commonWebView).getLastLoadedUrl());
    }
}
