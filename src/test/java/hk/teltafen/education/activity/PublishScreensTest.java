/*
 * Checks a topic's page and the publishing of a post against the server from WithServer.
 * TopicDetailActivity lists a topic's posts and starts SpecialIssueActivity with the picked media;
 * that screen uploads the files and adds a post to the store's SocialData. The picker is driven by
 * filling the static PictureSelector.GALLERY and running PictureSelectorActivity by hand through
 * pick. Posts a test adds to the store are removed in finally blocks, and the After methods reset
 * the token, the location and the gallery, because all of them outlive a single test.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.SocialData;

/** A topic's page, publishing a post into it, choosing its topic and institution. */
public class PublishScreensTest extends WithServer {

    /** The next test starts signed out and without a place. */
    @org.junit.After
    public void signOut() {
        // An empty token and a zero location replace whatever a test set.
        account.AccountManager.getInstance().setToken("");
        account.AccountManager.getInstance().setLocation(0, 0, "");
    }

    @After
    public void emptyGallery() {
        PictureSelector.GALLERY.clear();
    }

    @Before
    public void noEarlierTap() {
        util.DistanceUtils.lastClickTime = 0; // a tap of an earlier test is no double tap
    }

    /**
     * Copies the logo image into the app's cache under the given name, so two names give two
     * separate files with the same picture. The source path is read relative to the working
     * directory.
     */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(java.nio.file.Files.readAllBytes(new File("stubs/data/files/logo.png").toPath()));
        }
        return file;
    }

    /**
     * Builds the intent the topic page reads: the topic id and name, plus the ENTER id and name as
     * given.
     */
    static Intent topicIntent(int topicId, String name, int entrId, String entrName) {
        return new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra(TopicDetailActivity.TOPIC_ID_EXTRA, topicId).putExtra(TopicDetailActivity.TOPIC_NAME_EXTRA, name)
                .putExtra(TopicDetailActivity.ENTER_ID_EXTRA, entrId).putExtra(TopicDetailActivity.ENTER_NAME_EXTRA, entrName);
    }

    /** Runs the picker the screen opened and hands its answer back. */
    static Intent pick(Activity activity) {
        // The screen's latest start-for-result must target the picker. The picker is created with
        // that same intent and has set its result by the end of create, and that result is then
        // delivered to the screen as Android would.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).create().get();
        Intent data = shadowOf(picker).getResultIntent();
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), data);
        return data;
    }

    @Test
    public void topicPageShowsItsPostsAndPublishesPicturesIntoIt() throws Exception {
        // Signs in as user 1, which the new post's userId must show.
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                topicIntent(1, "亲子时光", 0, "")).setup().get();
        // The store's data must hold exactly two posts for topic 1.
        waitFor(() -> topic.adapter.getItemCount() == 2);
        assertEquals("#亲子时光", topic.titleView.getText().toString());
        assertEquals("和孩子一起度过的美好时光", topic.descriptionView.getText().toString());
        assertEquals("小明学游泳", topic.adapter.getItem(0).getTitle());

        PictureSelector.GALLERY.add(picture("a.png").getPath());
        PictureSelector.GALLERY.add(picture("b.png").getPath());
        topic.imageSelectLayout.performClick();
        // Once the two pictures are picked, the page goes on to the publish screen with a plain
        // start, not one for a result.
        pick(topic);
        Intent publish = shadowOf(topic).getNextStartedActivity();
        // The picture path hands on 400, whereas the video test builds its intent with 300.
        assertEquals(400, publish.getIntExtra("CHOOSE_RESULT", 0));
        assertEquals(1, publish.getIntExtra(SpecialIssueActivity.EXTRA_TOPIC_ID, 0));

        final SpecialIssueActivity issue = Robolectric.buildActivity(SpecialIssueActivity.class, publish).setup().get();
        // The topic appears as the first tag chip, with a # in front.
        assertEquals("#亲子时光", ((TextView) issue.flexBoxLayout.getChildAt(0).findViewById(R.id.tag_text)).getText().toString());
        assertEquals(2, issue.selectedMedia.size());
        issue.specialIssueContent.setText("第一次参加话题");
        issue.okBtn.performClick();
        waitFor(issue::isFinishing);
        // After the post is saved, the publish screen finishes and opens MyProductActivity.
        assertEquals(MyProductActivity.class.getName(),
                shadowOf(issue).getNextStartedActivity().getComponent().getClassName());

        // The post just created is taken as the last one in the store's list.
        SocialData.Post post = SocialData.of(server.getStore()).posts.get(SocialData.of(server.getStore()).posts.size() - 1);
        try {
            assertEquals("第一次参加话题", post.title);
            assertEquals(1, post.userId);
            assertEquals(1, post.topicId);
            assertEquals("亲子时光", post.topicName);
            assertEquals(1, post.type);
            assertEquals(2, post.url.size());
            assertTrue(post.url.get(1).endsWith(".png"));
            // Looking up the name after the last slash must find the first uploaded file.
            assertNotNull(server.getStore().file(post.url.get(0).substring(post.url.get(0).lastIndexOf('/') + 1)));
        } finally {
            // Removed even when an assertion fails, so topic 1 still shows two posts to later
            // tests.
            SocialData.of(server.getStore()).posts.remove(post);
        }
    }

    @Test
    public void aVideoGoesUpAsItIsWithThePlace() throws Exception {
        AccountManager.getInstance().setToken(server.getStore().issueToken(2));
        // Only the location permission is granted, because this path reads the place, which the
        // post must carry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // An eight-byte file; the last check confirms the server stored all eight bytes.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ArrayList<LocalMedia> media = new ArrayList<>();
        // The media is passed in the extra the screen reads its choice from, as if it had come
        // from the picker.
        media.add(new LocalMedia(video.getPath(), "video/mp4", video.length()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialIssueActivity.class)
                .putExtra("CHOOSE_RESULT", 300).putParcelableArrayListExtra("extra_result_media", media);
        final SpecialIssueActivity issue = Robolectric.buildActivity(SpecialIssueActivity.class, intent).setup().get();
        // Waits for the location to arrive before submitting, so the post includes it.
        waitFor(() -> issue.latitude != 0);
        issue.specialIssueContent.setText("练琴");
        issue.okBtn.performClick();
        waitFor(issue::isFinishing);
        SocialData.Post post = SocialData.of(server.getStore()).posts.get(SocialData.of(server.getStore()).posts.size() - 1);
        try {
            assertEquals(0, post.type);
            assertEquals(2, post.userId);
            assertEquals(30.6598, post.lat, 1e-6);
            assertEquals(104.0633, post.lon, 1e-6);
            assertTrue(post.url.get(0).endsWith(".mp4"));
            assertEquals(8, server.getStore().file(post.url.get(0).substring(post.url.get(0).lastIndexOf('/') + 1)).bytes.length);
        } finally {
            SocialData.of(server.getStore()).posts.remove(post);
        }
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialIssueActivity.class).putExtra("CHOOSE_RESULT", 300);
        final SpecialIssueActivity issue = Robolectric.buildActivity(SpecialIssueActivity.class, intent).setup().get();
        // The first refusal is for the missing text; with text but no media a different string is
        // shown, and the screen stays open.
        issue.okBtn.performClick();
        assertEquals(issue.getString(R.string.sales_promotion_tip), ShadowToast.getTextOfLatestToast());
        issue.specialIssueContent.setText("只有文字");
        issue.okBtn.performClick();
        assertEquals(issue.getString(R.string.sales_promotion_video), ShadowToast.getTextOfLatestToast());
        assertFalse(issue.isFinishing());
    }

    @Test
    public void topicAndInstitutionAreChosenForAPost() throws Exception {
        final SpecialIssueActivity issue = Robolectric.buildActivity(SpecialIssueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialIssueActivity.class).putExtra("CHOOSE_RESULT", 400)).setup().get();
        issue.findViewById(R.id.rl_add_topic).performClick();
        ShadowActivity.IntentForResult toTopics = shadowOf(issue).getNextStartedActivityForResult();
        // The topic row opens the chooser with request code 333.
        assertEquals(333, toTopics.requestCode);

        final ChooseTopicActivity topics = Robolectric.buildActivity(ChooseTopicActivity.class, toTopics.intent).setup().get();
        waitFor(() -> topics.topListResponse != null);
        assertEquals(3, topics.enterpriseTopicAdapter.getItemCount());
        assertEquals(2, topics.topicAdapter.getItemCount());
        // Choosing the first topic does not return at once but opens the institution chooser with
        // request code 444.
        FeedScreensTest.row(topics.gridView, 0).performClick();
        ShadowActivity.IntentForResult toEnterprises = shadowOf(topics).getNextStartedActivityForResult();
        assertEquals(444, toEnterprises.requestCode);

        final ChooseEnterpriseActivity enterprises = Robolectric.buildActivity(ChooseEnterpriseActivity.class, toEnterprises.intent).setup().get();
        waitFor(() -> enterprises.enterpriseResponse != null);
        assertEquals(4, enterprises.enterpriseAdapter.getItemCount());
        // Three institutions are followed by a last entry for choosing none.
        assertEquals("暂不选择机构", enterprises.enterpriseAdapter.getItem(3).getName());
        enterprises.confirmLayout.performClick();
        assertFalse("nothing is chosen yet", enterprises.isFinishing());
        FeedScreensTest.row(enterprises.recyclerView, 1).performClick();
        enterprises.confirmLayout.performClick();
        assertTrue(enterprises.isFinishing());

        // Results are handed back by hand, innermost first: the institution's result finishes the
        // topic chooser, whose own result then reaches the publish screen.
        shadowOf(topics).receiveResult(toEnterprises.intent, Activity.RESULT_OK, shadowOf(enterprises).getResultIntent());
        assertTrue(topics.isFinishing());
        shadowOf(issue).receiveResult(toTopics.intent, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        assertEquals(1, issue.topicId);
        // Row 1 of the institution list carries id 2.
        assertEquals(2, issue.enterId);
        // There are three chips, with the institution's name second.
        assertEquals(3, issue.flexBoxLayout.getChildCount());
        assertEquals("#成都市武侯区青禾艺术培训学校",
                ((TextView) issue.flexBoxLayout.getChildAt(1).findViewById(R.id.tag_text)).getText().toString());

        // The last chip takes the topic and the institution off again.
        issue.flexBoxLayout.getChildAt(2).findViewById(R.id.tag_text).performClick();
        assertEquals(0, issue.topicId);
        assertEquals(0, issue.flexBoxLayout.getChildCount());
    }

    @Test
    public void topicPostsPageAndRefresh() throws Exception {
        SocialData data = SocialData.of(server.getStore());
        java.util.List<SocialData.Post> added = new ArrayList<>();
        // Adds 25 posts to topic 3, a full page of 20 plus 5; their ids rise, so 作文24 is the
        // newest.
        for (int i = 0; i < 25; i++) {
            SocialData.Post p = new SocialData.Post();
            p.id = server.getStore().nextId();
            p.userId = 2;
            p.type = 1;
            p.topicId = 3;
            p.title = "作文" + i;
            added.add(p);
        }
        data.posts.addAll(added);
        try {
            final TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                    topicIntent(3, "启明星小作家", 1, "成都启明星教育咨询有限公司")).setup().get();
            // The first page holds 20 posts, and the assertion expects newest first, with 作文24 at
            // the top.
            waitFor(() -> topic.adapter.getItemCount() == 20);
            assertEquals("作文24", topic.adapter.getItem(0).getTitle());
            topic.refreshLayout.autoLoadMore();
            // Loading more brings the remaining 5, after which load-more is turned off.
            waitFor(() -> topic.adapter.getItemCount() == 25);
            assertFalse(topic.refreshLayout.enableLoadMore);

            // After 作文24 is deleted, 24 posts remain, so a refresh fills one page of 20, now led
            // by 作文23.
            data.posts.remove(added.get(24));
            topic.refreshLayout.autoRefresh();
            waitFor(() -> topic.adapter.getItemCount() == 20);
            assertEquals("作文23", topic.adapter.getItem(0).getTitle());
        } finally {
            data.posts.removeAll(added);
        }
    }

    @Test
    public void topicWithoutPostsShowsItsEmptyViewAndAsksForStorage() throws Exception {
        final TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                topicIntent(5, "蓝鲸游泳季", 3, "")).setup().get();
        // A topic with no posts shows its empty view and has pull-to-refresh turned off.
        waitFor(() -> topic.emptyView.getVisibility() == View.VISIBLE);
        assertFalse(topic.refreshLayout.enableRefresh);

        topic.videoSelectLayout.performClick();
        // No storage permission is granted here, so the video row shows the denial toast.
        assertEquals(topic.getString(R.string.common_permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
