/*
 * Entry screen that runs a fixed startup chain before leaving for login, the home screen or a
 * push-specific screen. onCreate asks for runtime permissions, and the RxPermissions completion
 * and error handlers live in listener classes that reach back through the public static helpers.
 * The network steps then run in order: the app-info check (code 121), an optional upgrade screen,
 * the dictionary request (134), a check of the stored token, and the user-info request (906). Each
 * response arrives in onSuccess, onFailure or onError and is matched by request code. Every exit
 * path calls finish, so this screen never stays on the back stack.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.PermissionDeniedListener;
import listener.PermissionResultListener;
import listener.PermissionDialogCancelListener;
import listener.PermissionDialogConfirmListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import event.ResponseEvent;

import presenter.AppInfoPresenter;
import request.MessageRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AppInfoResponse;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.http.bean.UserInfoResponse;
import hk.teltafen.education.http.bean.WxUserInfoResponse;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;
import util.Logger;
import util.PrefsStore;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends BaseActivity {
    public static final String TAG = "SplashActivity";

    public static final String[] PERMISSIONS_BEFORE_Q = new String[]{ // Android 10以前的权限
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static final String[] PERMISSIONS_Q = new String[]{ // Android 10的必选权限
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION // Android 10后台定位权限
    };

    public ImageView splashImage;

    /**
     * requestHelper sends both the app-info request (121) and the user-info request (906);
     * configRequester sends only the dictionary request (134).
     */
    public AppInfoPresenter requestHelper = new AppInfoPresenter();

    public MessageRequest configRequester = new MessageRequest();

    /**
     * The permissions are requested one by one and each result is logged. Only denials that can
     * still be asked again are collected, so that the completion listener can ask for them a
     * second time.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        List<Permission> deniedList = new ArrayList<>();
        Logger.log(TAG, "start apply permission");
        new RxPermissions(this)
                .requestEach(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? PERMISSIONS_Q : PERMISSIONS_BEFORE_Q)
                .subscribe(permissionResult -> {
                            Logger.log(TAG, "Permission result " + permissionResult);
                            if (permissionResult.granted) { // permission is got
                                Logger.log(TAG, "get permission success");
                            } else if (permissionResult.shouldShowRequestPermissionRationale) { // permission is denied
                                Logger.log(TAG, "get permission fail");
                                deniedList.add(permissionResult);
                            } else { // permission is denied (and never ask again is  checked)
                                Logger.log(TAG, "get permission never fail");
                            }
                        }, new PermissionDeniedListener(this),
                        new PermissionResultListener(this,deniedList));
    }

    /**
     * Public static bridge that lets listener classes outside this class open the private
     * permission dialog.
     */
    public static void showPermissionDialogStatic(SplashActivity mActivity, List<Permission> deniedList) {
        mActivity.showRequiredPermissionDialog(deniedList);
    }

    /**
     * 显示必须要的权限提示窗
     */
    private void showRequiredPermissionDialog(List<Permission> deniedList) {
        // Turns the collected Permission results into plain permission names, in the same order,
        // for the confirm listener to request again.
        String[] associatePermissions = new String[deniedList.size()];
        for (int i = 0; i < deniedList.size(); i++) {
            associatePermissions[i] = deniedList.get(i).name;
        }
        Logger.log(TAG, "mustGetPermission");
        ToastUtils.showDialog(this, false, "友情提示：\n该权限为应用必需权限，不通过可能会影响部分功能的使用体验", "同意", "", new PermissionDialogCancelListener(this),
                new PermissionDialogConfirmListener(this,associatePermissions));
    }

    /**
     * An empty or missing stored token goes straight to login; otherwise the token is checked
     * against the server, and the 906 response decides where to go next.
     */
    private void checkLoginToken() {
        String tokenKey = PrefsStore.getString(SplashActivity.this, "KEY_WTHX_AUTH_TOKEN", "");
        if (TextUtils.isEmpty(tokenKey)) {
            goToLogin();
        } else {
            Logger.log(TAG, "token is not null");
            requestHelper.requestUserInfo(tokenKey, 906, getRequestTag());
        }
    }

    private void goToLogin() {
        Intent intentLogin = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intentLogin);
        finish();
    }

    private void requestAppInfo() {
        // Sending this request starts the network part of the startup chain.
        requestHelper.requestAppInfo(121, getRequestTag());
    }

    /**
     * Static bridge that lets listener classes start the app-info step through the private method.
     */
    public static void requestAppInfoStatic(SplashActivity mActivity) {
        mActivity.requestAppInfo();
    }

    /**
     * Chooses the screen for the push type in the launching intent's KEY_TYPE extra. Five known
     * values open their own screens, and any other non-empty value or a missing extra opens
     * MainActivity. Every branch finishes the splash screen.
     */
    private void routeByPushType(){
        String pushType = getIntent().getStringExtra("KEY_TYPE");
        if (!TextUtils.isEmpty(pushType)) { // 按照各个消息类型路由
            if (pushType.equals("ax")) {
                startTypedActivity(pushType, NoticeAnActivity.class);
            } else if (pushType.equals("notify")) {
                startTypedActivity(pushType, MessageListActivity.class);
            } else if (pushType.equals("comments")) {
                startTypedActivity(pushType, NoticeCommentActivity.class);
            } else if (pushType.equals("follow")) {
                startTypedActivity(pushType, NoticeFansActivity.class);
            } else if (pushType.equals("like")) {
                startTypedActivity(pushType, NoticeGetLikeActivity.class);
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else { // 如果没有额外消息，则进入首页
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The push type is passed on under the same KEY_TYPE key, so the target screen sees the value
     * that routed it there.
     */
    private void startTypedActivity(String pushType, Class clazz){
        Intent intent = new Intent(SplashActivity.this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_TYPE", pushType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Events whose tag does not match this screen's getRequestTag(), which is sent with every
        // request here, are ignored.
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 906) {
            // The WeChat profile is read from local prefs and set on AccountManager whatever the
            // server replied.
            WxUserInfoResponse infoResult = PrefsStore.getWxUserInfo(this);
            if (infoResult != null) {
                AccountManager.getInstance().setWxUserInfo(infoResult);
            }
            UserInfoResponse userInfoResponse = (UserInfoResponse) event.getData();
            // The server's answer counts only if there is a response, it carries data and it
            // reports success; anything else sends the user to login.
            if (userInfoResponse != null && userInfoResponse.getData() != null && userInfoResponse.isSuccess()) {
                UserInfo userInfo = userInfoResponse.getData();
                AccountManager.getInstance().setUserInfo(userInfo);
                AccountManager.getInstance().setInBlackList(userInfo.isInBlackList());
                // The token returned by the server overwrites the stored one, and it is also set
                // on AccountManager for the current session.
                PrefsStore.putString(SplashActivity.this, "KEY_WTHX_AUTH_TOKEN", userInfo.getXauthToken());
                AccountManager.getInstance().setToken(userInfo.getXauthToken());
                routeByPushType();
            } else {
                goToLogin();
            }
        } else if (event.getRequestCode() == 121) { // 版本升级信息
            AppInfoResponse infoResponse = (AppInfoResponse) event.getData();
            // A new version is assumed only when the response carries a non-empty download URL.
            if (infoResponse != null && infoResponse.getData() != null && !TextUtils.isEmpty(infoResponse.getData().getUrl())) {
                AccountManager.getInstance().setHasNewVersion(true);
                long lastTipTime = PrefsStore.getLong(this, "KEY_LAST_UPGRADE_TIP_TIME", 0L);
                // The prompt shows when the update is forced or more than 172800000 ms (48 hours)
                // have passed since the stored tip time. With no stored time, the default 0 makes
                // the difference the full current time, so the first check always prompts.
                if (infoResponse.getData().isForce() || (System.currentTimeMillis() - lastTipTime) > 172800000L) { // 当强制升级或者上一次对话框至少2天
                    Intent intent = new Intent(SplashActivity.this, UpgradeInfoActivity.class);
                    intent.putExtra("KEY_DATA", infoResponse.getData());
                    startActivityForResult(intent,1111);
                    // Returning here holds back the dictionary step; onActivityResult resumes it
                    // when the upgrade screen finishes with RESULT_OK.
                    return;
                }
            }
            // With no upgrade prompt, the chain moves on to the dictionary request.
            configRequester.requestDictionary(134, getRequestTag());
        } else if (event.getRequestCode() == 134) {
            // The token check runs only after the dictionary request succeeds.
            checkLoginToken();
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        // Any failure of the user-info request falls back to login, and the base class then
        // handles the failure as well.
        if (event.getRequestCode() == 906) {
            goToLogin();
            super.onFailure(event);
        } else if (event.getRequestCode() == 121) {
            configRequester.requestDictionary(134, getRequestTag());
        } else if (event.getRequestCode() == 134) {
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 906) {
            goToLogin();
            super.onError(event);
        } else if (event.getRequestCode() == 121) {
            configRequester.requestDictionary(134, getRequestTag());
        } else if (event.getRequestCode() == 134) {
            super.onError(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the upgrade screen continues the chain; any other result leaves
        // the splash screen where it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            configRequester.requestDictionary(134, getRequestTag());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashImage = findViewById(R.id.splashImage);
        // Permissions come first; everything after depends on the listeners that handle the
        // request's completion or error.
        requestPermissions();
    }
}
