package share;

import android.app.Activity;

import util.ToastUtils;

/**
 * Shares a link to QQ (channel 1) or QZone (2) through the QQ client; the QQ SDK is not part of this
 * build, so the client counts as not installed.
 */
public class ShareSender {
    public final Activity activity;

    public ShareSender(Activity activity) {
        this.activity = activity;
    }

    public void share(int channel, String title, String desc, String url, String logo) {
        ToastUtils.show("您还未安装QQ客户端");
    }
}
