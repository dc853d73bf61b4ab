/*
 * Runs when AreaChooseActivity's city wheel settles on an index. It stores that index and city in
 * the activity's selected bean, clears the county, and requests the city's counties under 910.
 */
package listener;

import com.contrarywind.listener.OnItemSelectedListener;

import hk.teltafen.education.activity.AreaChooseActivity;
import hk.teltafen.education.http.bean.AddressInfo;

/**
 * The area wheels: a city was scrolled to. It becomes the chosen city: its counties are asked for.
 */
public class CitySelectedListener2 implements OnItemSelectedListener {
    public final AreaChooseActivity activity;

    public CitySelectedListener2(AreaChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // A null list or an out-of-range index does nothing. With 4 cities, index 4 is skipped.
        if (activity.cities != null && index >= 0 && index < activity.cities.size()) {
            AddressInfo info = activity.cities.get(index);
            activity.cityIndex = index;
            activity.selectedBean.setCityId(info.getCityId());
            activity.selectedBean.setCityCode(info.getCityCode());
            activity.selectedBean.setCityName(info.getCityName());
            // -1 and empty strings clear the county, so the bean never pairs the new city with a
            // county of the old one.
            activity.selectedBean.setCountyId(-1);
            activity.selectedBean.setCountyCode("");
            activity.selectedBean.setCountyName("");
            // TYPE_RESTRICTED looks counties up by city code; any other type looks them up by city
            // id.
            if (activity.type == AreaChooseActivity.TYPE_RESTRICTED) {
                activity.presenter.requestRegions(info.getCityCode(), 910, activity.getRequestTag());
            } else {
                activity.presenter.requestRegions(info.getCityId(), 910, activity.getRequestTag());
            }
        }
    }
}
