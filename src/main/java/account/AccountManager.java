package account;

/**
 * The signed-in account and the app's session state.
 */
public class AccountManager {
    public static AccountManager instance;

    public String token = "";
    public boolean networkConnected;
    public boolean upgradeChecked;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public boolean getNetworkState() {
        return networkConnected;
    }

    public void setNetworkConnected(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public void setUpgradeChecked(boolean upgradeChecked) {
        this.upgradeChecked = upgradeChecked;
    }
}
