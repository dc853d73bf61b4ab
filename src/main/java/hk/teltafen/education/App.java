package hk.teltafen.education;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import account.AccountManager;

import util.PrefsStore;

/**
 * The application: gives every part its context and watches the network state.
 */
public class App extends Application {
    public static App instance;

    public SystemStateReceiver systemStateReceiver;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SystemStateReceiver needs a Context, so it is registered here rather than in the manifest.
        systemStateReceiver = new SystemStateReceiver(this);
        registerReceiver(systemStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Takes the settings the screens keep in the preferences (the chosen city) into the session. */
    public void refresh() {
        AccountManager.getInstance().setCurrentCity(PrefsStore.getString(this, "KEY_CURRENT_CITY_NAME", ""));
    }
}
