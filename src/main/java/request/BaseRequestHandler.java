package request;

import android.os.Message;
import android.text.TextUtils;

import event.OnEventListener;
import event.ResponseEvent;
import event.UiEventHandler;

import hk.teltafen.education.activity.BaseActivity;

import util.ToastUtils;

/**
 * Base of the objects that send requests but are no screen (a popup window): registered from
 * registerListener() to unregisterListener(), it receives the answers to the requests it tagged and
 * hands them to its success, failure and error hooks.
 */
public class BaseRequestHandler implements OnEventListener {
    public final long requestTag = BaseActivity.TAGS.incrementAndGet();

    public void registerListener() {
        UiEventHandler.getInstance().getDispatcher().register(this);
    }

    public void unregisterListener() {
        UiEventHandler.getInstance().getDispatcher().unregister(this);
    }

    public long getRequestTag() {
        return requestTag;
    }

    public boolean isOwnRequest(long tag) {
        return tag == requestTag;
    }

    @Override
    public void onEvent(int event, Message msg) {
        if (!(msg.obj instanceof ResponseEvent) || !isOwnRequest(((ResponseEvent) msg.obj).getTag())) {
            return;
        }
        ResponseEvent responseEvent = (ResponseEvent) msg.obj;
        switch (event) {
            case ResponseEvent.SUCCESS:
                onSuccess(responseEvent);
                break;
            case ResponseEvent.FAILURE:
                onFailure(responseEvent);
                break;
            case ResponseEvent.ERROR:
                onError(responseEvent);
                break;
            default:
                break;
        }
    }

    public void onSuccess(ResponseEvent event) {
    }

    public void onFailure(ResponseEvent event) {
        ToastUtils.show(TextUtils.isEmpty(event.getMessage()) ? "请求失败，请稍后重试" : event.getMessage());
    }

    public void onError(ResponseEvent event) {
        ToastUtils.show(TextUtils.isEmpty(event.getMessage()) ? "网络连接失败，请稍后重试" : event.getMessage());
    }
}
