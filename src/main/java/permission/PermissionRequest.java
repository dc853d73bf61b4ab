package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import function.PermissionConsumer;

/**
 * Asks whether the app holds permissions: request(names...).subscribe(consumer) answers once per name
 * with the current grant (what the user granted in the system settings or an earlier prompt).
 */
public class PermissionRequest {
    private final Activity activity;
    private String[] permissions = new String[0];

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void subscribe(PermissionConsumer<PermissionResult> consumer) {
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            consumer.accept(new PermissionResult(name, granted));
        }
    }
}
