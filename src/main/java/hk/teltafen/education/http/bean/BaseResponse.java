package hk.teltafen.education.http.bean;

/**
 * The envelope of every answer: code 200 is success, msg tells what happened.
 */
public class BaseResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public boolean isSuccess() {
        return code == ResponseCode.CODE_SUCCESS;
    }
}
