/*
 * Exercises the course player, the open-courses list, an institution's course list and the course
 * tab against the stub server, signed in as user 1 with a location set before each test and
 * cleared after it. course(id) opens the player for one course and waits until the course has
 * loaded or the error layout shows. showNum reads the view count directly from the store's course
 * data, so tests can observe effects on the server side. tapRow and assertOpensCourse are shared
 * with the other screen tests: the first lays a list out and clicks one of its children, and the
 * second checks that the next started activity is the player with the expected id.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.activity.fragment.DialogClassShareFragment;
import stubserver.CourseData;

public class CourseScreensTest extends WithServer {

    @Before
    public void signIn() {
        // The location is set as well, because without one the player keeps even a followed course
        // locked (see the last player test).
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
        AccountManager.getInstance().setLocation(30.66, 104.06, "成都市");
    }

    @After
    public void signOut() {
        AccountManager.getInstance().setToken("");
        // Clearing both the token and the location stops a session or a place from leaking into
        // the next test.
        AccountManager.getInstance().setLocation(0, 0, "");
    }

    static PlayVideoActivity course(int id) throws Exception {
        // Opens the player the same way a list row does, passing the course id as an extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra(PlayVideoActivity.KEY_ID_EXTRA, id).putExtra(PlayVideoActivity.KEY_IS_LIVE_EXTRA, false);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        // Either outcome ends the wait, so for an unknown id the caller still gets the activity
        // back, with its error layout showing.
        waitFor(() -> activity.course != null || activity.errorLayout.getVisibility() == View.VISIBLE);
        return activity;
    }

    static int showNum(int courseId) {
        // Reads the stub store directly. An id that is not in the seed data fails the test instead
        // of returning a default.
        for (CourseData.Course c : server.getStore().domain("courses", CourseData.class).courses) {
            if (c.id == courseId) return c.showNum;
        }
        throw new AssertionError("no course " + courseId);
    }

    @Test
    public void aCourseOfAFollowedInstitutionPlaysAndCountsTheView() throws Exception {
        // Course 2 belongs to an institution that user 1 follows, so the cover container is hidden
        // and playback starts at once.
        int before = showNum(2);
        PlayVideoActivity activity = course(2);
        assertEquals(activity.course.getName(), activity.titleText.getText().toString());
        assertEquals("已关注", activity.followButton.getText().toString());
        assertEquals(View.GONE, activity.playerContainer.getVisibility());
        assertTrue(activity.videoView.isPlaying());
        // The view is counted on the server, so the test waits for the store's showNum to reach
        // the old value plus one.
        waitFor(() -> showNum(2) == before + 1);
    }

    @Test
    public void followingThroughTheUnlockPopupLetsTheCoursePlay() throws Exception {
        // Course 1's institution is not followed. The follow button shows the unfollowed label,
        // the cover stays up and nothing plays.
        PlayVideoActivity activity = course(1);
        assertEquals("关注", activity.followButton.getText().toString());
        assertEquals(View.VISIBLE, activity.playerContainer.getVisibility());
        assertFalse(activity.videoView.isPlaying());

        // The first unlock tap opens a popup instead of playing, and the popup's follow item sends
        // the follow request.
        activity.unlockButton.performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.text_popup_follow).performClick();
        waitFor(() -> activity.course.isFollow());
        assertEquals("已关注", activity.followButton.getText().toString());

        // Once the institution is followed, the same unlock button starts playback.
        activity.unlockButton.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertEquals(View.GONE, activity.playerContainer.getVisibility());

        // Unfollowing restores the seed state, and reopening course 1 confirms that the server
        // also reports it as unfollowed.
        activity.followButton.performClick();
        waitFor(() -> !activity.course.isFollow());
        assertFalse(course(1).course.isFollow());
    }

    @Test
    public void joiningAndQuittingACourseChangesMyCourses() throws Exception {
        // Course 20 starts outside user 1's courses. Each tap toggles membership, and reopening
        // the course after each step checks the server's record, so the test ends where it began.
        PlayVideoActivity activity = course(20);
        assertEquals("加入课程", activity.joinButton.getText().toString());
        activity.joinButton.performClick();
        waitFor(() -> "已加入课程".equals(activity.joinButton.getText().toString()));
        assertTrue(course(20).course.isMyCourse());
        activity.joinButton.performClick();
        waitFor(() -> "加入课程".equals(activity.joinButton.getText().toString()));
        assertFalse(course(20).course.isMyCourse());
    }

    @Test
    public void theHomepageLinkAndTheShareSheet() throws Exception {
        PlayVideoActivity activity = course(3);
        // The homepage link is started for a result, with request code 200 and the course's
        // institution id in KEY_HOMEPAGE_USER_ID.
        activity.findViewById(R.id.text_page).performClick();
        ShadowActivity.IntentForResult home = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InstHomepageActivity.class.getName(), home.intent.getComponent().getClassName());
        assertEquals(activity.course.getEntrId(), home.intent.getIntExtra("KEY_HOMEPAGE_USER_ID", 0));
        assertEquals(200, home.requestCode);

        // The share dialog is a fragment added by tag, so the main looper is run before the test
        // looks it up.
        activity.titleRightTextView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogClassShareFragment share = (DialogClassShareFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DialogClassShareFragment.class.getSimpleName());
        assertNotNull(share);
        assertEquals(activity.course.getShareUrl(), share.shareUrl);
        // The share title is the grade name, subject name and course name joined with nothing
        // between them.
        assertEquals(activity.course.getGradeName() + activity.course.getSubjectName() + activity.course.getName(), share.shareTitle);
        // This share option ends in a toast here rather than a share.
        share.llWx.performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        share.tvCancel.performClick();
        // Cancel dismisses the fragment; after idling it is either being removed or no longer
        // added.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(share.isRemoving() || !share.isAdded());
    }

    @Test
    public void anUnknownCourseShowsTheErrorAndNoLocationKeepsItLocked() throws Exception {
        // Id 999 is not in the seed data, so the player shows its error layout and the not-found
        // toast.
        PlayVideoActivity missing = course(999);
        assertEquals(View.VISIBLE, missing.errorLayout.getVisibility());
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());

        // With the location cleared, course 2 is still followed but keeps its cover and does not
        // play, unlike in the first test.
        AccountManager.getInstance().setLocation(0, 0, "");
        PlayVideoActivity locked = course(2);
        assertTrue(locked.course.isFollow());
        assertEquals(View.VISIBLE, locked.playerContainer.getVisibility());
        assertFalse(locked.videoView.isPlaying());
    }

    /** Lays a list out so that its rows exist, then taps row i. */
    static void tapRow(RecyclerView list, int i) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // sits at its top.
        HelpScreensTest.layOut(list, 4000);
        list.getChildAt(i).performClick();
    }

    static void assertOpensCourse(android.app.Activity activity, int id) {
        // Robolectric hands out each started intent once, so every call must come right after the
        // tap it checks.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra(PlayVideoActivity.KEY_ID_EXTRA, 0));
    }

    @Test
    public void openCoursesPageByTwentyFilterByGradeAndOpenACourse() throws Exception {
        OpenCourseActivity activity = Robolectric.setupActivity(OpenCourseActivity.class);
        // The first page holds 20 courses and the grade filter has 6 entries. A load-more adds the
        // last 5 for a total of 25, after which a further load-more starts nothing.
        waitFor(() -> activity.courseAdapter.getItemCount() == 20 && activity.gradeList.size() == 6);
        assertTrue(activity.refreshLayout.autoLoadMore());
        waitFor(() -> activity.courseAdapter.getItemCount() == 25);
        assertFalse(activity.refreshLayout.autoLoadMore());

        activity.chooseGradeTv.performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the first grade relabels the filter and reloads only grade 1 courses, of which
        // there are 5.
        tapRow(popup.getContentView().findViewById(R.id.filter_rv), 0);
        assertEquals("一年级", activity.chooseGradeTv.getText().toString());
        waitFor(() -> activity.courseAdapter.getItemCount() == 5);
        for (hk.teltafen.education.http.bean.Course c : activity.courseAdapter.getData()) assertEquals(1, c.getGrade());

        // Row 1 of the filtered list opens its own course, not the unfiltered one at that
        // position.
        tapRow(activity.openCourseRv, 1);
        assertOpensCourse(activity, activity.courseAdapter.getData().get(1).getId());
    }

    @Test
    public void anInstitutionsCoursesListOnePageOrTheEmptyView() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EnterpriseCourseActivity.class)
                .putExtra(EnterpriseCourseActivity.enterIdKey, 1);
        EnterpriseCourseActivity activity = Robolectric.buildActivity(EnterpriseCourseActivity.class, intent).setup().get();
        // courseResponse becomes non-null once the request finishes, whether or not it returned
        // any rows.
        waitFor(() -> activity.courseResponse != null);
        // Institution 1 has 9 courses, all of them on one page, so no load-more is started.
        assertEquals(9, activity.courseAdapter.getItemCount());
        for (hk.teltafen.education.http.bean.Course c : activity.courseAdapter.getData()) assertEquals(1, c.getEntrId());
        assertFalse(activity.enterpriseCourseSrl.autoLoadMore());
        tapRow(activity.enterpriseCourseRv, 0);
        assertOpensCourse(activity, activity.courseAdapter.getData().get(0).getId());

        EnterpriseCourseActivity none = Robolectric.buildActivity(EnterpriseCourseActivity.class,
                new Intent(activity, EnterpriseCourseActivity.class).putExtra(EnterpriseCourseActivity.enterIdKey, 99)).setup().get();
        waitFor(() -> none.courseResponse != null);
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
    }

    @Test
    public void theCourseTabShowsRecommendedAndLatestCoursesAndLinksToOpenCourses() throws Exception {
        // The fifth seed course is given sort -1 so that the recommended panel shows it first, and
        // its sort is set back to 4 once the tab has loaded.
        stubserver.CourseData.Course fifth = server.getStore().domain("courses", stubserver.CourseData.class).courses.get(4);
        fifth.sort = -1;
        androidx.fragment.app.FragmentActivity host = Robolectric.setupActivity(androidx.fragment.app.FragmentActivity.class);
        hk.teltafen.education.activity.fragment.CourseFragment tab = new hk.teltafen.education.activity.fragment.CourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Marks the tab as visible to the user before waiting for its lists.
        tab.setUserVisibleHint(true);
        waitFor(() -> tab.adapter.getItemCount() == 10);
        fifth.sort = 4;
        // The panel shows 5 recommended courses, each flagged as recommended, while the
        // open-course list holds 10.
        assertEquals(5, tab.courseRecommendPl.getChildCount());
        for (hk.teltafen.education.http.bean.Course c : tab.courses) assertTrue(c.isRecommend());
        tab.courseRecommendPl.getChildAt(0).performClick();
        assertOpensCourse(host, fifth.id);

        // Child 2 opens the third entry of tab.courses, so the panel's order follows that list.
        tab.courseRecommendPl.getChildAt(2).performClick();
        assertOpensCourse(host, tab.courses.get(2).getId());
        tapRow(tab.courseOpenRv, 0);
        assertOpensCourse(host, tab.adapter.getData().get(0).getId());
        // The more link opens the full open-courses page.
        tab.courseMoreTv.performClick();
        assertEquals(OpenCourseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
