package util;

import android.content.Context;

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

    /** A message with a confirm and a cancel button; each runs its action and closes the dialog. */
    public static void showConfirmDialog(Context context, boolean cancelable, String message, String confirmText,
                                         String cancelText, final Runnable onCancel, final Runnable onConfirm) {
        new android.app.AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.text.TextUtils.isEmpty(cancelText) ? "取消" : cancelText, (dialog, which) -> onCancel.run())
                .show();
    }
}
