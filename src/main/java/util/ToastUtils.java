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

    // ---- added by H ----
    /** Shows and returns a progress dialog with the message under its spinner; the caller dismisses it. */
    public static android.app.Dialog createLoadingDialog(android.content.Context context, String message) {
        hk.teltafen.education.widget.CustomDialog dialog = new hk.teltafen.education.widget.CustomDialog.Builder(context)
                .setProgressEnable(true).setMessage(message).create();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
