/*
 * Wheel callback for the address chooser's county column. The scrolled-to index picks an entry
 * from the screen's county list, and that entry's id, code and name are copied into the screen's
 * selected-address bean. An index outside the list changes nothing.
 */
package listener;

import com.contrarywind.listener.OnItemSelectedListener;

import hk.teltafen.education.activity.AddressChooseActivity;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.util.List;

/**
 * AddressChooseActivity's wheels: a county was scrolled to. It becomes the chosen county, and it completes the choice.
 */
public class CountySelectedListener implements OnItemSelectedListener {
    public final AddressChooseActivity activity;

    public CountySelectedListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        List<AddressInfo> infos = AddressChooseActivity.getCountyInfos(activity);
        if (index < 0 || index >= infos.size()) {
            return;
        }
        AddressInfo info = infos.get(index);
        AddressSelectedBean selected = AddressChooseActivity.getSelectedAddress(activity);
        // The AddressInfo entry exposes the county's values through its city-named getters.
        selected.setCountyId(info.getCityId());
        selected.setCountyCode(info.getCityCode());
        selected.setCountyName(info.getCityName());

    }
}
