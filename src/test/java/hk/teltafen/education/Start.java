package hk.teltafen.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;

import stubserver.AccountData;
import stubserver.StubServer;

/**
 * The program as a user runs it: the server stand-in starts, Robolectric creates App and the manifest's
 * launcher activity (SplashActivity), the user grants what the app asks, the program goes on by itself
 * to sign-in, where the user signs in with the code the server sent; then the main screen's visible
 * texts are printed and a screenshot of it is written to target/start-main.png.
 *
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    static final String PHONE = "13800000001";

    StubServer server;
    Activity current;

    @Test
    public void run() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.url", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            say("App: " + app.getClass().getName() + ", server " + server.baseUrl());

            // What the user grants when the app asks: every permission the manifest declares.
            String[] declared = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(declared);

            // The manifest's launcher activity, as the home screen starts it.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
            launch.setClassName(app, launcher.activityInfo.name);
            open(launch);

            // The program goes on by itself until it asks the user to sign in.
            follow("LoginActivity");
            signIn();
            follow("MainActivity");

            // The main screen's pages load their data from the server.
            settle(4000);
            say("Visible texts of " + current.getClass().getSimpleName() + ":");
            for (String text : visibleTexts(current.getWindow().getDecorView())) {
                say("  " + text);
            }
            File shot = screenshot(current.getWindow().getDecorView(), new File("target/start-main.png"));
            say("Screenshot: " + shot.getAbsolutePath());
        } finally {
            System.clearProperty("server.url");
            server.stop();
        }
    }

    void signIn() throws Exception {
        EditText phone = current.findViewById(R.id.phone_editText);
        EditText code = current.findViewById(R.id.password_editText);
        say("Sign in: phone " + PHONE + ", asking for a code");
        phone.setText(PHONE);
        current.findViewById(R.id.send_code_textView).performClick();
        String issued = null;
        long end = System.currentTimeMillis() + 10000;
        while (issued == null && System.currentTimeMillis() < end) {
            idle();
            issued = AccountData.of(server.getStore()).code(4, PHONE);
        }
        if (issued == null) throw new AssertionError("the server sent no code");
        say("Sign in: the server sent code " + issued);
        code.setText(issued);
        current.findViewById(R.id.login_button).performClick();
    }

    /** Runs the program, opening each screen it starts, until the named one is open. */
    void follow(String screen) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!current.getClass().getSimpleName().equals(screen)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("stuck on " + current.getClass().getSimpleName() + " waiting for " + screen);
            }
            idle();
            ShadowActivity shadow = shadowOf(current);
            Intent next = shadow.getNextStartedActivity();
            if (next != null) {
                open(next);
            }
        }
    }

    void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        say("-> " + type.getSimpleName());
        current = Robolectric.buildActivity(type, intent).setup().get();
    }

    void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /** The texts a user sees: shown text views inside the screen, top to bottom. */
    static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        android.graphics.Rect r = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(r)) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    static File screenshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void say(String line) {
        System.out.println("[start] " + line);
    }
}
