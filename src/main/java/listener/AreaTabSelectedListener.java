/*
 * When a tab of the area selector is chosen, it refills the list with that tab's level from the
 * lists the activity holds at that moment.
 */
package listener;

import com.mic.adressselectorlib.AddressSelector;

import hk.teltafen.education.activity.AreaSelectActivity;

/**
 * AreaSelectActivity: going back to a tab lists that level again (provinces, cities, counties).
 */
public class AreaTabSelectedListener implements AddressSelector.OnTabSelectedListener {
    public final AreaSelectActivity activity;

    public AreaTabSelectedListener(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
        // Index 0 shows provinces, 1 cities and 2 counties; any other index leaves the list
        // unchanged.
        switch (tab.getIndex()) {
            case 0:
                addressSelector.setCities(activity.provinces);
                break;
            case 1:
                addressSelector.setCities(activity.cities);
                break;
            case 2:
                addressSelector.setCities(activity.counties);
                break;
        }
    }

    /**
     * Tapping the tab that is already chosen changes nothing.
     */
    @Override
    public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {
    }
}
