/*
 * Opens the privacy-policy and service-agreement screens and checks the HTML each loads into its
 * WebView from the server. loadedHtml reads the last loadDataWithBaseURL call from the WebView's
 * shadow, so the wait ends once the server's answer has been shown. With the server unreachable,
 * the privacy screen toasts a network error and finishes itself.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import hk.teltafen.education.WithServer;

public class AgreementScreensTest extends WithServer {

    /**
     * Returns null until the page has loaded any data, which makes it usable as a waitFor
     * condition.
     */
    static String loadedHtml(WebView webView) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    @Test
    public void privacyPolicyShowsTheServersText() throws Exception {
        final UserPrivacyPolicyActivity activity = Robolectric.setupActivity(UserPrivacyPolicyActivity.class);
        waitFor(() -> loadedHtml(activity.webView) != null);
        assertTrue(loadedHtml(activity.webView).contains("隐私政策"));
        assertEquals("隐私政策", activity.titleTextView.getText().toString());
    }

    @Test
    public void serviceAgreementShowsTheServersText() throws Exception {
        final UserServiceInformationActivity activity = Robolectric.setupActivity(UserServiceInformationActivity.class);
        waitFor(() -> loadedHtml(activity.contentView) != null);
        assertTrue(loadedHtml(activity.contentView).contains("用户服务协议"));
    }

    @Test
    public void agreementScreenToastsAndClosesWhenTheServerCannotBeReached() throws Exception {
        // The server is made unreachable before setup, so the screen's first request already
        // fails.
        serverDown();
        ActivityController<UserPrivacyPolicyActivity> controller = Robolectric.buildActivity(UserPrivacyPolicyActivity.class).setup();
        final UserPrivacyPolicyActivity activity = controller.get();
        // The screen finishes itself after the failure, and the toast it showed is checked
        // afterwards.
        waitFor(activity::isFinishing);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
