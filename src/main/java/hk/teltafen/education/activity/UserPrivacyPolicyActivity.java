/*
 * Loads the privacy policy HTML into a WebView with request code 937. Missing content, a failure
 * or an error each close the screen, after a toast or the base class's handling.
 */
package hk.teltafen.education.activity;

import android.os.Bundle;
import android.webkit.WebView;

import event.ResponseEvent;

import request.DataHelper;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.PrivacyPolicyAndServiceInfoResponse;

import util.DistanceUtils;
import util.ToastUtils;

public class UserPrivacyPolicyActivity extends BaseTitleActivity {
    public WebView webView;
    public DataHelper policyApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_privacy_content);
        setTitleText(getString(R.string.privacy_policy_title));
        policyApi = new DataHelper();
        webView = findViewById(R.id.webView_policy);
        // The request is sent only here, so resuming does not reload the page.
        policyApi.requestAgreement(12, 937, getRequestTag());
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 937) {
            super.onFailure(event);
            finish();
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 937) {
            PrivacyPolicyAndServiceInfoResponse response = (PrivacyPolicyAndServiceInfoResponse) event.getData();
            // Content must be non-null at every level. Otherwise a retry-later toast is shown and
            // the screen closes instead of showing a blank page.
            if (response != null && response.getData() != null && response.getData().getContent() != null) {
                DistanceUtils.loadHtml(webView, response.getData().getContent(), null);
            } else {
                ToastUtils.show("未获取到隐私政策，请稍后重试");
                finish();
            }
        }

    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 937) {
            super.onError(event);
            // Errors also close the screen after the base handling, the same as failures.
            finish();
        }
    }
}
