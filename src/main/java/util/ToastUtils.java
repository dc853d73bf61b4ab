package util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import hk.teltafen.education.App;
import hk.teltafen.education.widget.CustomDialog;

/**
 * Short toasts on the application context.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows and returns a progress dialog with the message under its spinner; the caller dismisses it. */
    public static Dialog showLoadingDialog(Context context, String message) {
        CustomDialog dialog = new CustomDialog.Builder(context).setProgressEnable(true).setMessage(message).create();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
