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

    public static void show(int textId) {
        show(App.getInstance().getString(textId));
    }

    /** A dialog with a message and one or two buttons (no second one when its text is empty). */
    public static android.app.Dialog showDialog(android.content.Context context, boolean cancelable, String message,
                                                String okText, String cancelText,
                                                android.content.DialogInterface.OnClickListener okListener,
                                                android.content.DialogInterface.OnClickListener cancelListener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setMessage(message).setCancelable(cancelable).setPositiveButton(okText, okListener);
        if (cancelText != null && !cancelText.isEmpty()) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        return builder.show();
    }

    /** A progress dialog with a message, shown until the caller dismisses it. */
    public static android.app.Dialog show(android.content.Context context, String message, boolean cancelable) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
