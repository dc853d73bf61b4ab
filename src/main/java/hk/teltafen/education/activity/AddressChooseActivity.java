/*
 * Shows a three-level province, city and county picker built from three wheel views and returns
 * the chosen address. onResume requests the top level (code 908) if nothing is loaded yet. Each
 * successful response fills that level's name list, refreshes its wheel, records the first entry
 * in selectedAddress and requests the next level (909, then 910). Depending on regionType, each
 * child request is keyed by the parent's code or by its id. Confirm hands selectedAddress back to
 * the caller as the result extra.
 */
package hk.teltafen.education.activity;

import listener.CitySelectedListener;
import listener.CountySelectedListener;
import listener.ProvinceSelectedListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

public class AddressChooseActivity extends BaseActivity {

	/**
	 * Result extra key under which the AddressSelectedBean is returned.
	 */
	public static final String EXTRA_BACK_DATA = "KEY_BACK_DATA";

	/**
	 * 选择类型，现在选择址传类型不同，需要有区分
	 */
	public static final String EXTRA_TYPE = "KEY_TYPE";
	// 编码
	public static final int TYPE_BY_CODE = 1;
	// 标识
	public static final int TYPE_BY_ID = 2;
	@BindView(R.id.wv_province)
	public WheelView provinceWv;
	@BindView(R.id.wv_city)
	public WheelView cityWv;
	@BindView(R.id.wv_county)
	public WheelView countyWv;

	/**
	 * The info lists and name lists run in parallel, so index i of a names list is the name of
	 * index i of its info list. Info lists are replaced with each response's data, while name
	 * lists are cleared and refilled in place.
	 */
	public ArrayList<AddressInfo> provinceInfos = new ArrayList<>();
	public ArrayList<String> provinceNames = new ArrayList<>();
	public ArrayList<AddressInfo> cityInfos = new ArrayList<>();
	public ArrayList<String> cityNames = new ArrayList<>();
	public ArrayList<AddressInfo> countyInfos = new ArrayList<>();
	public ArrayList<String> countyNames = new ArrayList<>();
	/**
	 * Each adapter wraps a names list by reference, which is why the name lists are never
	 * reassigned.
	 */
	public AddressWheelAdapter provinceAdapter;
	public AddressWheelAdapter cityAdapter;
	public AddressWheelAdapter countyAdapter;

	/**
	 * Default only; onCreate overwrites it from the EXTRA_TYPE intent extra, which also defaults
	 * to TYPE_BY_ID.
	 */
	public int regionType = TYPE_BY_ID;
	public RegionPresenter regionPresenter = new RegionPresenter();
	/**
	 * Filled level by level with the first entry of each response, so it always holds a full
	 * default path before the user scrolls.
	 */
	public AddressSelectedBean selectedAddress = new AddressSelectedBean();//最终选择的地址信息

	/**
	 * Static accessors expose the activity's state to other classes through an instance reference.
	 */
	public static ArrayList getProvinceInfos(AddressChooseActivity activity) {
		return activity.provinceInfos;
	}

	public static AddressSelectedBean getSelectedAddress(AddressChooseActivity activity) {
		return activity.selectedAddress;
	}

	public static int getRegionType(AddressChooseActivity activity) {
		return activity.regionType;
	}

	public static RegionPresenter getRegionPresenter(AddressChooseActivity activity) {
		return activity.regionPresenter;
	}

	public static ArrayList getCityInfos(AddressChooseActivity activity) {
		return activity.cityInfos;
	}

	public static ArrayList getCountyInfos(AddressChooseActivity activity) {
		return activity.countyInfos;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_choose);
		ButterKnife.bind(this);
		//获取选择的类型
		regionType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_BY_ID);

		provinceWv.setDividerColor(getResources().getColor(R.color.color_dddddd));
		cityWv.setDividerColor(getResources().getColor(R.color.color_dddddd));
		countyWv.setDividerColor(getResources().getColor(R.color.color_dddddd));

		provinceWv.setTextColorCenter(getResources().getColor(R.color.c_999999));
		cityWv.setTextColorCenter(getResources().getColor(R.color.c_999999));
		countyWv.setTextColorCenter(getResources().getColor(R.color.c_999999));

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

		provinceAdapter = new AddressWheelAdapter<>(provinceNames);
		provinceWv.setAdapter(provinceAdapter);
		provinceWv.setOnItemSelectedListener(new ProvinceSelectedListener(AddressChooseActivity.this));

		cityAdapter = new AddressWheelAdapter<>(cityNames);
		cityWv.setAdapter(cityAdapter);
		cityWv.setOnItemSelectedListener(new CitySelectedListener(AddressChooseActivity.this));

		countyAdapter = new AddressWheelAdapter<>(countyNames);
		countyWv.setAdapter(countyAdapter);
		countyWv.setOnItemSelectedListener(new CountySelectedListener(AddressChooseActivity.this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads only when no provinces are held, so coming back to the activity does not fetch
		// again.
		if (provinceInfos == null || provinceInfos.isEmpty()) {
			showLoading();
			switch (regionType) {
				case TYPE_BY_CODE:
					// The parent argument is an empty string in code mode or -1 in id mode;
					// request code 908 marks the province level, which onSuccess handles.
					regionPresenter.requestRegions("", 908, getRequestTag());
					break;
				case TYPE_BY_ID:
					regionPresenter.requestRegions(-1, 908, getRequestTag());
					break;
			}
		}
	}


	/**
	 * Back and cancel both finish without setting a result; only confirm returns data.
	 */
	@OnClick({R.id.iv_common_navigation_back, R.id.tv_common_confirm, R.id.tv_common_cancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_common_navigation_back://返回键
			case R.id.tv_common_cancel://取消键
				finish();
				break;
			case R.id.tv_common_confirm://确认键
				returnSelectedAddress();
				break;
		}
	}

	/**
	 * 返回最终选择的地址
	 */
	private void returnSelectedAddress() {
		Intent i = new Intent();
		i.putExtra(EXTRA_BACK_DATA, selectedAddress);
		// The result is always RESULT_OK with the bean, even if some levels were never filled.
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	public void onError(ResponseEvent event) {
		// Ignores responses whose tag does not belong to this activity's requests.
		if (!isOwnRequest(event.getTag())) {
			return;
		}
		// All three region levels get the same handling; other request codes are ignored.
		if (event.getRequestCode() == 908) {
			hideLoading();
			super.onError(event);
		} else if (event.getRequestCode() == 909) {
			hideLoading();
			super.onError(event);
		} else if (event.getRequestCode() == 910) {
			hideLoading();
			super.onError(event);
		}
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		if (!isOwnRequest(event.getTag())) {
			return;
		}
		if (event.getRequestCode() == 908) {
			hideLoading();
			RegionSelectionResponse response = (RegionSelectionResponse) event.getData();
			// Null or empty data changes nothing and requests no further level.
			if (response.data != null && response.data.size() > 0) {
				provinceInfos = response.data;
				//如果选取的类型是 选取到四川省并锁定回传码
				if(regionType==TYPE_BY_CODE){
					// In code mode, a matching entry cuts the province list down to that single
					// entry, and only its name is shown.
					for(AddressInfo info:provinceInfos){
						if(info.getName().equals("四川省")||info.getName().equals("四川")){
							provinceInfos.clear();
							provinceInfos.add(info);
							if (provinceNames.size() > 0) {
								provinceNames.clear();
							}
							provinceNames.add(info.getName());
							// The list being iterated has just been changed, so the loop must stop
							// here; continuing would throw ConcurrentModificationException.
							break;
						}
					}
					// Setting the same adapter again makes the wheel re-read the name list that
					// was changed in place.
					provinceWv.setAdapter(provinceAdapter);
					// The default selection is the first entry; every level reads its id, code and
					// name through the getCity* getters.
					selectedAddress.setProvinceId(provinceInfos.get(0).getCityId());
					selectedAddress.setProvinceCode(provinceInfos.get(0).getCityCode());
					selectedAddress.setProvinceName(provinceInfos.get(0).getCityName());
					regionPresenter.requestRegions(provinceInfos.get(0).getCityCode(),909,getRequestTag());
				}else if(regionType==TYPE_BY_ID){
					if (provinceNames.size() > 0) {
						provinceNames.clear();
					}
					for (AddressInfo info : provinceInfos) {
						provinceNames.add(info.getName());
					}
					provinceWv.setAdapter(provinceAdapter);
					selectedAddress.setProvinceId(provinceInfos.get(0).getCityId());
					selectedAddress.setProvinceCode(provinceInfos.get(0).getCityCode());
					selectedAddress.setProvinceName(provinceInfos.get(0).getCityName());
					regionPresenter.requestRegions(provinceInfos.get(0).getCityId(),909,getRequestTag());
				}

			}
		} else if (event.getRequestCode() == 909) {
			hideLoading();
			RegionSelectionResponse response = (RegionSelectionResponse) event.getData();
			if (response.data != null && response.data.size() > 0) {
				cityInfos = response.data;
				if (cityNames.size() > 0) {
					cityNames.clear();
				}
				for (AddressInfo info : cityInfos) {
					cityNames.add(info.getName());
				}
				// Starts the default city at the first entry, then fetches its counties in the
				// mode that matches regionType.
				cityWv.setAdapter(cityAdapter);
				selectedAddress.setCityId(cityInfos.get(0).getCityId());
				selectedAddress.setCityCode(cityInfos.get(0).getCityCode());
				selectedAddress.setCityName(cityInfos.get(0).getCityName());

				if(regionType==TYPE_BY_CODE){
					regionPresenter.requestRegions(cityInfos.get(0).getCityCode(),910,getRequestTag());
				}else if(regionType==TYPE_BY_ID){
					regionPresenter.requestRegions(cityInfos.get(0).getCityId(),910,getRequestTag());
				}
			}
		} else if (event.getRequestCode() == 910) {
			hideLoading();
			RegionSelectionResponse response = (RegionSelectionResponse) event.getData();
			if (response.data != null && response.data.size() > 0) {
				countyInfos = response.data;
				if (countyNames.size() > 0) {
					countyNames.clear();
				}
				for (AddressInfo info : countyInfos) {
					countyNames.add(info.getName());
				}
				countyWv.setAdapter(countyAdapter);
				selectedAddress.setCountyId(countyInfos.get(0).getCityId());
				selectedAddress.setCountyCode(countyInfos.get(0).getCityCode());
				selectedAddress.setCountyName(countyInfos.get(0).getCityName());
			} else {//没有数据的情况
				if (countyNames.size() > 0) {
					countyNames.clear();
				}
				countyWv.setAdapter(countyAdapter);
			}
		}
	}

	@Override
	public void onFailure(ResponseEvent event) {
		if (!isOwnRequest(event.getTag())) {
			return;
		}
		if (event.getRequestCode() == 908) {
			hideLoading();
			super.onFailure(event);
		} else if (event.getRequestCode() == 909) {
			hideLoading();
			super.onFailure(event);
		} else if (event.getRequestCode() == 910) {
			hideLoading();
			super.onFailure(event);
		}
	}

	/**
	 * Adapter over a live list; getItem returns an empty string for an index out of range, so
	 * index 3 on a two-item list gives "".
	 */
	public class AddressWheelAdapter<T> implements WheelAdapter {

		public List<T> items;

		public AddressWheelAdapter(List<T> items) {
			this.items = items;
		}

		@Override
		public Object getItem(int index) {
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
			// Looks the item up with equals, so it returns the first equal item or -1.
			return items.indexOf(o);
		}
	}

}
