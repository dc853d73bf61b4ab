package request;

import account.AccountManager;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.DictionaryResponse;
import hk.teltafen.education.http.bean.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of messages and of the app's settings.
 */
public class MessageRequest {

    // ---- group I ----

    /** The app's dictionary (customer service line, QQ, code lists). */
    public void requestDictionary(int requestCode, long tag) {
        HttpCore.post("api/app/dictionary", null, DictionaryResponse.class, requestCode, tag);
    }

    /** The signed-in user (MainActivity asks while none is kept). */
    public void fetchUserInfo(int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", AccountManager.getInstance().getToken());
        HttpCore.post("api/account/userInfo", params, UserInfoResponse.class, requestCode, tag);
    }

    /** The categories with the signed-in user's unread counts (group H's request; joined at merge). */
    public void fetchUnreadMessages(int requestCode, long tag) {
        HttpCore.post("api/message/notices", null, BaseResponse.class, requestCode, tag);
    }
}
