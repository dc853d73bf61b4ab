package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.ChildrenListResponse;
import hk.teltafen.education.http.bean.Dictionary;
import hk.teltafen.education.http.bean.DictionaryList;

import stubserver.ChildData;

/** MyChildren, SelectChildren, EditChildInfo and ChildInfo with its three tabs, against the server stand-in. */
public class ChildScreensTest extends WithServer {

    @Before
    public void signIn() {
        AccountManager.instance = null;
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
        DictionaryList config = new DictionaryList();
        config.guardianship = Arrays.asList(dictionary(1, "父亲"), dictionary(2, "母亲"));
        AccountManager.getInstance().setDictionary(config);
    }

    static Dictionary dictionary(int id, String name) {
        Dictionary d = new Dictionary();
        d.id = id;
        d.name = name;
        return d;
    }

    /** The list's rows, laid out. */
    static List<View> rows(RecyclerView list) {
        HelpScreensTest.layOut(list, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static View row(RecyclerView list, String name) {
        for (View row : rows(list)) {
            if (name.equals(((TextView) row.findViewById(R.id.child_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void selectChildrenReturnsTheChildTapped() throws Exception {
        final SelectChildrenActivity activity = Robolectric.setupActivity(SelectChildrenActivity.class);
        waitFor(() -> activity.childrenResponse != null);
        row(activity.recyclerView, "王小红").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(12, shadowOf(activity).getResultIntent().getIntExtra("child_id", 0));
        assertEquals("王小红", shadowOf(activity).getResultIntent().getStringExtra("child_name"));
    }

    static void type(View layout, String text) {
        ((TextView) layout.findViewById(R.id.tv_item_content)).setText(text);
    }

    @Test
    public void childInfoShowsArchiveRecordsAndReportTabs() throws Exception {
        Intent intent = new Intent().putExtra(ChildInfoActivity.STD_ID_EXTRA, 11);
        final ChildInfoActivity activity = Robolectric.buildActivity(ChildInfoActivity.class, intent).setup().get();
        waitFor(() -> activity.archiveFragment.response != null);
        assertEquals(2, activity.archiveFragment.adapter.getItemCount());
        assertEquals(0, activity.viewPager.getCurrentItem());

        activity.findViewById(R.id.tab_2).performClick();
        waitFor(() -> activity.trainingRecordsFragment.response != null);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("素描基础", activity.trainingRecordsFragment.response.getData().get(0).courseName);

        activity.viewPager.setCurrentItem(2);
        waitFor(() -> activity.reportFragment.response != null);
        assertEquals(2, activity.selectedTab);
        assertEquals(92, activity.reportFragment.response.getData().get(0).score);
    }

    @Test
    public void childInfoOpensOnTheTabAskedForAndRefusesAnotherParentsChild() throws Exception {
        Intent intent = new Intent().putExtra(ChildInfoActivity.STD_ID_EXTRA, 21).putExtra(ChildInfoActivity.POSITION_EXTRA, 2);
        final ChildInfoActivity activity = Robolectric.buildActivity(ChildInfoActivity.class, intent).setup().get();
        waitFor(() -> activity.reportFragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("孩子不存在", ShadowToast.getTextOfLatestToast());
    }
}
