package share;

import android.app.Activity;

import util.ToastUtils;

/**
 * Shares a link to a WeChat chat (channel 3) or Moments (4) through the WeChat client, which is not
 * installed here.
 */
public class WxShareSender {
    public final Activity activity;

    public WxShareSender(Activity activity) {
        this.activity = activity;
    }

    public void share(int channel, String url, String logo, String title, String desc) {
        ToastUtils.show("您还未安装微信客户端");
    }
}
