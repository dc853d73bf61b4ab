/*
 * Checks the two region pickers against the region data of the server from WithServer.
 * RegionSelectionActivity lists cities and a city's counties and saves the choice in PrefsStore.
 * AreaChooseActivity fills province, city and county wheels and returns an AddressSelectedBean.
 * Recycler rows are read only after layOut has sized and laid out the window.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import util.PrefsStore;

public class RegionScreensTest extends WithServer {

    /**
     * A 480 by 1600 pixel window is tall enough for every city and county row to become a child
     * view.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /**
     * Returns the region name shown in one row.
     */
    static String text(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_region_name)).getText().toString();
    }

    @Test
    public void regionSelectionChoosesACountyOfTheCurrentCity() throws Exception {
        // The current city name is put in preferences before the screen starts, and the title
        // shows it.
        PrefsStore.putString(RuntimeEnvironment.getApplication(), "KEY_CURRENT_CITY_NAME", "成都市");
        final RegionSelectionActivity activity = Robolectric.setupActivity(RegionSelectionActivity.class);
        waitFor(() -> activity.cityAdapter.getItemCount() > 0);
        assertEquals(3, activity.cityAdapter.getItemCount());
        assertEquals("当前：成都市", activity.positionTitle.getText().toString());

        activity.postionBtn.performClick();
        waitFor(() -> activity.countyAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.countyRecycler.getVisibility());
        // the whole city first, then its five counties
        assertEquals(6, activity.countyAdapter.getItemCount());
        layOut(activity.getWindow().getDecorView());
        assertEquals("全城", text(activity.countyRecycler.getChildAt(0)));
        assertEquals("青羊区", text(activity.countyRecycler.getChildAt(2)));

        activity.countyRecycler.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Choosing a county saves its code and name in preferences and finishes with RESULT_OK.
        assertEquals("510105", PrefsStore.getString(activity, "KEY_CURRENT_COUNTY_CODE", ""));
        assertEquals("青羊区", PrefsStore.getString(activity, "KEY_CURRENT_COUNTY_NAME", ""));
    }

    @Test
    public void regionSelectionChoosingACityClearsTheCounty() throws Exception {
        // This county saved earlier must be cleared when a city is chosen.
        PrefsStore.putString(RuntimeEnvironment.getApplication(), "KEY_CURRENT_COUNTY_CODE", "510105");
        final RegionSelectionActivity activity = Robolectric.setupActivity(RegionSelectionActivity.class);
        waitFor(() -> activity.cityAdapter.getItemCount() > 0);
        layOut(activity.getWindow().getDecorView());
        assertEquals("绵阳市", text(activity.cityRecycle.getChildAt(2)));
        activity.cityRecycle.getChildAt(2).performClick();
        assertEquals("5107", PrefsStore.getString(activity, "KEY_CURRENT_CITY_CODE", ""));
        // With "x" as the default, an empty result shows the key was set to empty rather than
        // removed.
        assertEquals("", PrefsStore.getString(activity, "KEY_CURRENT_COUNTY_CODE", "x"));
    }

    @Test
    public void areaChooseFillsTheWheelsAndReturnsTheChoice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaChooseActivity.class)
                .putExtra(AreaChooseActivity.TYPE_KEY, AreaChooseActivity.TYPE_RESTRICTED);
        final AreaChooseActivity activity = Robolectric.buildActivity(AreaChooseActivity.class, intent).setup().get();
        // The county list fills last, after province and city, so waiting for it waits for all
        // three wheels.
        waitFor(() -> !activity.countyNames.isEmpty());
        // restricted: Sichuan only
        assertEquals(1, activity.provinceNames.size());
        assertEquals("四川省", activity.provinceWv.getAdapter().getItem(0));
        // The first county of the first city starts selected.
        assertEquals("锦江区", activity.selectedBean.getCountyName());

        activity.cityWv.selectItem(2);
        // Choosing city index 2 reloads the counties, and the selection moves to the first of
        // them.
        waitFor(() -> "涪城区".equals(activity.selectedBean.getCountyName()));
        assertEquals("游仙区", activity.countyWv.getAdapter().getItem(1));
        activity.countyWv.selectItem(1);

        activity.tvSure.performClick();
        AddressSelectedBean back = (AddressSelectedBean) shadowOf(activity).getResultIntent()
                .getSerializableExtra(AreaChooseActivity.BACK_DATA_KEY);
        assertEquals("四川省", back.getProvinceName());
        assertEquals("5107", back.getCityCode());
        assertEquals("510704", back.getCountyCode());
        assertEquals("游仙区", back.getCountyName());
    }

    @Test
    public void areaChooseFullListsEveryProvinceAndCancelReturnsNothing() throws Exception {
        // With no type extra the full list is used, which in the store's data has two provinces.
        final AreaChooseActivity activity = Robolectric.setupActivity(AreaChooseActivity.class);
        waitFor(() -> !activity.countyNames.isEmpty());
        assertEquals(2, activity.provinceNames.size());
        activity.tvCancel.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
