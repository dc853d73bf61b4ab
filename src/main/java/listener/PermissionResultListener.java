package listener;

import com.tbruyelle.rxpermissions2.Permission;

import hk.teltafen.education.activity.SplashActivity;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * Every permission of the splash screen is answered: a refused one is told of in a notice first,
 * otherwise the start goes on to the version check.
 */
public class PermissionResultListener implements Action {
    public final SplashActivity activity;
    public final List<Permission> deniedList;

    public PermissionResultListener(SplashActivity activity, List<Permission> deniedList) {
        this.activity = activity;
        this.deniedList = deniedList;
    }

    @Override
    public void run() {
        if (!deniedList.isEmpty()) {
            SplashActivity.showPermissionDialogStatic(activity, deniedList);
        } else {
            SplashActivity.requestAppInfoStatic(activity);
        }
    }
}
