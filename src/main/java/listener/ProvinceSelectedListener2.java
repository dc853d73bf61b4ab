/*
 * Handles the province wheel on the area chooser. A valid pick records the index, fills the
 * province fields, blanks city and county, then requests that province's cities with code 909. The
 * screen's type decides whether the request is keyed by code or by id.
 */
package listener;

import com.contrarywind.listener.OnItemSelectedListener;

import hk.teltafen.education.activity.AreaChooseActivity;
import hk.teltafen.education.http.bean.AddressInfo;

/**
 * The area wheels: a province was scrolled to. It becomes the chosen province: its cities are asked for (by code in the restricted window, else by id).
 */
public class ProvinceSelectedListener2 implements OnItemSelectedListener {
    public final AreaChooseActivity activity;

    public ProvinceSelectedListener2(AreaChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // A null province list or an out-of-range index leaves the selection and the index
        // untouched and sends nothing.
        if (activity.provinces != null && index >= 0 && index < activity.provinces.size()) {
            AddressInfo info = activity.provinces.get(index);
            // The remembered index lets the screen know which province wheel entry is current.
            activity.provinceIndex = index;
            activity.selectedBean.setProvinceId(info.getCityId());
            activity.selectedBean.setProvinceCode(info.getCityCode());
            activity.selectedBean.setProvinceName(info.getCityName());
            // City and county are reset to -1 and empty strings so no city or county of the
            // previous province stays selected.
            activity.selectedBean.setCityId(-1);
            activity.selectedBean.setCityCode("");
            activity.selectedBean.setCityName("");
            activity.selectedBean.setCountyId(-1);
            activity.selectedBean.setCountyCode("");
            activity.selectedBean.setCountyName("");
            // TYPE_RESTRICTED requests by province code; every other type requests by id.
            if (activity.type == AreaChooseActivity.TYPE_RESTRICTED) {
                activity.presenter.requestRegions(info.getCityCode(), 909, activity.getRequestTag());
            } else {
                activity.presenter.requestRegions(info.getCityId(), 909, activity.getRequestTag());
            }
        }
    }
}
