package dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds a plain dialog whose content the caller sets on its window.
 */
public class AlertDialogCompat {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
