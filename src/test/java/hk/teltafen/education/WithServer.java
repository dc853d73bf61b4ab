package hk.teltafen.education;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;
import hk.teltafen.education.activity.LoginActivity;
import hk.teltafen.education.activity.RegisterActivity;

import stubserver.StubServer;

/**
 * Base of the tests: the server stand-in runs in-process on a free port and the app points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {
    public static StubServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("server.url", server.baseUrl());
        // Each test starts signed out, as the app does after a fresh install.
        account.AccountManager.instance = null;
        com.luck.picture.lib.PictureSelector.GALLERY.clear();
        // Screens left open by earlier tests no longer hear the answers of their requests.
        event.UiEventHandler.instance = null;
    }

    @After
    public void resetServerUrl() {
        System.clearProperty("server.url");
        // A code's countdown ends with the test, so none of its ticks lays out a screen in the next test's setup.
        for (android.app.Activity activity : manager.ActivityManager.getInstance().activities) {
            java.util.Timer timer = activity instanceof LoginActivity ? ((LoginActivity) activity).countdownTimer
                    : activity instanceof RegisterActivity ? ((RegisterActivity) activity).countdownTimer
                    : activity instanceof ChangeBindPhoneActivity ? ((ChangeBindPhoneActivity) activity).countdownTimer : null;
            if (timer != null) timer.cancel();
        }
        // Answers that arrive after the test reach no screen of it.
        event.UiEventHandler.getInstance().getDispatcher().listeners.clear();
        event.UiEventHandler.instance = null;
        // Pictures still loading end here; none reaches a view of this test in the next test's setup.
        com.bumptech.glide.Glide.tearDown();
    }

    /** Points the app at a port where nothing answers. */
    public static void serverDown() {
        System.setProperty("server.url", "http://localhost:1/");
    }

    /** Runs the main looper until the condition holds, as the answers of the server arrive. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the screen");
    }
}
