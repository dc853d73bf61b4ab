/*
 * Covers a branch's surroundings gallery and the video player it leads to, using the stub server
 * and Robolectric's media player. surroundings(subId) opens the gallery for one branch and waits
 * for its categories. The gallery tests then switch between picture and video tabs and between
 * categories, and check what the adapters hold and which screens start. The player test builds its
 * own two-item playlist in the shared PlayerManager and registers each URL with ShadowMediaPlayer.
 * It then drives play, pause, next, previous and completion.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.Item;
import player.PlayerManager;

public class EnvironmentScreensTest extends WithServer {

    @After
    public void releasePlayer() {
        // PlayerManager is a shared singleton that the gallery's video tap also fills, so it is
        // released after every test.
        PlayerManager.getInstance().release();
    }

    static EnvironmentImageActivity surroundings(int subId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentImageActivity.class)
                .putExtra(EnvironmentImageActivity.SUB_ID_EXTRA, subId);
        EnvironmentImageActivity activity = Robolectric.buildActivity(EnvironmentImageActivity.class, intent).setup().get();
        // categories becomes non-null once the response has arrived. The branch without
        // surroundings is waited on through its log line instead, in the second test.
        waitFor(() -> activity.categories != null);
        return activity;
    }

    @Test
    public void surroundingsShowPicturesAndVideosByCategoryAndOpenThem() throws Exception {
        EnvironmentImageActivity activity = surroundings(1);
        // Branch 1 has two categories. The first is selected together with the picture tab and
        // shows 3 pictures.
        assertEquals(2, activity.categoryAdapter.getItemCount());
        assertTrue(activity.imageTab.isSelected());
        assertEquals(3, activity.imageAdapter.getItemCount());

        // Tapping picture 2 opens the preview at index 2, along with the URLs of all the pictures.
        CourseScreensTest.tapRow(activity.imageRecycler, 2);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("CURRENT_POSITION", 0));
        assertTrue(preview.getStringArrayListExtra("IMAGE_URL_LIST").get(2).endsWith("files/logo.png"));

        // The video tab shows that category's 2 videos. Tapping one sets the player's current item
        // and starts the player page.
        activity.videoTab.performClick();
        assertEquals(2, activity.imageAdapter.getItemCount());
        CourseScreensTest.tapRow(activity.imageRecycler, 1);
        assertEquals(PlayMvActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("playground.mp4", PlayerManager.getInstance().getCurrentItem().getTitle());

        // After the category strip is laid out, selecting category 1 deselects category 0.
        // Category 1 has no videos, so the empty layout shows, and its picture tab holds 1
        // picture.
        HelpScreensTest.layOut(activity.categoryRecycler, 100);
        activity.categoryRecycler.getChildAt(1).performClick();
        assertTrue(activity.categories.get(1).isSelected());
        assertFalse(activity.categories.get(0).isSelected());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        activity.imageTab.performClick();
        assertEquals(1, activity.imageAdapter.getItemCount());
    }

    @Test
    public void aBranchWithoutSurroundingsShowsNoCategories() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentImageActivity.class)
                .putExtra(EnvironmentImageActivity.SUB_ID_EXTRA, 3);
        EnvironmentImageActivity activity = Robolectric.buildActivity(EnvironmentImageActivity.class, intent).setup().get();
        // Branch 3 has no surroundings. The activity logs that its response is null, so the test
        // waits for that log entry.
        waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag(EnvironmentImageActivity.TAG).stream()
                .anyMatch(l -> l.msg.equals("SurroundImageResponse is null")));
        assertEquals(0, activity.categoryAdapter.getItemCount());
        activity.backButton.performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    static void playable(String url, int duration) {
        // ShadowMediaPlayer prepares only data sources that have been registered; MediaInfo takes
        // the duration in milliseconds and a preparation delay, here 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    @Test
    public void theVideoPlayerPlaysPausesSkipsAndGoesOnToTheNextVideo() throws Exception {
        List<Item> items = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            Item item = new Item();
            item.setTitle(name);
            item.setPlayUrl("http://localhost/files/" + name);
            // A duration of 60000 ms later shows as 01:00 in the total-time field.
            playable(item.getPlayUrl(), 60000);
            items.add(item);
        }
        PlayerManager.getInstance().setPlayList(items, 0, false);
        PlayMvActivity activity = Robolectric.buildActivity(PlayMvActivity.class).setup().get();
        assertEquals("a.mp4", activity.titleBar.tvMvTitle.getText().toString());
        // The surface callback is called by hand, and the test checks for playback only after it.
        activity.surfaceCreated(activity.surfaceView.getHolder());
        waitFor(() -> activity.player.isPlaying());
        assertEquals(View.GONE, activity.coverView.getVisibility());
        assertEquals("01:00", ((android.widget.TextView) activity.controlBar.findViewById(hk.teltafen.education.R.id.total_time)).getText().toString());

        // Pausing brings the cover back, and tapping the cover resumes playback.
        activity.controlBar.findViewById(hk.teltafen.education.R.id.play_and_pause).performClick();
        assertFalse(activity.player.isPlaying());
        assertEquals(View.VISIBLE, activity.coverView.getVisibility());
        activity.coverView.performClick();
        assertTrue(activity.player.isPlaying());

        // Next moves to b.mp4 and plays it, and previous returns to a.mp4.
        activity.controlBar.findViewById(hk.teltafen.education.R.id.play_next).performClick();
        assertEquals("b.mp4", activity.titleBar.tvMvTitle.getText().toString());
        waitFor(() -> activity.player.isPlaying());
        activity.controlBar.findViewById(hk.teltafen.education.R.id.play_previous).performClick();
        waitFor(() -> activity.player.isPlaying());
        assertEquals("a.mp4", activity.player.getCurrentItem().getTitle());

        // Calling the completion callback directly acts as a video ending, which advances from
        // a.mp4 to b.mp4 and plays it.
        activity.playerListener.onCompletion();
        waitFor(() -> activity.player.isPlaying() && "b.mp4".equals(activity.titleBar.tvMvTitle.getText().toString()));
    }
}
