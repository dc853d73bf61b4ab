/*
 * Drives the update dialog in three cases: downloading a package and offering to install it,
 * cancelling, and a download that fails. open builds the dialog and shows it; every result the
 * dialog sends back to the page is collected in the answers list. The download cases then poll the
 * main looper through waitFor until the dialog's text changes, because the download finishes
 * asynchronously.
 */
package hk.teltafen.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import wthx.child.study.alipay.UpdateDialog;

/** The uni-app plugin's update dialog: download, then install; or cancel. */
public class UpdateDialogTest extends WithServer {

    static UpdateDialog open(Activity activity, List<Object> answers, String url) {
        // The answers::add callback records each reply in order, so the cancel test can read its
        // JSONObject at index 0.
        UpdateDialog dialog = new UpdateDialog(activity, answers::add)
                .setVersion("3.2.0").setUpdateContent("修复已知问题").setCancelBtnText("以后再说").setDownloadUrl(url);
        dialog.show();
        return dialog;
    }

    @Test
    public void downloadsThePackageThenOffersToInstallIt() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UpdateDialog dialog = open(activity, new ArrayList<>(), server.baseUrl() + "files/logo.png");
        TextView update = dialog.findViewById(R.id.btn_update);
        update.performClick();
        // The button's label turns to "安裝" only when the download is done, so the wait ends
        // exactly then.
        waitFor(() -> "安裝".equals(update.getText().toString()));
        File apk = new File(activity.getCacheDir(), "dianti320.apk");
        assertTrue(apk.length() > 0);
        // A finished download leaves the percent label at "100%".
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_percent)).getText().toString());
    }

    @Test
    public void cancelClosesItAndAnswersThePage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Object> answers = new ArrayList<>();
        UpdateDialog dialog = open(activity, answers, server.baseUrl() + "files/logo.png");
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel", ((JSONObject) answers.get(0)).getString("type"));
    }

    @Test
    public void aFailedDownloadIsToldOfAndClosesTheDialog() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Port 1 on localhost has nothing listening, so the download fails straight away.
        UpdateDialog dialog = open(activity, new ArrayList<>(), "http://localhost:1/app.apk");
        dialog.findViewById(R.id.btn_update).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败,请检查网络是否正常!", ShadowToast.getTextOfLatestToast());
        // The dialog is only checked as closed after the main looper's clock moves three seconds,
        // which lets delayed posted work run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
    }
}
