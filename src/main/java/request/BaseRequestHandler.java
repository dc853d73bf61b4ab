package request;

import event.ResponseListener;
import event.UiEventHandler;

import hk.teltafen.education.activity.BaseActivity;

/**
 * Base of the objects that send requests but are no screen (a popup window): registered from
 * registerListener() to unregisterListener(), it receives the answers to the requests it tagged and
 * hands them to its success, failure and error hooks.
 */
public class BaseRequestHandler implements ResponseListener {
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
}
