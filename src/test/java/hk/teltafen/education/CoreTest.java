/*
 * Robolectric tests of how events reach screens and the account. The first opens the risk and
 * safety screen and posts the same successful response twice, first under a different request tag
 * and then under the screen's own tag, and checks that only the second changes the status text.
 * The second registers a listener with the UI event dispatcher, flips the active network,
 * broadcasts the connectivity change and checks both the account's network state and the single
 * event the listener got.
 */
package hk.teltafen.education;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;

import event.OnEventListener;
import event.ResponseEvent;
import event.UiEventHandler;

import hk.teltafen.education.activity.RiskAndSafetyActivity;
import hk.teltafen.education.http.bean.RiskAccount;
import hk.teltafen.education.http.bean.RiskAccountResponse;

public class CoreTest extends WithServer {

    @Test
    public void aScreenIgnoresAnswersToRequestsItDidNotSend() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskAndSafetyActivity.class)
                .putExtra(RiskAndSafetyActivity.EXTRA_REQUEST_ID, "1");
        RiskAndSafetyActivity activity = Robolectric.buildActivity(RiskAndSafetyActivity.class, intent).setup().get();
        RiskAccountResponse response = new RiskAccountResponse();
        response.setData(new RiskAccount());
        // The screen's tag plus 1000 cannot equal its own tag, so this answer must be ignored and
        // the text must stay empty.
        UiEventHandler.getInstance().post(new ResponseEvent(ResponseEvent.SUCCESS, 934, activity.getRequestTag() + 1000, response, 200, ""));
        // Posted events are handled on the main looper; idling it runs them before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.statusText.getText().toString());

        UiEventHandler.getInstance().post(new ResponseEvent(ResponseEvent.SUCCESS, 934, activity.getRequestTag(), response, 200, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未缴纳", activity.statusText.getText().toString());
    }

    @Test
    public void networkChangesReachTheAccountAndTheScreens() {
        final List<Integer> events = new ArrayList<>();
        OnEventListener listener = new OnEventListener() {
            @Override
            public void onEvent(int event, Message msg) {
                events.add(event);
            }
        };
        UiEventHandler.getInstance().getDispatcher().register(listener);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean before = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

        // The new state is always the opposite of the current one, so a real change is broadcast
        // whatever state the test starts in.
        NetworkInfo flipped = ShadowNetworkInfo.newInstance(before ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, before ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(flipped);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(!before, AccountManager.getInstance().getNetworkState());
        assertEquals(1, events.size());
        // Event 11 is expected when the network came up and 12 when it went down.
        assertEquals(before ? 12 : 11, (int) events.get(0));
        UiEventHandler.getInstance().getDispatcher().unregister(listener);
    }
}
