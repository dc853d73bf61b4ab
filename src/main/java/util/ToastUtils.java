package util;

import android.widget.Toast;

import hk.teltafen.education.App;

/**
 * Short toasts on the application context.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /** A loading dialog with a message, shown at once; the caller dismisses it. (group G) */
    public static android.app.Dialog showLoadingDialog(android.content.Context context, String message) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
