/*
 * Exercises the message list for one category. It covers paging and refresh, opening a tapped
 * message and marking it read, the empty view for an empty category or a failed request, and the
 * two ways the back action leaves. Each test resets the account and activity-manager singletons
 * and signs in as user 1. open builds the list for a KEY_TYPE with the new-task flag, as for a
 * list reached from a push. layOut gives the recycler a size so its rows exist to tap.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import account.AccountManager;

import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.Message;

import manager.ActivityManager;

import stubserver.MessageData;

/** A category's messages, as a push (through the splash screen) opens them. */
public class MessageListScreenTest extends WithServer {

    @Before
    public void signedIn() {
        AccountManager.instance = null;
        ActivityManager.instance = null;
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
    }

    static MessageListActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("KEY_TYPE", type).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    /**
     * RecyclerView creates no child views until it has been measured and laid out. Fixing the size
     * at 480 by 4000 ensures row 0 exists before getChildAt(0) is called.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    @Test
    public void listsTheCategoryPageByPageAndRefreshes() throws Exception {
        // The first page holds 20 messages. Loading more brings the list to 23 and switches
        // further loading off, because the last page was short. A refresh drops back to the first
        // 20 and resets the page to 1.
        MessageListActivity list = open("notify");
        waitFor(() -> list.adapter.getItemCount() == 20);
        assertEquals("通知", list.titleTextView.getText().toString());
        assertTrue(list.messageListRefresh.enableLoadMore);

        list.messageListRefresh.autoLoadMore();
        waitFor(() -> list.adapter.getItemCount() == 23);
        assertFalse(list.messageListRefresh.enableLoadMore);
        assertEquals(23, list.messages.size());

        list.messageListRefresh.autoRefresh();
        waitFor(() -> list.adapter.getItemCount() == 20);
        assertEquals(1, MessageListActivity.getPage(list));
    }

    @Test
    public void aTappedMessageIsReadAndOpens() throws Exception {
        MessageListActivity list = open("notify");
        waitFor(() -> list.adapter.getItemCount() == 20);
        Message first = list.messages.get(0);
        MessageData.Msg stored = null;
        // Finds the store's record for the first listed message by matching ids; the server
        // updates this record's read flag.
        for (MessageData.Msg m : MessageData.of(server.getStore()).messages) if (m.id == first.getId()) stored = m;
        final MessageData.Msg msg = stored;
        boolean wasRead = msg.read;
        // The flag is restored in finally, so later tests that use the same store see the message
        // as it was.
        try {
            layOut(list.messageListRecyclerView);
            list.messageListRecyclerView.getChildAt(0).performClick();
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(first.getId(), ((Message) detail.getSerializableExtra("KEY_DETAIL")).getId());
            // The listed message is marked read as soon as it is tapped, while the store's flag
            // only changes once the server call completes, hence the wait.
            assertTrue(first.isRead());
            waitFor(() -> msg.read);
        } finally {
            msg.read = wasRead;
        }
    }

    @Test
    public void anEmptyOrFailedListShowsTheEmptyView() throws Exception {
        // Both a category the server has no messages for and an unreachable server are expected to
        // hide the list and show the empty view.
        MessageListActivity list = open("nothing");
        waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.messageListRecyclerView.getVisibility());

        serverDown();
        MessageListActivity down = open("notify");
        waitFor(() -> down.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backOpensTheMainScreenWhenAPushOpenedTheList() {
        // With no MainActivity held by ActivityManager, the back action starts MainActivity and
        // then finishes the list.
        MessageListActivity list = open("notify");
        list.titleBackView.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void backAnswersTheMainScreenBehindIt() {
        // Holding a MainActivity in ActivityManager makes back only set RESULT_OK, and no screen
        // is started.
        ActivityManager.getInstance().activities.add(Robolectric.buildActivity(MainActivity.class).get());
        MessageListActivity list = open("notify");
        list.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }
}
