package util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import dialogs.LoadingDialog;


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

    public static void show(int textId) {
        show(App.getInstance().getString(textId));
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
    public static Dialog showDialog(Context context, boolean cancelable, String message, String positive,
                                    String negative, DialogInterface.OnClickListener positiveListener,
                                    DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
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

    /** A message with a confirm and a cancel button; each runs its action and closes the dialog. */
    public static AlertDialog showConfirmDialog(Context context, boolean cancelable, String message, String confirmText,
                                                String cancelText, Runnable onCancel, Runnable onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton(confirmText, (d, which) -> onConfirm.run())
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, (d, which) -> onCancel.run())
                .create();
        dialog.show();
        return dialog;
    }

    /** A failure told to the user. */
    public static void showError(String text) {
        show(text);
    }

    /**
     * A dialog asking for one line of text: the negative button (first listener) and the positive one
     * (second listener) are told the text; each closes the dialog when its flag says so.
     */
    public static Dialog showInputDialog(Activity activity, boolean cancelable, String title, String negative,
                                         String positive, boolean dismissOnNegative, boolean dismissOnPositive,
                                         LoadingDialog.InputListener negativeListener,
                                         LoadingDialog.InputListener positiveListener) {
        LoadingDialog dialog = new LoadingDialog(activity, title, negative, positive);
        dialog.setCancelable(cancelable);
        dialog.setListeners(dismissOnNegative, dismissOnPositive, negativeListener, positiveListener);
        dialog.show();
        return dialog;
    }
}
