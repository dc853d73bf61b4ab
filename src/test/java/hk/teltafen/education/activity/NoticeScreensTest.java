/*
 * Robolectric tests for the notice screens: new followers, announcements, comments and likes,
 * signed in through SignedIn and served by the stub server's store. Each screen is started with a
 * KEY_TYPE extra, mostly through open. Each test waits for the list response and then taps rows
 * through UserScreensTest.row. It checks either the intent that was started or the resulting
 * change in the store. State a test changes is put back before it ends: the follow is toggled
 * twice, and a deleted flag is reset in a finally block.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hk.teltafen.education.R;
import hk.teltafen.education.SignedIn;
import hk.teltafen.education.http.bean.Param;
import stubserver.MessageData;
import stubserver.SocialData;

/** The notices of comments, likes, new fans and announcements. */
public class NoticeScreensTest extends SignedIn {

    /**
     * KEY_TYPE picks the notice category to load, and a null type is still put as an extra.
     * setup() drives the activity through create, start and resume, so its views exist when this
     * returns.
     */
    static <T extends android.app.Activity> T open(Class<T> screen, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KEY_TYPE", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void noticeFansListsNewFansAndFollowsOneBack() throws Exception {
        final NoticeFansActivity activity = open(NoticeFansActivity.class, "follow");
        // listResponse becomes non-null once the list request has answered, and only then are
        // messages filled.
        waitFor(() -> activity.listResponse != null);
        assertEquals(3, activity.messages.get(0).getParam().getUserId());
        assertEquals("启明星教育 关注了你", activity.messages.get(0).getContent());
        // The starting follow state is recorded, so the test passes whichever way the store
        // begins, and the param object is polled because the click updates it in place.
        final Param param = activity.messages.get(0).getParam();
        final boolean followed = param.isFollowed();
        View row = UserScreensTest.row(activity, activity.recyclerView, 0);
        row.findViewById(R.id.rl_follow).performClick();
        waitFor(() -> param.isFollowed() != followed);
        // After one toggle the label reflects the new state: a fan who was followed is now
        // unfollowed and shows "回关", otherwise "取消关注".
        assertEquals(followed ? "回关" : "取消关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        // The second click puts the follow back as it was, so later tests see the same store.
        row.findViewById(R.id.rl_follow).performClick();
        waitFor(() -> param.isFollowed() == followed);

        row.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        // Tapping the row itself opens that fan's homepage, with user id 3 as the extra.
        assertEquals(3, home.getIntExtra(UserHomepageActivity.HOMEPAGE_USER_ID_EXTRA, 0));
        // Viewing the list marks follow notices read on the server; allMatch is also true when
        // user 1 has no follow messages at all.
        waitFor(() -> MessageData.of(server.getStore()).messages.stream().filter(m -> m.category.equals("follow") && m.userId == 1).allMatch(m -> m.read));
    }

    @Test
    public void noticeFansWithoutATypeShowsTheEmptyView() {
        // With no type, nothing is loaded and the empty layout shows; pressing back still finishes
        // with RESULT_OK.
        NoticeFansActivity activity = open(NoticeFansActivity.class, null);
        assertEquals(View.VISIBLE, activity.llEmpty.getVisibility());
        activity.onBackPressed();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noticeAnListsAnnouncementsAndOpensATopic() throws Exception {
        // Built by hand rather than through open, because this screen also takes EXTRA_NAME, which
        // becomes its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeAnActivity.class)
                .putExtra("KEY_TYPE", "ax").putExtra(NoticeAnActivity.EXTRA_NAME, "公告");
        final NoticeAnActivity activity = Robolectric.buildActivity(NoticeAnActivity.class, intent).setup().get();
        waitFor(() -> activity.response != null);
        assertEquals("公告", activity.titleTextView.getText().toString());
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("冬季防火安全知识专题", activity.messages.get(2).getContent());
        // Row 2 links to topic 1, while row 0 starts nothing, which the null next-intent check
        // below confirms.
        UserScreensTest.row(activity, activity.recyclerView, 2).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals("hk.teltafen.education.activity.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("KEY_TOPIC_ID", 0));
        UserScreensTest.row(activity, activity.recyclerView, 0).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void noticeCommentOpensTheCommentedPost() throws Exception {
        final NoticeCommentActivity activity = open(NoticeCommentActivity.class, "comments");
        waitFor(() -> activity.listResponse != null);
        assertEquals("写得真好，孩子进步很大！", activity.messages.get(0).getContent());
        UserScreensTest.row(activity, activity.recyclerView, 0).performClick();
        // The post page opens only after a further request, so the intent is peeked without being
        // consumed until it appears, and is then taken.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("小明的画", ((hk.teltafen.education.http.bean.MediaItem) post.getSerializableExtra(PhotoListActivity.EXTRA_MEDIA_ITEM)).getTitle());
    }

    @Test
    public void noticeGetLikeTellsWhenThePostIsGone() throws Exception {
        final NoticeGetLikeActivity activity = open(NoticeGetLikeActivity.class, "like");
        waitFor(() -> activity.listResponse != null);
        // Post 3 is flagged deleted in the stub store after the list has loaded, so the tap
        // fetches a gone post and only a toast results.
        SocialData.Post post = SocialData.of(server.getStore()).post(3);
        post.deleted = true;
        try {
            UserScreensTest.row(activity, activity.recyclerView, 0).performClick();
            waitFor(() -> "数据已经删除".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        } finally {
            // Restored in finally, so a failed assertion does not leave post 3 deleted for other
            // tests.
            post.deleted = false;
        }
    }
}
