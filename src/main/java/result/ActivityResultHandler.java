package result;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands the result of a share screen (the QQ client's, request code 10103 or 10104) to the screen
 * that started the share: done or cancelled. Other results are not about a share.
 */
public final class ActivityResultHandler {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    public interface Callback {
        void onShared();

        void onCancelled();
    }

    private ActivityResultHandler() {
    }

    public static void handleResult(int requestCode, int resultCode, Intent data, Callback callback) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onShared();
        } else {
            callback.onCancelled();
        }
    }
}
