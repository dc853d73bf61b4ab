package presenter;

import hk.teltafen.education.http.bean.AppInfoResponse;
import hk.teltafen.education.http.bean.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;
import wthx.child.study.childstudy.BuildConfig;

/**
 * Requests of the app's newest version and of the user a stored session belongs to.
 */
public class AppInfoPresenter {

    /** The newest version; its url is empty when this version is the newest. */
    public void requestAppInfo(int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", BuildConfig.VERSION_NAME);
        HttpCore.post("api/app/version", params, AppInfoResponse.class, requestCode, tag);
    }

    /** The user of a stored session token, with the token to go on with. */
    public void requestUserInfo(String token, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        HttpCore.post("api/account/userInfo", params, UserInfoResponse.class, requestCode, tag);
    }
}
