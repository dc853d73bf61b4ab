/*
 * TEMPORARY, group BC's branch only: stands in for group A's InstHomepageActivity (still out of the build
 * here; package-private in a file of another name so the pom exclude of the real file does not hide it) so that PlayVideoActivity compiles and its tests can see the intent it builds. DELETE at merge
 * once A's InstHomepageActivity is in the build.
 */
package hk.teltafen.education.activity;

import android.app.Activity;
import android.content.Intent;

class InstHomepageActivity extends Activity {
    public static final String HOMEPAGE_USER_ID_KEY = "KEY_HOMEPAGE_USER_ID";
    public static final String ROLE_TYPE_KEY = "KEY_ROLE_TYPE";

    public static void startForResult(Activity context, int userId, int roleType, int requestCode) {
        Intent intent = new Intent(context, InstHomepageActivity.class);
        intent.putExtra(HOMEPAGE_USER_ID_KEY, userId);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        context.startActivityForResult(intent, requestCode);
    }
}
