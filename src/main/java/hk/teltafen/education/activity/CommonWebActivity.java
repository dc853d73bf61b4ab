/*
 * Shows one web page in a WebView, taking the title and URL from the EXTRA_TITLE and EXTRA_LINK
 * intent extras. A missing title falls back to "详情", and an empty link loads nothing.
 */
package hk.teltafen.education.activity;

import listeners.CommonWebViewClient;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.teltafen.education.R;

public class CommonWebActivity extends BaseTitleActivity {
	public static final String EXTRA_TITLE = "KEY_TITLE";
	public static final String EXTRA_LINK = "KEY_LINK";

	@BindView(R.id.common_web_view)
	public WebView commonWebView;

	/**
	 * This default is overwritten in onCreate, which restores it when the extra is empty.
	 */
	public String title = "详情";
	public String link = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web);
		ButterKnife.bind(this);

		title = getIntent().getStringExtra(EXTRA_TITLE);
		if (TextUtils.isEmpty(title))
			title = "详情";
		setTitleText(title);
		link = getIntent().getStringExtra(EXTRA_LINK);
		if (!TextUtils.isEmpty(link)) {
			commonWebView.loadUrl(link);
		}

		WebSettings webSettings = commonWebView.getSettings();
		// Narrow columns, a wide viewport and overview mode make the page fit the screen width.
		// Saved passwords and file access are off, and JavaScript is on.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptEnabled(true);

		commonWebView.setWebChromeClient(new WebChromeClient());
		// CommonWebViewClient receives the activity so it can act on it while pages load.
		commonWebView.setWebViewClient(new CommonWebViewClient(this));
	}
}
