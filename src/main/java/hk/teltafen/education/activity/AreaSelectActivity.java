/*
 * Shows a three-tab address selector titled 区域选择, with a right-side 确定 text, and fills it with
 * region lists fetched through a RegionPresenter. On resume, if no provinces are loaded, it shows
 * a loading indicator and requests the top level under code 908 with a parent value of -1. Replies
 * are handled only when they carry this activity's request tag, and they are sorted by codes 908,
 * 909 and 910; a non-empty reply replaces that level's list and passes it to the selector. The
 * title-bar back action returns selectedBean to the caller as the result.
 */
package hk.teltafen.education.activity;

import listener.AreaItemClickListener;
import listener.AreaTabSelectedListener;

import android.content.Intent;
import android.os.Bundle;

import com.mic.adressselectorlib.AddressSelector;

import event.ResponseEvent;

import presenter.RegionPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.RegionSelectionResponse;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.util.ArrayList;

public class AreaSelectActivity extends BaseTitleActivity {
    public static final String BACK_DATA_KEY = "KEY_BACK_DATA";

    public AddressSelector selector;

    public ArrayList<AddressInfo> provinces = new ArrayList<>();
    public ArrayList<AddressInfo> cities = new ArrayList<>();
    public ArrayList<AddressInfo> counties = new ArrayList<>();

    public RegionPresenter presenter = new RegionPresenter();

    public AddressSelectedBean selectedBean = new AddressSelectedBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        setTitleText("区域选择");
        setRightText("确定");

        selector = findViewById(R.id.selector);
        selector.setTabAmount(3);
        // The item-click and tab listeners are built with this activity, whose fields they can
        // reach because all of them are public.
        selector.setOnItemClickListener(new AreaItemClickListener(this));
        selector.setOnTabSelectedListener(new AreaTabSelectedListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while the province list is empty, so coming back to the screen after a good
        // load sends no new request.
        if (provinces == null || provinces.isEmpty()) {
            showLoading();
            // Asks for the top level with -1 as the parent value.
            presenter.requestRegions(-1, 908, getRequestTag());
        }
    }

    /**
     * Back returns RESULT_OK with whatever selectedBean holds at that moment, including a freshly
     * created bean if nothing was chosen, so the caller always gets a result through this path.
     */
    @Override
    public void onTitleBackClick() {
        // 返回带入选择区域
        Intent intent = new Intent();
        intent.putExtra(BACK_DATA_KEY, selectedBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(ResponseEvent event) {
        // Events for other screens' requests are ignored before the loading state changes.
        if (!isOwnRequest(event.getTag())) return;
        // Each known code hides the loading indicator and then defers to the base handler; any
        // other code leaves everything unchanged.
        if (event.getRequestCode() == 908) {// 省份
            hideLoading();
            super.onError(event);
        } else if (event.getRequestCode() == 909) {// 城市
            hideLoading();
            super.onError(event);
        } else if (event.getRequestCode() == 910) {// 地区
            hideLoading();
            super.onError(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 908) {// 省份
            hideLoading();
            RegionSelectionResponse response = (RegionSelectionResponse) event.getData();
            // A null or empty list keeps the previous data in the selector; only the loading
            // indicator is hidden.
            if (response.data != null && response.data.size() > 0) {
                provinces = response.data;
                // The same setCities call fills the selector at every level.
                selector.setCities(provinces);
            }
        } else if (event.getRequestCode() == 909) {// 城市
            hideLoading();
            RegionSelectionResponse response = (RegionSelectionResponse) event.getData();
            if (response.data != null && response.data.size() > 0) {
                cities = response.data;
                selector.setCities(cities);
            }
        } else if (event.getRequestCode() == 910) {// 地区
            hideLoading();
            RegionSelectionResponse response = (RegionSelectionResponse) event.getData();
            if (response.data != null && response.data.size() > 0) {
                counties = response.data;
                selector.setCities(counties);
            }

        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        // Mirrors onError but hands the event to the base onFailure.
        if (event.getRequestCode() == 908) {// 省份
            hideLoading();
            super.onFailure(event);
        } else if (event.getRequestCode() == 909) {// 城市
            hideLoading();
            super.onFailure(event);
        } else if (event.getRequestCode() == 910) {// 地区
            hideLoading();
            super.onFailure(event);
        }
    }
}
