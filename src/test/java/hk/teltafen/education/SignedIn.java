package hk.teltafen.education;

import org.junit.After;
import org.junit.Before;

import account.AccountManager;

/**
 * Base of the tests whose screens are used by the signed-in parent (user 1).
 */
public abstract class SignedIn extends WithServer {

    @Before
    public void signIn() {
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
    }

    @After
    public void signOut() {
        AccountManager.getInstance().setToken("");
        AccountManager.getInstance().setDictionary(null);
    }
}
