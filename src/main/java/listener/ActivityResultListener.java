package listener;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import hk.teltafen.education.player.bean.MessageEvent;

import result.ActivityResultHandler;

import util.ToastUtils;

/**
 * The QQ share result of a post's screen: a share that went out is posted as MessageEvent type 1
 * "EVENT_MSG_SHARE_QQ" (the screen counts it).
 */
public class ActivityResultListener implements ActivityResultHandler.Callback {
    public final Activity activity;

    public ActivityResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShared() {
        EventBus.getDefault().post(new MessageEvent(1, "EVENT_MSG_SHARE_QQ"));
    }

    @Override
    public void onCancelled() {
        ToastUtils.show("分享已取消");
    }
}
