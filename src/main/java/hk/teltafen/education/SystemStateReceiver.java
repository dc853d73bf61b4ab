/*
 * Tracks whether the device has a connected network and passes changes on. The constructor reads
 * the current state once, stores it in AccountManager and in `connected`. onReceive repeats the
 * same check on each connectivity broadcast and always updates AccountManager. It posts a UI
 * message only when the state differs from the last one stored.
 */
package hk.teltafen.education;

import account.AccountManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import event.UiEventHandler;

public class SystemStateReceiver extends BroadcastReceiver {

	public boolean connected;

	public SystemStateReceiver(Context context) {
		super();
		// Local flag that shadows the field; the field is set only after AccountManager has been
		// updated.
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			connected = true;
		}
		AccountManager.getInstance().setNetworkConnected(connected);
		this.connected = connected;
	}

	public void postConnectionState(boolean connected) {
		// 11: network connected, 12: network disconnected
		Message m = UiEventHandler.getHandler().obtainMessage(
				connected ? 11 : 12);
		
		UiEventHandler.getHandler().sendMessage(m);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Other broadcast actions are ignored.
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			boolean connected = false;
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				connected = true;
			}
			// AccountManager is updated on every connectivity broadcast, even when the state has
			// not changed.
			AccountManager.getInstance().setNetworkConnected(connected);
			// Compares with the last known state so repeated broadcasts do not post duplicate
			// messages: if the state was true and another connected broadcast arrives, nothing is
			// posted.
			if (this.connected != connected) {
				this.connected = connected;
				postConnectionState(this.connected);
			}
		}

	}
}
