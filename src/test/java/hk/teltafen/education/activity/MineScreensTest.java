/*
 * Robolectric checks of the signed-in and signed-out states of MineFragment, run against the stub
 * server inherited from WithServer. Sign-in sets a token from the stub store, and each test clears
 * the static AccountManager.instance before use. For the signed-in parent, the test waits for user
 * info to load, then taps every row and checks which activity each one starts.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;

import account.AccountManager;

import fragments.MineFragment;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;

/** MainActivity's 我的 tab, shown in a plain activity. */
public class MineScreensTest extends WithServer {

    /** Signs out again, so that the next test class starts signed out. */
    @After
    public void signOut() {
        // Runs after every test method in this class, not only once at the end.
        AccountManager.instance = null;
    }

    @Test
    public void mineShowsTheSignedInParentAndOpensItsScreens() throws Exception {
        // Cleared here as well, so this test does not inherit whatever account another test left
        // behind; the token from the store's issueToken(1) is what signs this parent in.
        AccountManager.instance = null;
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
        final MineFragment mine = FeedScreensTest.show(new MineFragment());
        // The name label is only checked once the account holds user info; the phone check below
        // reads that same loaded object.
        waitFor(() -> AccountManager.getInstance().getUserInfo() != null);
        assertEquals("小明妈妈", mine.nameText.getText().toString());
        assertEquals("13800000001", AccountManager.getInstance().getUserInfo().getPhone());

        // ROWS and SCREENS are used as parallel arrays: tapping ROWS[i] must start SCREENS[i], so
        // both need the same length and order.
        for (int i = 0; i < MineFragment.ROWS.length; i++) {
            // Each click's intent is taken off the shadow's queue right away, so the next
            // iteration sees only its own row's intent.
            mine.getView().findViewById(MineFragment.ROWS[i]).performClick();
            Intent started = shadowOf(mine.getActivity()).getNextStartedActivity();
            assertEquals(MineFragment.SCREENS[i].getName(), started.getComponent().getClassName());
        }
        assertEquals(PersonalCenterActivity.class, MineFragment.SCREENS[0]);
    }

    @Test
    public void mineSignedOutShowsSoAndAsksNothing() {
        AccountManager.instance = null;
        MineFragment mine = FeedScreensTest.show(new MineFragment());
        // refresh() is called directly, and with no token the label must show the not-signed-in
        // string while user info stays null.
        mine.refresh();
        assertEquals(mine.getString(R.string.g_not_signed_in), mine.nameText.getText().toString());
        assertEquals(null, AccountManager.getInstance().getUserInfo());
    }
}
