package listener;

import android.app.Activity;
import android.content.Intent;

import com.mic.adressselectorlib.AddressSelector;
import com.mic.adressselectorlib.CityInterface;
import com.mic.adressselectorlib.OnItemClickListener;

import hk.teltafen.education.activity.AddressSelectActivity;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

/**
 * AddressSelectActivity: an entry picked on tab 0 (province), 1 (city) or 2 (county) is kept in selectedBean, the levels
 * below it are cleared and the next level is asked for (by code; the county completes the choice and returns it).
 */
public class AddressItemClickListener implements OnItemClickListener {
    public final AddressSelectActivity activity;

    public AddressItemClickListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition) {
        AddressInfo info = (AddressInfo) city;
        AddressSelectedBean bean = activity.selectedBean;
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
            activity.showLoading();
            activity.presenter.requestRegions(info.getCityCode(), 909, activity.getRequestTag());
        } else if (tabPosition == 1) {
            bean.setCityId(info.getCityId());
            bean.setCityCode(info.getCityCode());
            bean.setCityName(info.getCityName());
            activity.showLoading();
            activity.presenter.requestRegions(info.getCityCode(), 910, activity.getRequestTag());
        } else {
            bean.setCountyId(info.getCityId());
            bean.setCountyCode(info.getCityCode());
            bean.setCountyName(info.getCityName());
            // The last level completes the choice: it goes back to the caller under KEY_BACK_DATA.
            Intent data = new Intent();
            data.putExtra(AddressSelectActivity.BACK_DATA_KEY, bean);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
