package hk.teltafen.education.player.bean;

/**
 * A message posted on EventBus to the post screens, e.g. type 1 "EVENT_MSG_SHARE_QQ" or type 2
 * "EVENT_MSG_SHARE_WX" when a share went out.
 */
public class MessageEvent {
    public final int eventType;
    public final String eventMsg;

    public MessageEvent(int eventType, String eventMsg) {
        this.eventType = eventType;
        this.eventMsg = eventMsg;
    }

    public int getEventType() {
        return eventType;
    }

    public String getEventMsg() {
        return eventMsg;
    }
}
