/*
 * County wheel callback for the area chooser: it records the scrolled-to index in countyIndex and
 * copies that county's id, code and name into the screen's selectedBean.
 */
package listener;

import com.contrarywind.listener.OnItemSelectedListener;

import hk.teltafen.education.activity.AreaChooseActivity;
import hk.teltafen.education.http.bean.AddressInfo;

/**
 * The area wheels: a county was scrolled to. It becomes the chosen county.
 */
public class CountySelectedListener2 implements OnItemSelectedListener {
    public final AreaChooseActivity activity;

    public CountySelectedListener2(AreaChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // A null county list, or an index outside it, leaves both the index and the bean
        // unchanged.
        if (activity.counties != null && index >= 0 && index < activity.counties.size()) {
            AddressInfo info = activity.counties.get(index);
            activity.countyIndex = index;
            activity.selectedBean.setCountyId(info.getCityId());
            activity.selectedBean.setCountyCode(info.getCityCode());
            activity.selectedBean.setCountyName(info.getCityName());
        }
    }
}
