/*
 * Stand-in for the Alipay SDK's OpenAuthTask (com.alipay.sdk.app), which no registry here serves: asks the
 * Alipay app to authorize the user. The stand-in has no Alipay app to hand over to, so every request is
 * answered, on the main thread, with NOT_INSTALLED (never with OK). Only the members the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;
    public static final int SYS_ERR = 4000;

    public enum BizType {
        AccountAuth
    }

    /** resultCode: OK (bundle holds auth_code), NOT_INSTALLED, SYS_ERR; memo tells why. */
    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback,
                        boolean isShowLoading) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NOT_INSTALLED, "支付宝未安装", new Bundle());
            }
        });
    }
}
