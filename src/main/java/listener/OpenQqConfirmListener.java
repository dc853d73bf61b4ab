/*
 * Dialog listener that builds a QQ chat link and starts it. The number comes from the dictionary's
 * customer service entry, or else from the number shown in settings. If nothing on the device
 * handles the link, it shows a toast.
 */
package listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import account.AccountManager;

import hk.teltafen.education.activity.SettingActivity;

import util.ToastUtils;

/**
 * Settings: opens a QQ chat with the service QQ number (the dictionary's, else the one shown); without
 * QQ on the device, says so.
 */
public class OpenQqConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public OpenQqConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The default is the text currently in the screen's tvQq view.
        String qq = activity.tvQq.getText().toString();
        // Each link of the chain is checked for null and an empty number is skipped, so the shown
        // text is kept unless the dictionary holds a non-empty value.
        if (AccountManager.getInstance().getDictionaryList() != null
                && AccountManager.getInstance().getDictionaryList().getCustomer_service() != null
                && !TextUtils.isEmpty(AccountManager.getInstance().getDictionaryList().getCustomer_service().getQq())) {
            qq = AccountManager.getInstance().getDictionaryList().getCustomer_service().getQq();
        }
        // The number is appended as the uin parameter of the mqqwpa link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // resolveActivity returns null when no installed app handles the intent. Checking first
        // keeps startActivity from throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.show("您还未安装QQ");
            return;
        }
        activity.startActivity(intent);
    }
}
