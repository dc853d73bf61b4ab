/*
 * Runs when the city wheel in AddressChooseActivity settles on an index. It copies that city's id,
 * code and name into the activity's shared selected-address bean, then asks the region presenter
 * for that city's counties under request 910.
 */
package listener;

import com.contrarywind.listener.OnItemSelectedListener;

import hk.teltafen.education.activity.AddressChooseActivity;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.util.List;

/**
 * AddressChooseActivity's wheels: a city was scrolled to. It becomes the chosen city, and its county list is asked for.
 */
public class CitySelectedListener implements OnItemSelectedListener {
    public final AddressChooseActivity activity;

    public CitySelectedListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        List<AddressInfo> infos = AddressChooseActivity.getCityInfos(activity);
        // An index outside the current list is ignored. With 3 cities, index 3 or -1 returns and
        // leaves the selection unchanged.
        if (index < 0 || index >= infos.size()) {
            return;
        }
        AddressInfo info = infos.get(index);
        // The bean is read from the activity and written in place, so the city written here is
        // what the activity later reads.
        AddressSelectedBean selected = AddressChooseActivity.getSelectedAddress(activity);
        selected.setCityId(info.getCityId());
        selected.setCityCode(info.getCityCode());
        selected.setCityName(info.getCityName());
            // TYPE_BY_CODE looks counties up by city code; any other type looks them up by city
            // id.
            if (AddressChooseActivity.getRegionType(activity) == AddressChooseActivity.TYPE_BY_CODE) {
                AddressChooseActivity.getRegionPresenter(activity).requestRegions(info.getCityCode(), 910, activity.getRequestTag());
            } else {
                AddressChooseActivity.getRegionPresenter(activity).requestRegions(info.getCityId(), 910, activity.getRequestTag());
            }
    }
}
