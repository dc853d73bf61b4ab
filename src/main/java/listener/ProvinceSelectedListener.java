/*
 * Handles the province wheel on the address chooser: the scrolled-to entry is copied into the
 * screen's shared selection bean, then the province's regions are requested with code 909. The
 * screen's region type decides whether that request is keyed by code or by id.
 */
package listener;

import com.contrarywind.listener.OnItemSelectedListener;

import hk.teltafen.education.activity.AddressChooseActivity;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.util.List;

/**
 * AddressChooseActivity's wheels: a province was scrolled to. It becomes the chosen province, and its city list is asked for.
 */
public class ProvinceSelectedListener implements OnItemSelectedListener {
    public final AddressChooseActivity activity;

    public ProvinceSelectedListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        List<AddressInfo> infos = AddressChooseActivity.getProvinceInfos(activity);
        // An index outside the province list returns before the bean or the request is touched.
        if (index < 0 || index >= infos.size()) {
            return;
        }
        AddressInfo info = infos.get(index);
        AddressSelectedBean selected = AddressChooseActivity.getSelectedAddress(activity);
        // The province fields are filled from the entry's city fields, since one AddressInfo type
        // carries every level.
        selected.setProvinceId(info.getCityId());
        selected.setProvinceCode(info.getCityCode());
        selected.setProvinceName(info.getCityName());
            // TYPE_BY_CODE keys the request by the province's code string; any other type keys it
            // by its numeric id.
            if (AddressChooseActivity.getRegionType(activity) == AddressChooseActivity.TYPE_BY_CODE) {
                AddressChooseActivity.getRegionPresenter(activity).requestRegions(info.getCityCode(), 909, activity.getRequestTag());
            } else {
                AddressChooseActivity.getRegionPresenter(activity).requestRegions(info.getCityId(), 909, activity.getRequestTag());
            }
    }
}
