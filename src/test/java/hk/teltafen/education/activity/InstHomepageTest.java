/*
 * Opens an institution account's home page the way the course player does and checks what it shows
 * and where its buttons lead. The homepage helper waits for both the user info and the posts
 * response, since the two arrive separately. The follow test undoes its follow in the course data
 * afterwards, so the button starts as not followed for later tests.
 */
package hk.teltafen.education.activity;

import static hk.teltafen.education.activity.ClassAndTeacherListTest.open;
import static hk.teltafen.education.activity.ClassAndTeacherListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hk.teltafen.education.SignedIn;

/** An institution account's home page with its posts, follow button and links. */
public class InstHomepageTest extends SignedIn {

    /** An institution account's home page, opened as the course player opens it (user id, role type 5). */
    static InstHomepageActivity homepage(int userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstHomepageActivity.class)
                .putExtra(InstHomepageActivity.HOMEPAGE_USER_ID_KEY, userId).putExtra(InstHomepageActivity.ROLE_TYPE_KEY, 5);
        final InstHomepageActivity activity = open(InstHomepageActivity.class, intent);
        // Returns only once both fields are set, so callers can read the header and the post list
        // at once.
        waitFor(() -> activity.userInfo != null && activity.mediaResponse != null);
        return activity;
    }

    @Test
    public void homepageShowsTheAccountAndItsPostsAndFollowsIt() throws Exception {
        final InstHomepageActivity activity = homepage(1);
        // Name and signature come from enterprise 1 in the store: its name and its full address.
        assertEquals(server.getStore().enterprise(1).name, activity.nameView.getText().toString());
        assertEquals(server.getStore().enterprise(1).fullAddr, activity.signatureView.getText().toString());
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        // The single post fills the list, and load-more is off.
        assertTrue(!activity.refreshLayout.enableLoadMore);
        row(activity, activity.recyclerView, 0).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("+ 关注", activity.followButton.getText().toString());
        // Following is a server call. The button text flips and a toast appears once it succeeds.
        activity.followButton.performClick();
        waitFor(() -> "取消关注".equals(activity.followButton.getText().toString()));
        assertEquals("成功关注", ShadowToast.getTextOfLatestToast());
        // Back finishes with RESULT_OK and followStatus 1 in the result intent.
        activity.findViewById(hk.teltafen.education.R.id.rl_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("followStatus", 0));
        stubserver.CourseData courses = server.getStore().domain("courses", stubserver.CourseData.class);
        // Removes the follow this test made, under the course domain's monitor, so the next run
        // starts from not followed.
        synchronized (courses) {
            courses.follows.removeIf(f -> f.userId == 1 && f.entrId == 1);
        }
    }

    @Test
    public void homepageOpensTheInstitutionDetailOrTheBranchListAndTheCourses() throws Exception {
        final InstHomepageActivity one = homepage(3);
        // For account 3 the institution button leads to the detail screen with STB_ID 3. For
        // account 1 it leads to the list screen with entId 1, once instList has loaded.
        one.institutionButton.performClick();
        waitFor(() -> one.instList != null);
        Intent detail = shadowOf(one).getNextStartedActivity();
        assertEquals(InstitutionsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("STB_ID", -1));
        one.findViewById(hk.teltafen.education.R.id.ll_course).performClick();
        Intent courses = shadowOf(one).getNextStartedActivity();
        assertEquals(EnterpriseCourseActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals(3, courses.getIntExtra(EnterpriseCourseActivity.enterIdKey, -1));

        final InstHomepageActivity several = homepage(1);
        several.institutionButton.performClick();
        waitFor(() -> several.instList != null);
        Intent list = shadowOf(several).getNextStartedActivity();
        assertEquals(InstitutionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("entId", -1));
    }
}
