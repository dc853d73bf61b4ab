/*
 * Shows an upgrade prompt for the AppInfo passed under DATA_EXTRA. Confirm and cancel are handled
 * by listener objects, and the back key does nothing. A forced upgrade changes the confirm text. A
 * non-forced one also stores the current time under KEY_LAST_UPGRADE_TIP_TIME. Opening the screen
 * marks the upgrade check as done in AccountManager.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.CancelClickListener;
import listener.ConfirmClickListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AppInfo;

import util.PrefsStore;

public class UpgradeInfoActivity extends BaseActivity {

    public static final String DATA_EXTRA = "KEY_DATA";

    public TextView descriptionView;

    public AppInfo appInfo;

    public static AppInfo getAppInfo(UpgradeInfoActivity activity) {
        return activity.appInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_upgrade_dialog);
        appInfo = (AppInfo) getIntent().getSerializableExtra(DATA_EXTRA);
        descriptionView = findViewById(R.id.des_tv);
        TextView confirmTv = findViewById(R.id.tv_confirm);
        TextView cancelTv = findViewById(R.id.tv_cancel);
        // The DATA_EXTRA AppInfo must be present, because it is dereferenced here before any null
        // check.
        if (appInfo.isForce()) {
            confirmTv.setText(getResources().getString(R.string.update_to_continue));
        } else {
            PrefsStore.put(this, "KEY_LAST_UPGRADE_TIP_TIME", System.currentTimeMillis());
            confirmTv.setText(getResources().getString(R.string.update));
        }
        confirmTv.setOnClickListener(new ConfirmClickListener(this));
        cancelTv.setOnClickListener(new CancelClickListener(this));
        showUpgradeInfo(appInfo);
        AccountManager.getInstance().setUpgradeChecked(true);
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    /**
     * With no description, the text falls back to latest_version_name filled with the version, or
     * with "" when the version is null. Literal backslash-n pairs become line breaks, so a
     * received "a\nb" shows as two lines.
     */
    public void showUpgradeInfo(AppInfo response) {
        String versionDescription = "";
        String latestVersionNamer = "";
        if (response != null) {
            versionDescription = response.getDescription();
            latestVersionNamer = response.getVersion();
        }
        if (latestVersionNamer == null) {
            latestVersionNamer = "";
        }
        if (TextUtils.isEmpty(versionDescription)) {
            versionDescription = getString(R.string.latest_version_name, latestVersionNamer);
        }
        if (versionDescription.contains("\\n")) {
            versionDescription = versionDescription.replace("\\n", "\n");
        }
        descriptionView.setText(versionDescription);
    }

    /**
     * Static wrapper that lets code holding the activity open a URL through the private
     * ACTION_VIEW helper.
     */
    public static void openUrl(UpgradeInfoActivity activity, String url) {
        activity.openUrl(url);
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
