/*
 * Robolectric tests of two screens that take everything from intent extras and need no server: the
 * party branch detail page and the upgrade prompt. The branch page is given a PartyBranchBean, a
 * member list and an address. It is checked for its labelled texts, its first member row and its
 * back button. The upgrade prompt is built by the upgrade helper from an AppInfo. Its optional and
 * forced modes differ in button text, description fallback, the saved tip time and the result code
 * on cancel.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AppInfo;
import hk.teltafen.education.http.bean.BranchUser;
import hk.teltafen.education.http.bean.PartyBranchBean;

import util.PrefsStore;

/**
 * Runs on the plain Robolectric runner with no stub server or sign-in base class, since neither
 * screen makes a request.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyBranchAndUpgradeTest {

    @Test
    public void partyBranchShowsTheBranchAndItsMembers() {
        PartyBranchBean branch = new PartyBranchBean();
        branch.name = "启明星教育党支部";
        branch.parentOrganizationName = "武侯区教育局党委";
        branch.tel = "028-85550000";
        // Epoch milliseconds for 2016-03-18 12:00 UTC (1458259200000 for midnight plus 43200000
        // for twelve hours), so the expected date "2016年03月18日" holds in any time zone from UTC-12
        // to UTC+11.
        branch.establishTime = 1458302400000L;
        ArrayList<BranchUser> users = new ArrayList<>();
        // Two members, each given as a {name, position} pair; the header's "(2名)" counts this
        // list.
        for (String[] member : new String[][]{{"张建华", "书记"}, {"李静", "组织委员"}}) {
            BranchUser user = new BranchUser();
            user.name = member[0];
            user.positionName = member[1];
            users.add(user);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyBranchActivity.class)
                .putExtra(PartyBranchActivity.EXTRA_PARTY_BRANCH, branch)
                .putExtra(PartyBranchActivity.EXTRA_PARTY_BRANCH_USER_LIST, users)
                .putExtra(PartyBranchActivity.EXTRA_ADDRESS, "科华北路12号");
        PartyBranchActivity activity = Robolectric.buildActivity(PartyBranchActivity.class, intent).setup().get();

        assertEquals("启明星教育党支部", activity.partyDetailNameTv.getText().toString());
        assertEquals("上级党组织名称：武侯区教育局党委", activity.tvSuperOrganName.getText().toString());
        assertEquals("成立时间：2016年03月18日", activity.partyDetailBuiltTimeTv.getText().toString());
        assertEquals("联系地址：科华北路12号", activity.partyDetailAddressTv.getText().toString());
        assertEquals("党支部组织成员(2名)", activity.partyDetailMemberTv.getText().toString());
        // A RecyclerView creates no child rows until it is measured and laid out, so this gives it
        // a 1080x1920 frame before getChildAt(0) is read.
        activity.partyDetailRv.measure(0, 0);
        activity.partyDetailRv.layout(0, 0, 1080, 1920);
        TextView firstPosition = activity.partyDetailRv.getChildAt(0).findViewById(R.id.party_group_tv);
        assertEquals("书记", firstPosition.getText().toString());

        activity.ivBackLeft.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The force flag and description vary between tests; version and download URL are fixed, and
     * the URL is what the confirm button is expected to open.
     */
    static UpgradeInfoActivity upgrade(boolean force, String description) {
        AppInfo info = new AppInfo();
        info.force = force;
        info.version = "2.1.0";
        info.description = description;
        info.url = "http://localhost:8090/files/app.apk";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeInfoActivity.class)
                .putExtra(UpgradeInfoActivity.DATA_EXTRA, info);
        return Robolectric.buildActivity(UpgradeInfoActivity.class, intent).setup().get();
    }

    @Test
    public void optionalUpgradeOpensTheDownloadOrLetsTheUserGoOn() {
        // The Java literal "\\n" holds a backslash and an n, and the expected text has a real line
        // break, so the screen is checked to turn that escaped sequence into a newline.
        UpgradeInfoActivity activity = upgrade(false, "修复问题\\n提升速度");
        assertEquals("修复问题\n提升速度", activity.descriptionView.getText().toString());
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        assertEquals(activity.getString(R.string.update), confirm.getText().toString());
        // An optional prompt stores when the tip was shown, so the saved time is above zero; the
        // forced test expects it to stay 0.
        assertTrue(PrefsStore.getLong(activity, "KEY_LAST_UPGRADE_TIP_TIME", 0) > 0);

        // Confirm launches an ACTION_VIEW intent on the APK URL rather than downloading within the
        // app.
        confirm.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:8090/files/app.apk", opened.getDataString());

        // Cancelling an optional upgrade lets the user go on: the result is RESULT_OK and the
        // prompt finishes.
        activity.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpgradeLeavesTheAppOnCancel() {
        UpgradeInfoActivity activity = upgrade(true, "");
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        assertEquals(activity.getString(R.string.update_to_continue), confirm.getText().toString());
        // With an empty description, the text falls back to latest_version_name filled with the
        // version "2.1.0".
        assertEquals(activity.getString(R.string.latest_version_name, "2.1.0"), activity.descriptionView.getText().toString());
        assertEquals(0, PrefsStore.getLong(activity, "KEY_LAST_UPGRADE_TIP_TIME", 0));

        // Cancelling a forced upgrade finishes with RESULT_CANCELED instead, which tells the
        // caller to leave the app.
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
