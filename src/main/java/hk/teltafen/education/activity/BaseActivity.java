package hk.teltafen.education.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import event.ResponseListener;
import event.UiEventHandler;

import java.util.concurrent.atomic.AtomicLong;

import manager.ActivityManager;

/**
 * Base of the app's screens: receives the answers to the requests it sent (tagged with its request
 * tag) and hands them to the success, failure and error hooks; shows a loading dialog.
 */
public class BaseActivity extends AppCompatActivity implements ResponseListener {
    public static final AtomicLong TAGS = new AtomicLong();

    public final long requestTag = TAGS.incrementAndGet();
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiEventHandler.getInstance().getDispatcher().register(this);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        release();
        ActivityManager.getInstance().removeActivity(this);
        hideLoading();
        super.onDestroy();
    }

    /** Stops listening: answers no longer reach this screen. */
    public void release() {
        UiEventHandler.getInstance().getDispatcher().unregister(this);
    }

    /** Hook for screens that set up views before binding them. */
    public void initViews() {
    }

    /** Hook for screens that prepare the window before their layout is set. */
    public void initActivity() {
    }

    /** Hook for screens that set up their requesters before their layout is set. */
    public void initPresenter() {
    }

    public long getRequestTag() {
        return requestTag;
    }

    public boolean isOwnRequest(long tag) {
        return tag == requestTag;
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** A dark status bar over full-screen content (PreviewImageActivity). */
    public void initStatusBar() {
        getWindow().setStatusBarColor(android.graphics.Color.BLACK);
    }
}
