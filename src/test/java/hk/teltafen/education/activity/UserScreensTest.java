/*
 * Runs signed-in screen tests for the product screen, user homepages and the fans, follows and
 * likes lists, with the signed-in user treated as id 1, as the follow checks against social()
 * show. Several tests change the shared stub social data and put it back, either by toggling twice
 * or in a finally block, so later tests see the starting state. row lays the whole window out at a
 * fixed size so the RecyclerView binds its rows before one is looked up. social gives the stub
 * server's follow records, which lets a test check what a tap changed on the server side.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import account.AccountManager;
import hk.teltafen.education.R;
import hk.teltafen.education.SignedIn;
import hk.teltafen.education.http.bean.Fans;
import stubserver.SocialData;

/** MyProduct, UserHomepage and the lists of the signed-in user's follows, fans and likes. */
public class UserScreensTest extends SignedIn {

    static UserHomepageActivity homepage(int userId) {
        // Builds and sets up a homepage for the given user id, with fixed role and origin extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity.class)
                .putExtra(UserHomepageActivity.HOMEPAGE_USER_ID_EXTRA, userId)
                .putExtra(UserHomepageActivity.ROLE_TYPE_EXTRA, 1)
                .putExtra(UserHomepageActivity.FROM_WHERE_EXTRA, 0);
        return Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
    }

    @Test
    public void myProductListsMyWorksAndLikesInTwoTabs() throws Exception {
        final MyProductActivity activity = Robolectric.setupActivity(MyProductActivity.class);
        // Each tab label gets a count appended once loaded; substring(3) cuts the two-character
        // label and its space, so "作品 4" leaves "4" to compare with the works list size.
        waitFor(() -> activity.tabWorks.getText().toString().startsWith("作品 ")
                && activity.tabOther.getText().toString().startsWith("喜欢 "));
        assertEquals(activity.worksFragment.adapter.getItemCount() + "", activity.tabWorks.getText().toString().substring(3));
        // Every work in the first tab belongs to user 1.
        assertTrue(activity.worksFragment.adapter.items.stream().allMatch(m -> m.getUserId() == 1));
        // Moving the pager to page 1 updates selectedIndex, and clicking the works tab moves it
        // back to page 0.
        activity.viewPager.setCurrentItem(1);
        assertEquals(1, activity.selectedIndex);
        activity.onClick(activity.tabWorks);
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void userHomepageShowsTheUserAndFollowsAndUnfollows() throws Exception {
        final UserHomepageActivity activity = homepage(2);
        waitFor(() -> activity.homepageInfo != null && activity.postListFragment.adapter.getItemCount() > 0);
        assertEquals("乐乐爸爸", activity.nameView.getText().toString());
        assertEquals("这个人很懒，什么都没有留下", activity.signatureView.getText().toString());
        assertEquals(2, activity.postListFragment.adapter.getItemCount());
        // The starting follow state and fan count are recorded, not assumed, and the tap is
        // checked as a flip in either direction.
        boolean followed = activity.homepageInfo.isFollow();
        int fans = activity.homepageInfo.getFansCount();

        activity.followButton.performClick();
        waitFor(() -> activity.homepageInfo.isFollow() != followed);
        // The label now offers the opposite action: "+ 关注" after unfollowing, "取消关注" after
        // following.
        assertEquals(followed ? "+ 关注" : "取消关注", activity.followButton.getText().toString());
        // A second homepage reloads from the server, so its fan count shows the change made by the
        // tap, for example 5 becoming 6 after a follow.
        final UserHomepageActivity again = homepage(2);
        waitFor(() -> again.homepageInfo != null);
        assertEquals(fans + (followed ? -1 : 1), again.homepageInfo.getFansCount());

        // The second tap restores the starting follow state in the shared stub data.
        activity.followButton.performClick();
        waitFor(() -> activity.homepageInfo.isFollow() == followed);
    }

    @Test
    public void userHomepageRefusesFollowingYourself() throws Exception {
        // Giving the account user id 1 and then opening homepage 1 exercises the self case; the
        // finally block clears the user info again.
        hk.teltafen.education.http.bean.UserInfo me = new hk.teltafen.education.http.bean.UserInfo();
        me.id = 1;
        AccountManager.getInstance().setUserInfo(me);
        try {
            final UserHomepageActivity activity = homepage(1);
            waitFor(() -> activity.homepageInfo != null);
            assertEquals(View.GONE, activity.followButton.getVisibility());
            // The button is hidden, but performClick still runs its handler, which refuses with a
            // toast.
            activity.followButton.performClick();
            assertEquals("想关注自己，门儿都没有!", ShadowToast.getTextOfLatestToast());
        } finally {
            AccountManager.getInstance().setUserInfo(null);
        }
    }

    @Test
    public void userHomepageOfAnUnknownUserShowsTheServerMessage() throws Exception {
        // No stub user has id 999, and the toast carries the server's message.
        homepage(999);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    /** The row view at the position, after laying the screen out. */
    static View row(android.app.Activity activity, RecyclerView list, int position) {
        // Measuring and laying out the decor view at 480 by 4000 pixels makes the RecyclerView lay
        // out and bind its rows, so findViewHolderForAdapterPosition has a holder for any row that
        // fits in that height.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static SocialData social() {
        return SocialData.of(server.getStore());
    }

    @Test
    public void mineFansFollowsAFanBackAndStopsAgain() throws Exception {
        final MineFansActivity activity = Robolectric.setupActivity(MineFansActivity.class);
        waitFor(() -> activity.response != null);
        int position = -1;
        // The search keeps the last fan whose follower id is 3; the test relies on the stub data
        // holding that fan.
        for (int i = 0; i < activity.fans.size(); i++) if (activity.fans.get(i).getFollowerId() == 3) position = i;
        final Fans fan = activity.fans.get(position);
        assertEquals("启明星教育", fan.followerName);
        boolean followed = fan.isFollowed();
        TextView button = row(activity, activity.recyclerView, position).findViewById(R.id.tv_follow);
        // The button shows the action a tap takes: "取消关注" when the fan is followed back, "回关"
        // otherwise.
        assertEquals(followed ? "取消关注" : "回关", button.getText().toString());

        row(activity, activity.recyclerView, position).findViewById(R.id.rl_follow).performClick();
        waitFor(() -> fan.isFollowed() != followed);
        assertEquals(followed ? "回关" : "取消关注", button.getText().toString());
        // The server's record for user 1 following user 3 exists exactly when the fan is now
        // followed back.
        assertEquals(!followed, social().follow(1, 3) != null);
        // The second tap restores the starting state.
        row(activity, activity.recyclerView, position).findViewById(R.id.rl_follow).performClick();
        waitFor(() -> fan.isFollowed() == followed);
    }

    @Test
    public void mineFansPagesTwentyAtATime() throws Exception {
        List<SocialData.Follow> added = new java.util.ArrayList<>();
        // Adds 25 fans of user 1, with follower ids 5000 to 5024, so there are more than one page
        // of 20; the finally block removes them.
        for (int i = 0; i < 25; i++) {
            SocialData.Follow f = new SocialData.Follow();
            f.followerId = 5000 + i;
            f.objectId = 1;
            added.add(f);
        }
        social().follows.addAll(added);
        try {
            final MineFansActivity activity = Robolectric.setupActivity(MineFansActivity.class);
            waitFor(() -> activity.response != null);
            final int total = activity.response.getData().getTotal();
            // The first page holds 20 rows; loading more reaches the server's total and switches
            // load more off, and a refresh goes back to one page of 20.
            assertEquals(20, activity.adapter.getItemCount());
            assertTrue(activity.smartRefreshLayout.autoLoadMore());
            waitFor(() -> activity.adapter.getItemCount() == total);
            assertTrue(!activity.smartRefreshLayout.enableLoadMore);
            assertTrue(activity.smartRefreshLayout.autoRefresh());
            waitFor(() -> activity.adapter.getItemCount() == 20);
        } finally {
            social().follows.removeAll(added);
        }
    }

    @Test
    public void mineAttentionUnfollowsAndOpensAUser() throws Exception {
        final MineAttentionActivity activity = Robolectric.setupActivity(MineAttentionActivity.class);
        waitFor(() -> activity.data != null);
        // The first follow in the stub data is user 2, and tapping that row opens user 2's
        // homepage.
        assertEquals(2, activity.attentions.get(0).getObjectId());
        assertEquals("乐乐爸爸", activity.attentions.get(0).objectName);
        row(activity, activity.recyclerView, 0).performClick();
        Intent home = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(2, home.getIntExtra(UserHomepageActivity.HOMEPAGE_USER_ID_EXTRA, 0));

        final int count = activity.adapter.getItemCount();
        // The stub record is kept so the finally block can put it back if the unfollow removed it.
        SocialData.Follow follow = social().follow(1, 2);
        try {
            row(activity, activity.recyclerView, 0).findViewById(R.id.rl_follow).performClick();
            // The unfollowed row leaves the list, so the count drops by one.
            waitFor(() -> activity.adapter.getItemCount() == count - 1);
            assertEquals("成功取消关注", ShadowToast.getTextOfLatestToast());
            assertTrue(social().follow(1, 2) == null);
        } finally {
            if (social().follow(1, 2) == null) social().follows.add(follow);
        }
    }

    @Test
    public void mineAttentionShowsTheEmptyViewWhenTheNetworkFails() throws Exception {
        serverDown();
        final MineAttentionActivity activity = Robolectric.setupActivity(MineAttentionActivity.class);
        // With the server down, the list shows its empty view along with the network error toast.
        waitFor(() -> activity.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineListsNeedASignedInUser() throws Exception {
        // An empty token leaves the account signed out, so the fans screen asks the user to sign
        // in and shows its empty view.
        AccountManager.getInstance().setToken("");
        final MineFansActivity activity = Robolectric.setupActivity(MineFansActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.llEmpty.getVisibility());
    }

    @Test
    public void mineLikeListsTheLikesOfMyPostsAndOpensOne() throws Exception {
        final MineLikeActivity activity = Robolectric.setupActivity(MineLikeActivity.class);
        waitFor(() -> activity.response != null);
        // The stub data holds at least two likes of the user's posts.
        assertTrue(activity.likes.size() >= 2);
        assertEquals("小明的画", activity.likes.get(0).getMediaItem().getTitle());
        row(activity, activity.recyclerView, 0).performClick();
        // The post screen starts asynchronously, so the test waits for the intent before taking
        // it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent post = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), post.getComponent().getClassName());
    }
}
