/*
 * Tests the post tabs and the friend finder against the stub server. Some tests reach into the
 * store's social data to add or remove posts and follows, and put them back in finally blocks so
 * later tests see the seed state. show hosts a fragment in a bare FragmentActivity, row lays out
 * the whole window and returns the view at an adapter position, and title reads the media title
 * from that row. The friend-finder tests register Contacts as the contacts provider, so the
 * activity reads a fixed list of phone numbers; one test swaps that static list and restores it
 * afterwards.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.appcompat.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.activity.fragment.MyAttentionFragment;
import hk.teltafen.education.http.bean.AddressBookFriend;

import stubserver.SocialData;

import ui.NearByFragment;
import ui.RecommendFragment;

import util.PrefsStore;

/** The home page's post tabs (attention, recommended, nearby) and finding friends in the address book. */
public class FeedScreensTest extends WithServer {

    /** The next test starts signed out and without a place. */
    @org.junit.After
    public void signOut() {
        account.AccountManager.getInstance().setToken("");
        account.AccountManager.getInstance().setLocation(0, 0, "");
    }

    static void signIn(int userId) {
        // The store issues the token, so every request afterwards is answered as that user.
        AccountManager.getInstance().setToken(server.getStore().issueToken(userId));
    }

    /** Shows the fragment in a plain activity, as a page the user sees. */
    static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment immediately, so its views exist by the time this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static View row(RecyclerView list, int position) {
        // The root view is laid out rather than the list alone. findViewByPosition takes adapter
        // positions, unlike getChildAt, which counts children.
        HelpScreensTest.layOut(list.getRootView(), 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.media_title)).getText().toString();
    }

    @Test
    public void attentionTabShowsThePostsOfTheFollowedAndOpensOne() throws Exception {
        signIn(1);
        final MyAttentionFragment fragment = show(new MyAttentionFragment());
        // The followed authors have 2 posts in total, which fits on one page, so load-more stays
        // disabled.
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, fragment.rlHaveAttention.getVisibility());
        assertEquals("乐乐的钢琴练习", title(fragment.attentionRecycler, 0));
        assertFalse(fragment.smartRefreshLayout.enableLoadMore);

        // A post the followed user published since comes first on refresh.
        SocialData.Post fresh = new SocialData.Post();
        // The id is taken from the store's counter so it does not clash with existing posts.
        fresh.id = server.getStore().nextId();
        fresh.userId = 2;
        fresh.type = 1;
        fresh.title = "新作品";
        SocialData.of(server.getStore()).posts.add(fresh);
        // The post is removed in finally, so later tests see the seed posts even if this part
        // fails; the refresh that follows shows the list back at 2.
        try {
            fragment.smartRefreshLayout.autoRefresh();
            waitFor(() -> fragment.adapter.getItemCount() == 3);
            assertEquals("新作品", fragment.adapter.getItem(0).getTitle());
        } finally {
            SocialData.of(server.getStore()).posts.remove(fresh);
        }
        fragment.smartRefreshLayout.autoRefresh();
        waitFor(() -> fragment.adapter.getItemCount() == 2);

        // Row 1's post opens the photo list screen.
        row(fragment.attentionRecycler, 1).performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), opened.getComponent().getClassName());

        fragment.rlFindMoreFriends.performClick();
        assertEquals(FindFriendsActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void attentionTabWithoutFollowsOrServerShowsTheNoFollowView() throws Exception {
        // Drops the follow(3, 1) record so that user 3's attention list comes back empty; finally
        // adds the record back.
        SocialData social = SocialData.of(server.getStore());
        SocialData.Follow follow = social.follow(3, 1);
        social.follows.remove(follow);
        try {
            signIn(3);
            final MyAttentionFragment fragment = show(new MyAttentionFragment());
            // Also waits until the loading dialog has been created and closed, so the check below
            // sees the finished state.
            waitFor(() -> fragment.llNoAttention.getVisibility() == View.VISIBLE && fragment.loadingDialog != null
                    && !fragment.loadingDialog.isShowing());
            assertEquals(View.GONE, fragment.rlHaveAttention.getVisibility());
        } finally {
            social.follows.add(follow);
        }

        // With the server down the request fails with a toast, and the same no-follow view shows.
        serverDown();
        signIn(1);
        final MyAttentionFragment offline = show(new MyAttentionFragment());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, offline.llNoAttention.getVisibility());
    }

    @Test
    public void recommendTabListsHotPostsFirstRefreshesAndPages() throws Exception {
        final RecommendFragment fragment = show(new RecommendFragment());
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        // The tab lists every post the store counts as live, all on one page, so load-more stays
        // disabled.
        assertEquals(SocialData.of(server.getStore()).live().size(), fragment.adapter.getItemCount());
        assertEquals("乐乐的钢琴练习", title(fragment.recyclerView, 0));
        assertFalse(fragment.refreshLayout.enableLoadMore);

        // Opening a row starts the video list at index 0, and the shared MediaListCache holds only
        // items of type 0.
        row(fragment.recyclerView, 0).performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PlayVideoListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra(PlayVideoListActivity.PLAY_INDEX_EXTRA, -1));
        for (hk.teltafen.education.http.bean.MediaItem video : media.MediaListCache.getInstance().getList()) {
            assertEquals(0, video.getType());
        }

        // With more posts than a page, refresh shows page 1 and load more appends the rest.
        SocialData data = SocialData.of(server.getStore());
        java.util.List<SocialData.Post> added = new java.util.ArrayList<>();
        // Adding 20 posts pushes the total past one page of 20. A refresh then shows 20 and
        // enables load-more, and a single load-more brings the rest, leaving pageIndex at 2 and
        // load-more disabled again.
        for (int i = 0; i < 20; i++) {
            SocialData.Post p = new SocialData.Post();
            p.id = server.getStore().nextId();
            p.userId = 3;
            p.type = 1;
            p.title = "练习" + i;
            added.add(p);
        }
        data.posts.addAll(added);
        try {
            final int all = data.live().size();
            fragment.refreshLayout.autoRefresh();
            waitFor(() -> fragment.adapter.getItemCount() == 20);
            assertTrue(fragment.refreshLayout.enableLoadMore);
            fragment.refreshLayout.autoLoadMore();
            waitFor(() -> fragment.adapter.getItemCount() == all);
            assertEquals(2, fragment.pageIndex);
            assertFalse(fragment.refreshLayout.enableLoadMore);
        } finally {
            data.posts.removeAll(added);
        }
    }

    @Test
    public void nearbyTabListsPostsNearestFirstAndNeedsAPlace() throws Exception {
        // With a location set, the nearest post comes first and the farthest comes last.
        AccountManager.getInstance().setLocation(30.66, 104.06, "成都市");
        final NearByFragment fragment = show(new NearByFragment());
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        assertEquals("小明的画", title(fragment.recyclerView, 0));
        assertEquals("秋季课程开班啦", fragment.adapter.getItem(fragment.adapter.getItemCount() - 1).getTitle());

        // Without a place, the tab shows its empty view with the no-location text.
        AccountManager.getInstance().setLocation(0, 0, "");
        final NearByFragment nowhere = show(new NearByFragment());
        waitFor(() -> nowhere.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("未获取到您的位置", nowhere.emptyText.getText().toString());
    }

    /** The address book: three contacts, two of them users. */
    public static class Contacts extends ContentProvider {
        /**
         * The field is public and static so a test can swap the numbers before the provider is set
         * up. The entries are written in differing formats, one of them with spaces.
         */
        public static String[] phones = {"138 0000 0002", "13800000003", "13900000009"};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns all the numbers in a single phone-number column, whatever the
            // uri, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String phone : phones) cursor.addRow(new Object[]{phone});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void findFriendsReadsTheAddressBookAndFollowsAFriend() throws Exception {
        signIn(1);
        // The permission is granted and the provider registered under the contacts authority
        // before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        final FindFriendsActivity activity = Robolectric.setupActivity(FindFriendsActivity.class);
        assertEquals(View.VISIBLE, activity.llNoFriend.getVisibility());

        // Opening the address book first asks for consent. Accepting reads the contacts and
        // matches 2 of them to users, and it also stores KEY_IS_GET_ADDRESS_BOOK as true.
        activity.tvOpenAddressBook.performClick();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.friendAdapter.getItemCount() == 2);
        assertEquals("通讯录中有2位好友在用", activity.tvFriendNum.getText().toString());
        assertTrue(PrefsStore.getBoolean(activity, "KEY_IS_GET_ADDRESS_BOOK", false));

        // Row 1 is the contact whose number is written without spaces.
        AddressBookFriend qiming = activity.friendAdapter.getItem(1);
        assertEquals("13800000003", qiming.getPhone());
        final TextView follow = row(activity.friendRecycler, 1).findViewById(R.id.friend_follow);
        assertEquals("关注", follow.getText().toString());
        // Follow toggles: the first tap creates follow(1, 3) in the store and the second removes
        // it, with the button text and the bean's flag changing after each reply.
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(qiming.isFollowed());
        assertNotNull(SocialData.of(server.getStore()).follow(1, 3));

        follow.performClick();
        waitFor(() -> "关注".equals(follow.getText().toString()));
        assertFalse(qiming.isFollowed());
        assertNull(SocialData.of(server.getStore()).follow(1, 3));
    }

    @Test
    public void findFriendsWithoutPermissionOrFriendsSaysSo() throws Exception {
        signIn(1);
        // Without the permission, tapping the address-book link shows a dialog whose message
        // starts with the notice prefix instead of reading contacts.
        final FindFriendsActivity denied = Robolectric.setupActivity(FindFriendsActivity.class);
        denied.tvOpenAddressBook.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("友情提示"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Only a number with no matching user remains, so no friend is found. The empty view names
        // the app, and the flag stays false.
        Contacts.phones = new String[]{"13900000009"};
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        try {
            final FindFriendsActivity activity = Robolectric.setupActivity(FindFriendsActivity.class);
            activity.tvOpenAddressBook.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> activity.llEmpty.getVisibility() == View.VISIBLE);
            assertEquals("通讯录中的好友还没有用" + activity.getString(R.string.app_name), activity.emptyText.getText().toString());
            assertFalse(PrefsStore.getBoolean(activity, "KEY_IS_GET_ADDRESS_BOOK", false));
        } finally {
            // Restores the three numbers the other test expects, because the field is static and
            // shared between tests.
            Contacts.phones = new String[]{"138 0000 0002", "13800000003", "13900000009"};
        }
    }
}
