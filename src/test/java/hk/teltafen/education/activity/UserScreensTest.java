package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import hk.teltafen.education.WithServer;

/** MyProduct, UserHomepage and the lists of the signed-in user's follows, fans and likes. */
public class UserScreensTest extends WithServer {

    @Before
    public void signIn() {
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
    }

    @After
    public void signOut() {
        AccountManager.getInstance().setToken("");
    }

    static UserHomepageActivity homepage(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity.class)
                .putExtra(UserHomepageActivity.HOMEPAGE_USER_ID_EXTRA, userId)
                .putExtra(UserHomepageActivity.ROLE_TYPE_EXTRA, 1)
                .putExtra(UserHomepageActivity.FROM_WHERE_EXTRA, 0);
        return Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
    }

    @Test
    public void myProductListsMyWorksAndLikesInTwoTabs() throws Exception {
        final MyProductActivity activity = Robolectric.setupActivity(MyProductActivity.class);
        waitFor(() -> activity.tabWorks.getText().toString().startsWith("作品 ")
                && activity.tabOther.getText().toString().startsWith("喜欢 "));
        assertEquals(activity.worksFragment.adapter.getItemCount() + "", activity.tabWorks.getText().toString().substring(3));
        assertTrue(activity.worksFragment.adapter.items.stream().allMatch(m -> m.getUserId() == 1));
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
        boolean followed = activity.homepageInfo.isFollow();
        int fans = activity.homepageInfo.getFansCount();

        activity.followButton.performClick();
        waitFor(() -> activity.homepageInfo.isFollow() != followed);
        assertEquals(followed ? "+ 关注" : "取消关注", activity.followButton.getText().toString());
        final UserHomepageActivity again = homepage(2);
        waitFor(() -> again.homepageInfo != null);
        assertEquals(fans + (followed ? -1 : 1), again.homepageInfo.getFansCount());

        activity.followButton.performClick();
        waitFor(() -> activity.homepageInfo.isFollow() == followed);
    }

    @Test
    public void userHomepageOfAnUnknownUserShowsTheServerMessage() throws Exception {
        homepage(999);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
