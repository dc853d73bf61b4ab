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

    public static void show(int textId) {
        show(App.getInstance().getString(textId));
    }

    /** A dialog with a message and one or two buttons (no second one when its text is empty). */
    public static Dialog showDialog(Context context, boolean cancelable, String message, String okText, String cancelText,
                                    android.content.DialogInterface.OnClickListener okListener,
                                    android.content.DialogInterface.OnClickListener cancelListener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setMessage(message).setCancelable(cancelable).setPositiveButton(okText, okListener);
        if (cancelText != null && !cancelText.isEmpty()) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        return builder.show();
    }
}
