package hk.teltafen.education.http.bean;

/**
 * data: the Alipay user id now bound.
 */
public class AlipayBindResponse extends BaseResponse {
    public String data;

    public String getData() {
        return data;
    }
}
