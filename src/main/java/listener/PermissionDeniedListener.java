package listener;

import hk.teltafen.education.activity.SplashActivity;

import io.reactivex.functions.Consumer;

import util.Logger;

/**
 * The splash screen's permission request failed: the start goes on to the version check.
 */
public class PermissionDeniedListener implements Consumer<Throwable> {
    public final SplashActivity activity;

    public PermissionDeniedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.log(SplashActivity.TAG, "permission request failed: " + throwable);
        SplashActivity.requestAppInfoStatic(activity);
    }
}
