package listener;

import com.mic.adressselectorlib.AddressSelector;
import com.mic.adressselectorlib.CityInterface;
import com.mic.adressselectorlib.OnItemClickListener;

import hk.teltafen.education.activity.BaseActivity;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

/**
 * AddressSelectActivity / AreaSelectActivity: an entry picked on tab 0 (province), 1 (city) or 2 (county) is kept in
 * the screen's selectedBean, the levels below it are cleared and the next level is asked for (909 cities, 910
 * counties); the subclass says how a level is asked for and what a picked county does.
 */
public abstract class RegionItemClickListener implements OnItemClickListener {
    public final BaseActivity screen;
    public final AddressSelectedBean bean;

    protected RegionItemClickListener(BaseActivity screen, AddressSelectedBean bean) {
        this.screen = screen;
        this.bean = bean;
    }

    /** Asks for the regions below info (requestCode 909 or 910). */
    protected abstract void requestRegions(AddressInfo info, int requestCode);

    /** The county, the last level, has been kept in bean. */
    protected void onCountyPicked() {
    }

    @Override
    public void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition) {
        AddressInfo info = (AddressInfo) city;
        if (tabPosition == 0) {
            bean.setProvinceId(info.getCityId());
            bean.setProvinceCode(info.getCityCode());
            bean.setProvinceName(info.getCityName());
            bean.setCityId(-1);
            bean.setCityCode("");
            bean.setCityName("");
        }
        if (tabPosition <= 1) {
            bean.setCountyId(-1);
            bean.setCountyCode("");
            bean.setCountyName("");
        }
        if (tabPosition == 0) {
            screen.showLoading();
            requestRegions(info, 909);
        } else if (tabPosition == 1) {
            bean.setCityId(info.getCityId());
            bean.setCityCode(info.getCityCode());
            bean.setCityName(info.getCityName());
            screen.showLoading();
            requestRegions(info, 910);
        } else {
            bean.setCountyId(info.getCityId());
            bean.setCountyCode(info.getCityCode());
            bean.setCountyName(info.getCityName());
            onCountyPicked();
        }
    }
}
