/*
 * Drives three chained wheel pickers for province, city and county, each shown through a
 * ListWheelAdapter over a list of names. On resume, if no provinces are loaded, it requests them
 * under code 908. Each successful level fills its names list, reattaches the adapter, records the
 * first entry in selectedBean, and then requests the next level for that first entry (908, then
 * 909, then 910), so a single load cascades down to the counties. In TYPE_RESTRICTED mode the
 * province list is narrowed to the one entry named 四川省 or 四川, and child requests pass codes; in
 * TYPE_FULL mode every province is kept, and child requests pass ids. Confirm returns selectedBean
 * under BACK_DATA_KEY.
 */
package hk.teltafen.education.activity;

import listener.CitySelectedListener2;
import listener.CountySelectedListener2;
import listener.ProvinceSelectedListener2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import event.ResponseEvent;

import presenter.RegionPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.RegionSelectionResponse;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.util.ArrayList;
import java.util.List;

public class AreaChooseActivity extends BaseActivity {
    public static final String BACK_DATA_KEY = "KEY_BACK_DATA";
    /**
     * Read in onCreate as an int extra; when the extra is missing, the type falls back to
     * TYPE_FULL.
     */
    public static final String TYPE_KEY = "KEY_TYPE";

    /**
     * 受限范围（仅四川）
     */
    public static final int TYPE_RESTRICTED = 1;
    /**
     * 全部区域
     */
    public static final int TYPE_FULL = 2;

    @BindView(R.id.provinceWv)
    public WheelView provinceWv;
    @BindView(R.id.cityWv)
    public WheelView cityWv;
    @BindView(R.id.countyWv)
    public WheelView countyWv;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.tvSure)
    public TextView tvSure;

    /**
     * Each adapter stores a reference to one of the name lists below, so refilling that list and
     * calling setAdapter again refreshes the wheel without building a new adapter.
     */
    public ListWheelAdapter provinceAdapter, cityAdapter, countyAdapter;

    public ArrayList<AddressInfo> provinces = new ArrayList<>();
    public ArrayList<String> provinceNames = new ArrayList<>();
    public ArrayList<AddressInfo> cities = new ArrayList<>();
    /**
     * When a reply with data arrives, cityNames and countyNames are rebuilt from cities and
     * counties in the same order, so a wheel position matches the same position in the AddressInfo
     * list.
     */
    public ArrayList<String> cityNames = new ArrayList<>();
    public ArrayList<AddressInfo> counties = new ArrayList<>();
    public ArrayList<String> countyNames = new ArrayList<>();
    // 窗口类型
    public int type = TYPE_FULL;
    public RegionPresenter presenter = new RegionPresenter();
    public AddressSelectedBean selectedBean = new AddressSelectedBean();
    // 省份下标
    public int provinceIndex = 0;
    // 城市下标
    public int cityIndex = 0;
    // 地区下标
    public int countyIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheelview);
        ButterKnife.bind(this);
        // 获取类型
        type = getIntent().getIntExtra(TYPE_KEY, TYPE_FULL);
        // Wheelview属性设置
        provinceWv.setDividerColor(getResources().getColor(R.color.gray_efefef));
        cityWv.setDividerColor(getResources().getColor(R.color.gray_efefef));
        countyWv.setDividerColor(getResources().getColor(R.color.gray_efefef));
        provinceWv.setTextColorCenter(getResources().getColor(R.color.black_000000));
        cityWv.setTextColorCenter(getResources().getColor(R.color.black_000000));
        countyWv.setTextColorCenter(getResources().getColor(R.color.black_000000));
        // Seven rows are visible, and with cyclic off each wheel stops at its ends instead of
        // wrapping around.
        provinceWv.setItemsVisibleCount(7);
        cityWv.setItemsVisibleCount(7);
        countyWv.setItemsVisibleCount(7);
        provinceWv.setCyclic(false);
        cityWv.setCyclic(false);
        countyWv.setCyclic(false);
        provinceWv.setSelected(true);
        cityWv.setSelected(true);
        countyWv.setSelected(true);
        provinceWv.setCurrentItem(1);
        cityWv.setCurrentItem(1);
        countyWv.setCurrentItem(1);
        // 省listener
        provinceAdapter = new ListWheelAdapter<>(provinceNames);
        provinceWv.setAdapter(provinceAdapter);
        provinceWv.setOnItemSelectedListener(new ProvinceSelectedListener2(this));
        // 市listener
        cityAdapter = new ListWheelAdapter<>(cityNames);
        cityWv.setAdapter(cityAdapter);
        cityWv.setOnItemSelectedListener(new CitySelectedListener2(this));
        // 区listener
        countyAdapter = new ListWheelAdapter<>(countyNames);
        countyWv.setAdapter(countyAdapter);
        countyWv.setOnItemSelectedListener(new CountySelectedListener2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (provinces == null || provinces.isEmpty()) {
            showLoading();
            // The two modes ask for the top level with different parent values: an empty string in
            // restricted mode and -1 in full mode.
            if (this.type == TYPE_RESTRICTED) {//四川
                presenter.requestRegions("", 908, getRequestTag());
            } else if (this.type == TYPE_FULL) {//全部
                presenter.requestRegions(-1, 908, getRequestTag());
            }
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvSure, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSure:
                // A result is returned only once provinces exist; otherwise the screen just closes
                // without setResult, which the caller receives as RESULT_CANCELED.
                if (provinces != null && provinces.size() > 0) {
                    returnResult();
                } else
                    finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        // putExtra compiles with this bean, so AddressSelectedBean must be Serializable or
        // Parcelable; the caller reads it back under BACK_DATA_KEY.
        intent.putExtra(BACK_DATA_KEY, selectedBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        // Every known code hides the loading indicator and then defers to the base handler;
        // unknown codes are ignored.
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
            // A null or empty reply issues no further request, so the cascade stops at this level.
            if (response.data != null && response.data.size() > 0) {
                provinces = response.data;

                if (this.type == TYPE_RESTRICTED) {//只能选择四川
                    // The break right after the match is required: the loop is iterating provinces
                    // itself, and continuing after clear and add would throw
                    // ConcurrentModificationException.
                    for (AddressInfo info : provinces) {
                        if (info.getName().equals("四川省") || info.getName().equals("四川")) {
                            provinces.clear();
                            provinces.add(info);
                            if (provinceNames.size() > 0) provinceNames.clear();
                            provinceNames.add(info.getName());
                            break;
                        }
                    }
                    // Reattaching the same adapter makes the wheel pick up the changed name list.
                    provinceWv.setAdapter(provinceAdapter);

                    // The first province becomes the default selection; the bean takes its id,
                    // code and name from getCityId, getCityCode and getCityName, while the wheel
                    // shows getName.
                    selectedBean.setProvinceId(provinces.get(0).getCityId());
                    selectedBean.setProvinceCode(provinces.get(0).getCityCode());
                    selectedBean.setProvinceName(provinces.get(0).getCityName());

                    // Restricted mode asks for the cities of the chosen province by its code,
                    // under 909.
                    presenter.requestRegions(provinces.get(0).getCityCode(), 909, getRequestTag());
                } else if (this.type == TYPE_FULL) {//显示全部
                    // For example, provinces [A, B] give the names [A, B], store A in the bean,
                    // and request A's cities by A's id under 909.
                    if (provinceNames.size() > 0) provinceNames.clear();
                    for (AddressInfo info : provinces) {
                        provinceNames.add(info.getName());
                    }
                    provinceWv.setAdapter(provinceAdapter);

                    selectedBean.setProvinceId(provinces.get(0).getCityId());
                    selectedBean.setProvinceCode(provinces.get(0).getCityCode());
                    selectedBean.setProvinceName(provinces.get(0).getCityName());

                    presenter.requestRegions(provinces.get(0).getCityId(), 909, getRequestTag());
                }
            }
        } else if (event.getRequestCode() == 909) {// 城市
            hideLoading();
            RegionSelectionResponse response = (RegionSelectionResponse) event.getData();
            if (response.data != null && response.data.size() > 0) {
                cities = response.data;
                //填充数据
                if (cityNames.size() > 0) cityNames.clear();
                for (AddressInfo info : cities) {
                    cityNames.add(info.getName());
                }
                cityWv.setAdapter(cityAdapter);
                // The first city becomes the default city in the bean, and the next line chains
                // the request for its counties.
                selectedBean.setCityId(cities.get(0).getCityId());
                selectedBean.setCityCode(cities.get(0).getCityCode());
                selectedBean.setCityName(cities.get(0).getCityName());

                if (this.type == TYPE_RESTRICTED) {//四川
                    // As at the province level, restricted mode passes the code and full mode
                    // passes the id, here under 910.
                    presenter.requestRegions(cities.get(0).getCityCode(), 910, getRequestTag());
                } else if (this.type == TYPE_FULL) {//全部
                    presenter.requestRegions(cities.get(0).getCityId(), 910, getRequestTag());
                }
            }
        } else if (event.getRequestCode() == 910) {// 地区
            hideLoading();
            RegionSelectionResponse response = (RegionSelectionResponse) event.getData();
            if (response.data != null && response.data.size() > 0) {
                counties = response.data;
                //填充数据
                if (countyNames.size() > 0) countyNames.clear();
                for (AddressInfo info : counties) {
                    countyNames.add(info.getName());
                }
                countyWv.setAdapter(countyAdapter);
                selectedBean.setCountyId(counties.get(0).getCityId());
                selectedBean.setCountyCode(counties.get(0).getCityCode());
                selectedBean.setCountyName(counties.get(0).getCityName());
            } else {
                // A county reply with no data still clears the names and reattaches the adapter,
                // so the wheel shows nothing rather than the previous city's counties.
                if (countyNames.size() > 0) countyNames.clear();
                countyWv.setAdapter(countyAdapter);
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

    /**
     * 列表数据
     */
    public class ListWheelAdapter<T> implements WheelAdapter {
        /**
         * This is the caller's list itself, not a copy, so any change the activity makes to it
         * shows up in getItem and getItemsCount.
         */
        public List<T> items;

        public ListWheelAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public Object getItem(int index) {
            // An index out of range yields an empty string instead of throwing, which covers a
            // wheel asking for a position in an empty or shortened list.
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
            return "";
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public int indexOf(Object o) {
            // Uses List.indexOf, so it matches by equals and returns -1 when the object is absent.
            return items.indexOf(o);
        }
    }
}
