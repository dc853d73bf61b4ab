package share;

import android.app.Activity;
import android.content.pm.PackageManager;

import util.ToastUtils;

/**
 * Shares a link to QQ (channel 1) or QZone (channel 2). The QQ SDK is not part of this build, so the
 * share goes as far as finding QQ: without it the user is told it is not installed.
 */
public class ShareSender {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final Activity activity;

    public ShareSender(Activity activity) {
        this.activity = activity;
    }

    public void share(int channel, String title, String desc, String url, String imageUrl) {
        if (activity == null) return;
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.show("您还没有安装QQ");
            return;
        }
        ToastUtils.show("分享功能暂不可用");
    }
}
