package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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

    /**
     * A message with a positive button (first listener) and, when its text is not empty, a negative
     * one (second listener); each button closes the dialog.
     */
    public static Dialog showDialog(Activity activity, boolean cancelable, String message, String positive,
                                    String negative, DialogInterface.OnClickListener positiveListener,
                                    DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, positiveListener);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A confirm dialog: title, message, and the actions of its cancel and confirm buttons; extra is a
     * note under the message when not empty.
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
