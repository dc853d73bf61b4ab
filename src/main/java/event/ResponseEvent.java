/*
 * Carries one request's outcome from the network side to listeners. what selects the kind and also
 * serves as the handler message code, requestCode tells which call it answers, and tag ties it to
 * the screen that sent it. data, errorCode and message hold the result.
 */
package event;

/**
 * The answer to one request, posted on the main thread: what 51 = success, 52 = the server answered
 * another code, 53 = no usable answer.
 */
public class ResponseEvent {
    /**
     * These are the three what codes that ResponseListener switches on.
     */
    public static final int SUCCESS = 51;
    public static final int FAILURE = 52;
    public static final int ERROR = 53;

    public int what;
    public int requestCode;
    public long tag;
    public Object data;
    public int errorCode;
    public String message;

    public ResponseEvent(int what, int requestCode, long tag, Object data, int errorCode, String message) {
        this.what = what;
        this.requestCode = requestCode;
        this.tag = tag;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getWhat() {
        return what;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public long getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
