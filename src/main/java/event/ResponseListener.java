package event;

import android.os.Message;
import android.text.TextUtils;

import util.ToastUtils;

/**
 * A listener for the answers to its own requests (those tagged with a tag it issued): each answer goes
 * to the success, failure or error hook; by default a failure shows the server's message and an error
 * says the network failed.
 */
public interface ResponseListener extends OnEventListener {

    boolean isOwnRequest(long tag);

    @Override
    default void onEvent(int event, Message msg) {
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

    default void onSuccess(ResponseEvent event) {
    }

    /** The server answered with another code: its message is shown. */
    default void onFailure(ResponseEvent event) {
        ToastUtils.show(TextUtils.isEmpty(event.getMessage()) ? "请求失败，请稍后重试" : event.getMessage());
    }

    /** No usable answer came. */
    default void onError(ResponseEvent event) {
        ToastUtils.show(TextUtils.isEmpty(event.getMessage()) ? "网络连接失败，请稍后重试" : event.getMessage());
    }
}
