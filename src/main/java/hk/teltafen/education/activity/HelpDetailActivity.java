/*
 * Shows one help article as HTML in a WebView. onResume asks the presenter for the detail of the
 * id passed in EXTRA_ID, with request code 133, while no response is stored. onSuccess hands the
 * returned content to loadHtmlContent, which configures the WebView and loads the string. When the
 * data or its content is null, the loading indicator is hidden and the page stays blank.
 */
package hk.teltafen.education.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import event.ResponseEvent;

import presenter.HelpPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.HelpDetailResponse;

public class HelpDetailActivity extends BaseTitleActivity {

    public static final String EXTRA_TITLE = "KEY_TITLE";
    public static final String EXTRA_ID = "KEY_ID";

    public HelpPresenter dataRequester;
    /**
     * Null until the first success; onResume uses it to decide whether to request again.
     */
    public HelpDetailResponse detailResponse;
    public WebView webView;

    /**
     * Keeps followed links inside this WebView and resizes images after each page load.
     */
    private class DetailWebViewClient extends WebViewClient {

        /**
         * Runs a script in the page that caps every img element at the view's width and lets its
         * height follow the aspect ratio. This depends on JavaScript, which loadHtmlContent
         * enables before anything is loaded.
         */
        private void injectImageScaling() {
            webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) {" +
                "var img = objs[i]; " +
                " img.style.maxWidth = '100%'; " +
                "img.style.height = 'auto'; " +
                "}" +
                "})()");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script runs only after the page has finished, so the img elements already exist
            // in the document.
            injectImageScaling();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the followed link in this WebView
            // instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadHtmlContent(String content) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);        //支持内容重新布局

        // 移除系统 WebView 暴露的 JS 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new DetailWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // No base URL is given, so the content is loaded as a standalone document and relative
        // links in it have no site to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    public void onSuccess(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag())) return;
        switch (resEv.getRequestCode()) {
            case 133:
                hideLoading();
                detailResponse = (HelpDetailResponse) resEv.getData();
                // Null data or null content ends handling after the loading indicator is hidden;
                // nothing is loaded and no error is shown.
                if (detailResponse.getData() == null
                    || detailResponse.getData().getContent() ==
                    null) {
                    return;
                } else {
                    loadHtmlContent(detailResponse.getData()
                        .getContent());
                }
        }
    }

    @Override
    public void onFailure(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag())) return;
        switch (resEv.getRequestCode()) {
            case 133:
                hideLoading();
                super.onFailure(resEv);
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title extra falls back to a fixed label.
        if (title == null) {
            title = "详情";
        }
        webView = findViewById(R.id.webView);
        setTitleText(title);
        dataRequester = new HelpPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailResponse == null) {
            showLoading();
            // A missing EXTRA_ID is read as 0, and that 0 is sent as the id.
            dataRequester.requestDetail(
                getIntent().getIntExtra(EXTRA_ID, 0),
                133,
                getRequestTag());
        }
    }

    @Override
    public void onError(ResponseEvent resEv) {
        // Only callbacks for this screen's tag and request code 133 are handled.
        if (!isOwnRequest(resEv.getTag())) return;
        switch (resEv.getRequestCode()) {
            case 133:
                hideLoading();
                super.onError(resEv);
        }
    }
}
