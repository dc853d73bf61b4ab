package util;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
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

    /**
     * A confirm dialog: title, message, and the actions of its cancel and confirm buttons; extra is a
     * note under the message when not empty (group BC).
     */
    public static AlertDialog showConfirmDialog(Context context, boolean cancelable, String title, String message,
                                                String extra, Runnable onCancel, Runnable onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(extra == null || extra.isEmpty() ? message : message + "\n" + extra)
                .setCancelable(cancelable)
                .setNegativeButton("取消", (d, which) -> onCancel.run())
                .setPositiveButton("确定", (d, which) -> onConfirm.run())
                .create();
        dialog.show();
        return dialog;
    }
}
