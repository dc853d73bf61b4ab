/*
 * Robolectric tests of a post's page, PhotoListActivity, with its comment sheet and share sheet,
 * and of the video feed, all signed in against the stub server's SocialData. photoList opens a
 * user's homepage, taps the post with the given title and replays the started intent into a new
 * PhotoListActivity. It then waits for the post's stats to load. The tests change the shared
 * store: they toggle likes, remove and re-add a follow, add comments and add a post. Each change
 * is undone either at the end of the test or in finally, so later tests find the seeded data as it
 * was.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import hk.teltafen.education.R;
import hk.teltafen.education.SignedIn;
import hk.teltafen.education.activity.fragment.DialogCommentFragment;
import hk.teltafen.education.activity.fragment.DialogPlayShareFragment;
import hk.teltafen.education.http.bean.MediaItem;
import stubserver.SocialData;

/** A post's page (PhotoList) with its comment and share sheets. */
public class PostScreensTest extends SignedIn {

    /**
     * Looked up again from the server's store on every call, so callers always read the live
     * store.
     */
    static SocialData social() {
        return SocialData.of(server.getStore());
    }

    /** Opens the user's home page, taps the picture post with the title, and opens what that starts. */
    static PhotoListActivity openFromHomepage(int userId, String title) throws Exception {
        // Same as photoList, but gives back only the built activity.
        return photoList(userId, title).get();
    }

    /**
     * Returns the controller itself so a test can call recreate() on the screen.
     */
    static ActivityController<PhotoListActivity> photoList(int userId, String title) throws Exception {
        final UserHomepageActivity home = UserScreensTest.homepage(userId);
        waitFor(() -> home.postListFragment.adapter.getItemCount() > 0);
        // Stays -1 when no post has that title; when titles repeat, the loop keeps the last match.
        int position = -1;
        for (int i = 0; i < home.postListFragment.adapter.items.size(); i++) {
            if (title.equals(home.postListFragment.adapter.items.get(i).getTitle())) position = i;
        }
        UserScreensTest.row(home, home.postListFragment.recyclerView, position).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records a started activity but does not launch it, so the recorded intent is
        // used to build and set up the page here.
        ActivityController<PhotoListActivity> controller = Robolectric.buildActivity(PhotoListActivity.class, intent).setup();
        // getMediaStat() stays null until the post's stats request answers, and like and follow
        // state come from it.
        waitFor(() -> controller.get().mediaItem.getMediaStat() != null);
        return controller;
    }

    @Test
    public void photoListShowsThePostAndLikesAndFollowsItsPublisher() throws Exception {
        final PhotoListActivity activity = openFromHomepage(2, "周末带孩子去博物馆");
        assertEquals("乐乐爸爸", activity.publisherView.getText().toString());
        assertEquals(2, activity.photoList.getAdapter().getItemCount());
        assertEquals(1, activity.topicLayout.getChildCount());
        // The starting count and liked flag are captured so the expectations hold whichever state
        // the store starts in.
        final int likes = activity.mediaItem.getMediaStat().getLikeNum();
        final boolean liked = activity.mediaItem.getMediaStat().isLike();
        activity.likeIcon.performClick();
        waitFor(() -> activity.mediaItem.getMediaStat().isLike() != liked);
        // Expected is likes plus or minus one; when the count drops to zero the view shows the
        // word "点赞", which is replaced by "0" before comparing. For example, likes 1 and liked
        // true expect "0".
        assertEquals(String.valueOf(likes + (liked ? -1 : 1)), activity.likeCountView.getText().toString().replace("点赞", "0"));
        // The stub store must now hold a like record for this lookup exactly when the post shows
        // as liked.
        assertEquals(!liked, social().find(social().likes, 1, 1) != null);
        // Clicking again restores the original like state for other tests.
        activity.likeIcon.performClick();
        waitFor(() -> activity.mediaItem.getMediaStat().isLike() == liked);
        // Opened from the publisher's home page, the avatar goes back there.
        activity.avatarView.performClick();
        assertTrue(activity.isFinishing());

        // The existing follow record is removed so the reopened page offers the follow button. In
        // finally, any follow the test created is dropped and the original record is put back.
        SocialData.Follow follow = social().follow(1, 2);
        social().follows.remove(follow);
        try {
            final PhotoListActivity again = openFromHomepage(2, "周末带孩子去博物馆");
            assertEquals(View.VISIBLE, again.followView.getVisibility());
            again.followView.performClick();
            // A successful follow hides the button with INVISIBLE, not GONE.
            waitFor(() -> again.followView.getVisibility() == View.INVISIBLE);
            assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
            assertNotNull(social().follow(1, 2));
        } finally {
            social().follows.remove(social().follow(1, 2));
            social().follows.add(follow);
        }
    }

    @Test
    public void commentSheetListsCommentsAndRepliesAndPostsAComment() throws Exception {
        final PhotoListActivity activity = openFromHomepage(2, "周末带孩子去博物馆");
        activity.commentIcon.performClick();
        final DialogCommentFragment sheet = activity.commentFragment;
        waitFor(() -> sheet.records != null);
        // before counts the loaded top-level comments; the sheet header and the page's comment
        // counter must both show that same number.
        int before = sheet.records.size();
        assertEquals(before + "条评论", sheet.tvCommentCount.getText().toString());
        assertEquals(String.valueOf(before), activity.commentCountView.getText().toString());
        int rows = sheet.items.size();
        int more = -1;
        // Finds the last load-more entry; the callback is invoked directly with a null view.
        for (int i = 0; i < sheet.items.size(); i++) if (sheet.items.get(i) instanceof hk.teltafen.education.http.bean.MediaLoadMoreComment) more = i;
        sheet.onLoadMoreClick(null, (hk.teltafen.education.http.bean.MediaLoadMoreComment) sheet.items.get(more), more);
        // Loading more adds one net row, and the fetched reply takes the load-more row's index.
        // For example, if it sat at index 4 of 5 rows, there are now 6 rows and index 4 holds the
        // reply.
        assertEquals(rows + 1, sheet.items.size());
        assertEquals("下次一起去", ((hk.teltafen.education.http.bean.MediaChildComment) sheet.items.get(more)).getContent());

        sheet.getView().findViewById(R.id.rl_dialog_comment_replier).performClick();
        // The input dialog is created, and its EditText bound, after the click returns, so both
        // are polled.
        waitFor(() -> sheet.commentDialog != null && sheet.commentDialog.input != null);
        // Sending with empty input only shows a toast and posts nothing.
        sheet.commentDialog.getView().findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        sheet.commentDialog.input.setText("我们也想去");
        sheet.commentDialog.getView().findViewById(R.id.tv_send).performClick();
        // The new comment is inserted at index 0, newest first, and is removed from the store at
        // the end so reruns start from the same data.
        waitFor(() -> sheet.records.size() == before + 1);
        assertEquals("我们也想去", sheet.records.get(0).getComments());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        social().comments.removeIf(c -> "我们也想去".equals(c.content));
    }

    @Test
    public void commentSheetRepliesToAComment() throws Exception {
        final PhotoListActivity activity = openFromHomepage(1, "小明的画");
        activity.commentIcon.performClick();
        final DialogCommentFragment sheet = activity.commentFragment;
        waitFor(() -> sheet.records != null);
        // items.get(0) must be a top-level comment; replying to it sets the input hint to "回复 "
        // followed by its author's name.
        sheet.onParentCommentClick((hk.teltafen.education.http.bean.MediaParentComment) sheet.items.get(0));
        waitFor(() -> sheet.commentDialog != null && sheet.commentDialog.input != null);
        assertEquals("回复 乐乐爸爸", sheet.commentDialog.input.getHint().toString());
        sheet.commentDialog.input.setText("谢谢夸奖");
        sheet.commentDialog.getView().findViewById(R.id.tv_send).performClick();
        // The test waits for both the success toast and the reply appearing under records.get(0)
        // before it reads the reply.
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()) && sheet.records.get(0).getReplies().size() == 1);
        assertEquals("谢谢夸奖", sheet.records.get(0).getReplies().get(0).getContent());
        social().comments.removeIf(c -> "谢谢夸奖".equals(c.content));
    }

    @Test
    public void anOpenCommentInputClosesWhenTheScreenIsRecreated() throws Exception {
        ActivityController<PhotoListActivity> controller = photoList(2, "周末带孩子去博物馆");
        controller.get().commentIcon.performClick();
        final DialogCommentFragment sheet = controller.get().commentFragment;
        waitFor(() -> sheet.records != null);
        sheet.getView().findViewById(R.id.rl_dialog_comment_replier).performClick();
        waitFor(() -> sheet.commentDialog != null && sheet.commentDialog.input != null);
        // Recreating the activity with the input dialog open; idling the main looper runs the
        // pending fragment work before the fragments are listed.
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment shown : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof hk.teltafen.education.widget.DialogCommentDialog);
        }
    }

    @Test
    public void shareSheetSharesAndDeletesOwnWork() throws Exception {
        // An own picture post by user 1 with one image, added to the store so that
        // MyProductActivity lists it; the test expects it at index 0.
        SocialData.Post post = new SocialData.Post();
        post.id = 900;
        post.userId = 1;
        post.type = 1;
        post.title = "待删除的作品";
        post.url.add("files/logo.png");
        social().posts.add(post);
        try {
            // The post is reached from the user's own works list, where the share sheet includes
            // the delete option.
            final MyProductActivity product = Robolectric.setupActivity(MyProductActivity.class);
            waitFor(() -> product.worksFragment.adapter.getItemCount() > 0);
            assertEquals("待删除的作品", product.worksFragment.adapter.items.get(0).getTitle());
            UserScreensTest.row(product, product.worksFragment.recyclerView, 0).performClick();
            Intent intent = shadowOf(product).getNextStartedActivity();
            final PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
            waitFor(() -> activity.mediaItem.getMediaStat() != null);

            activity.shareIcon.performClick();
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(DialogPlayShareFragment.TAG) != null);
            DialogPlayShareFragment share = (DialogPlayShareFragment) activity.getSupportFragmentManager().findFragmentByTag(DialogPlayShareFragment.TAG);
            assertEquals(View.VISIBLE, share.llDeleteLayout.getVisibility());
            share.llWx.performClick();
            // The test environment has no WeChat installed, so sharing there only shows the
            // not-installed toast.
            waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

            activity.shareIcon.performClick();
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(DialogPlayShareFragment.TAG) != null);
            // The sheet is fetched again by its tag after reopening, not taken from the earlier
            // reference.
            share = (DialogPlayShareFragment) activity.getSupportFragmentManager().findFragmentByTag(DialogPlayShareFragment.TAG);
            share.llDelete.performClick();
            // Delete first shows a confirmation AlertDialog; pressing its positive button deletes
            // the post and closes the page with RESULT_OK.
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The stub store marks the post deleted rather than removing it; it is taken out of
            // the list in finally.
            assertTrue(post.deleted);
            int works = product.worksFragment.adapter.getItemCount();
            // Robolectric does not route the result back on its own, so it is delivered to the
            // works screen by hand. That reload must leave one post fewer, with the tab reading
            // "作品 " and the new count.
            shadowOf(product).receiveResult(intent, Activity.RESULT_OK, null);
            waitFor(() -> product.worksFragment.adapter.getItemCount() == works - 1);
            assertEquals("作品 " + (works - 1), product.tabWorks.getText().toString());
        } finally {
            social().posts.remove(post);
        }
    }

    @Test
    public void photoListClosesWithoutPictures() {
        // A media item with an empty picture list makes the page finish during setup.
        MediaItem item = new MediaItem();
        item.url = new ArrayList<>();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoListActivity.class)
                .putExtra(PhotoListActivity.EXTRA_MEDIA_ITEM, item);
        PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoFeedPlaysTheVideoAndLikesAndComments() throws Exception {
        final UserHomepageActivity home = UserScreensTest.homepage(2);
        waitFor(() -> home.postListFragment.adapter.getItemCount() > 0);
        // Picks the last homepage item of type 0, which is expected to open the video feed.
        int position = -1;
        for (int i = 0; i < home.postListFragment.adapter.items.size(); i++) {
            if (home.postListFragment.adapter.items.get(i).getType() == 0) position = i;
        }
        UserScreensTest.row(home, home.postListFragment.recyclerView, position).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayVideoListActivity.class.getName(), intent.getComponent().getClassName());
        final PlayVideoListActivity activity = Robolectric.buildActivity(PlayVideoListActivity.class, intent).setup().get();
        // The row's view carries its VideoAdapter.ViewHolder as a tag, and the title, like and
        // comment views are reached through it.
        final adapter.VideoAdapter.ViewHolder page = (adapter.VideoAdapter.ViewHolder) UserScreensTest.row(activity, activity.recyclerView, 0).getTag();
        // Playback and the stats load separately, so the test waits for both before reading the
        // item.
        waitFor(() -> activity.videoView.isPlaying() && activity.videoAdapter.getItem(0).getMediaStat() != null);
        final MediaItem item = activity.videoAdapter.getItem(0);
        assertEquals("乐乐的钢琴练习", page.title.getText().toString());
        assertTrue(item.getUrl().get(0).endsWith("files/piano.mp4"));

        final boolean liked = item.getMediaStat().isLike();
        page.like.performClick();
        waitFor(() -> item.getMediaStat().isLike() != liked);
        // The second like click restores the original state in the store.
        page.like.performClick();
        waitFor(() -> item.getMediaStat().isLike() == liked);

        page.comment.performClick();
        // The video's comment dialog and its empty view appear asynchronously; with no comments,
        // the empty view shows and the header reads "0条评论".
        waitFor(() -> activity.commentDialog != null && activity.commentDialog.noComment != null
                && activity.commentDialog.noComment.getVisibility() == View.VISIBLE);
        assertEquals("0条评论", activity.commentDialog.tvCommentCount.getText().toString());

        // autoLoadMore() must report that a load started; once loadingMore is cleared, the feed
        // still holds one video because the load added none.
        assertTrue(activity.refreshLayout.autoLoadMore());
        waitFor(() -> !activity.loadingMore);
        assertEquals(1, activity.videoAdapter.getItemCount());
    }
}
