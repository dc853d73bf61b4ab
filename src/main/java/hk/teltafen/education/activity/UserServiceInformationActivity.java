/*
 * Shows the user service agreement in a WebView. onCreate inflates the preview layout and asks
 * DataHelper for the agreement with request code 937 and this screen's request tag. The three
 * callbacks first ignore events carrying another tag, then act only on code 937. Content that
 * arrives is rendered as HTML; a failure, an error or an empty payload closes the screen.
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

public class UserServiceInformationActivity extends BaseTitleActivity {

    public WebView contentView;
    public DataHelper presenter;

    @Override
    public void onFailure(ResponseEvent responseEvent) {
        // Responses to requests this screen did not send are skipped, so they cannot close it.
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }

        if (responseEvent.getRequestCode() == 937) {
            // The base class handles the failure first; the screen then closes because there is
            // nothing to show.
            super.onFailure(responseEvent);
            finish();
        }
    }

    @Override
    public void onSuccess(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }

        if (responseEvent.getRequestCode() == 937) {
            PrivacyPolicyAndServiceInfoResponse response = (PrivacyPolicyAndServiceInfoResponse) responseEvent.getData();

            // Any missing level of the payload (the response, its data or its content) shows a
            // toast and closes the screen rather than leaving a blank page.
            if (response == null || response.getData() == null || response.getData().getContent() == null) {
                ToastUtils.show("未获取到用户服务协议，请稍后重试");
                finish();
                return;
            }

            DistanceUtils.loadHtml(contentView, response.getData().getContent(), null);
        }
    }

    @Override
    public void onError(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }

        if (responseEvent.getRequestCode() == 937) {
            super.onError(responseEvent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview_preview);

        setTitleText(getString(R.string.service_info_name));

        // The helper must exist before the request at the end of onCreate is sent.
        presenter = new DataHelper();

        contentView = findViewById(R.id.content);

        // 937 is the request code matched in the callbacks above
        presenter.requestAgreement(11, 937, getRequestTag());
    }

}
