package util;

import android.app.ProgressDialog;
import android.app.Dialog;
import android.app.Activity;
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

    /** Shows a modal loading dialog with the message and returns it, for the caller to dismiss (group BC). */
    public static Dialog showLoading(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
