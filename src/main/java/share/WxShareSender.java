/*
 * Makes a fresh IWXAPI on each call, checks that WeChat is installed, registers the app id, then
 * wraps the link in a WXMediaMessage with its title and description and sends it as a request.
 */
package share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.ToastUtils;

/**
 * Shares a link as a web page to WeChat: channel 3 to a chat, channel 4 to Moments, through the WeChat
 * SDK. Without WeChat installed the user is told so.
 */
public class WxShareSender {
    public static final String WX_APP_ID = "WECHAT_APP_ID";
    private final Activity activity;

    public WxShareSender(Activity activity) {
        this.activity = activity;
    }

    public void share(int channel, String url, String imageUrl, String title, String desc) {
        if (activity == null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        // Registration happens only after the install check, so nothing is registered when WeChat
        // is missing.
        api.registerApp(WX_APP_ID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current milliseconds, which keeps each
        // send's id distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Every channel other than 4, including 3 and any unexpected value, goes to a chat.
        req.scene = channel == 4 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
