/*
 * Shows a popup with three wheel pickers for province, city and county, filled by chained region
 * requests. Request code 908 loads the provinces, and its success selects the first province and
 * sends 909 for that province's cities. The success of 909 selects the first city and sends 910
 * for its counties. Turning a wheel rewrites its level in the shared AddressSelectedBean, clears
 * the levels below it and requests the next level again. The constructor registers this handler
 * for responses, initView must run before showAsDropDown, and each close path unregisters it.
 */
package hk.teltafen.education.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import request.BaseRequestHandler;
import event.ResponseEvent;

import presenter.RegionPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.RegionSelectionResponse;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

public class AreaChoosePopupWindow extends BaseRequestHandler {
    public Context context;
    public PopupWindow popupWindow;
    public LinearLayout llWheelView;
    public WheelView provinceWv;
    public WheelView cityWv;
    public WheelView countyWv;
    public TextView tvCancel;
    public TextView tvSure;
    /**
     * Sends the region requests; the results come back through onSuccess, onError and onFailure,
     * matched by the tag from getRequestTag.
     */
    public RegionPresenter model = new RegionPresenter();
    /**
     * Each level keeps its AddressInfo entries in one list and their names, in the same order, in
     * the paired string list, so a wheel index picks the entry at the same position.
     */
    public ArrayList<AddressInfo> provinceList = new ArrayList<>();
    public ArrayList<String> provinceStrList = new ArrayList<>();
    public ArrayList<AddressInfo> cityList = new ArrayList<>();
    public ArrayList<String> cityStrList = new ArrayList<>();
    public ArrayList<AddressInfo> countyList = new ArrayList<>();
    public ArrayList<String> countyStrList = new ArrayList<>();
    /**
     * The adapters hold the name lists by reference, so those lists are cleared and refilled in
     * place and the adapter is set on the wheel again to redraw; assigning a new list object would
     * leave the adapter showing the old one.
     */
    public ArrayWheelAdapter provinceAdapter;
    public ArrayWheelAdapter cityAdapter;
    public ArrayWheelAdapter countyAdapter;
    /**
     * The single selection object, changed by every wheel listener and response and passed as is
     * to the listener on confirm.
     */
    public AddressSelectedBean bean = new AddressSelectedBean();

    /**
     * Responses can only arrive after initView, because the requests are sent from initData and
     * none is in flight before that.
     */
    public AreaChoosePopupWindow(Context context) {
        this.context = context;
        registerListener();
    }

    /**
     * Styles the three wheels alike, attaches the adapters and selection listeners, starts the
     * province load and wires the buttons; every wheel and button field is null until initView has
     * found the views.
     */
    private void initData() {
        provinceWv.setDividerColor(context.getResources().getColor(R.color.c_m));
        cityWv.setDividerColor(context.getResources().getColor(R.color.c_m));
        countyWv.setDividerColor(context.getResources().getColor(R.color.c_m));
        provinceWv.setTextColorCenter(context.getResources().getColor(R.color.c_s));
        cityWv.setTextColorCenter(context.getResources().getColor(R.color.c_s));
        countyWv.setTextColorCenter(context.getResources().getColor(R.color.c_s));
        provinceWv.setItemsVisibleCount(11);
        cityWv.setItemsVisibleCount(11);
        countyWv.setItemsVisibleCount(11);
        provinceWv.setCyclic(false);
        cityWv.setCyclic(false);
        countyWv.setCyclic(false);
        provinceWv.setSelected(true);
        cityWv.setSelected(true);
        countyWv.setSelected(true);
        provinceWv.setLineSpacingMultiplier(2);
        cityWv.setLineSpacingMultiplier(2);
        countyWv.setLineSpacingMultiplier(2);
        provinceWv.setTextSize(18f);
        cityWv.setTextSize(18f);
        countyWv.setTextSize(18f);
        provinceWv.setCurrentItem(0);
        cityWv.setCurrentItem(0);
        countyWv.setCurrentItem(0);
        provinceAdapter = new ArrayWheelAdapter<>(provinceStrList);
        provinceWv.setAdapter(provinceAdapter);
        // A new province clears city and county in the bean to -1 and empty strings, since they
        // belonged to the old province, then asks for its cities; the 909 success fills the city
        // with the first entry.
        provinceWv.setOnItemSelectedListener(index -> {
            if (provinceList != null && provinceList.size() > 0) {
                bean.setProvinceId(provinceList.get(index).getCityId());
                bean.setProvinceCode(provinceList.get(index).getCityCode());
                bean.setProvinceName(provinceList.get(index).getCityName());
                bean.setCityId(-1);
                bean.setCityCode("");
                bean.setCityName("");
                bean.setCountyId(-1);
                bean.setCountyCode("");
                bean.setCountyName("");
                model.requestRegions(provinceList.get(index).getCityCode(), 909, getRequestTag());
                if (provinceClickIndex == index) {
                    confirm();
                }
                provinceClickIndex = index;
            }
        });

        cityAdapter = new ArrayWheelAdapter<>(cityStrList);
        cityWv.setAdapter(cityAdapter);
        // For example, choosing index 2 copies cityList.get(2) into the bean, resets county to -1
        // and empty strings and sends 910 with that city's code; when the counties arrive, the
        // first one becomes the bean's county.
        cityWv.setOnItemSelectedListener(index -> {
            if (cityList != null && cityList.size() > 0) {
                bean.setCityId(cityList.get(index).getCityId());
                bean.setCityCode(cityList.get(index).getCityCode());
                bean.setCityName(cityList.get(index).getCityName());
                bean.setCountyId(-1);
                bean.setCountyCode("");
                bean.setCountyName("");
                model.requestRegions(cityList.get(index).getCityCode(), 910, getRequestTag());
                if (cityClickIndex == index) {
                    confirm();
                }
                cityClickIndex = index;
            }
        });

        countyAdapter = new ArrayWheelAdapter<>(countyStrList);
        countyWv.setAdapter(countyAdapter);
        countyWv.setOnItemSelectedListener(index -> {
            // Counties are the last level, so no further request follows.
            if (countyList != null && countyList.size() > 0) {
                bean.setCountyId(countyList.get(index).getCityId());
                bean.setCountyCode(countyList.get(index).getCityCode());
                bean.setCountyName(countyList.get(index).getCityName());
                if (countyClickIndex == index) {
                    confirm();
                }
                countyClickIndex = index;
            }
        });


        // The field starts as an empty list, so the first call always loads the provinces with an
        // empty parent code.
        if (provinceList == null || provinceList.isEmpty()) {
            model.requestRegions("", 908, getRequestTag());
        }
        // The listener removes itself on the first layout pass, so the size of the wheel area is
        // logged only once.
        ViewTreeObserver vto = llWheelView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llWheelView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Logger.log("llWheelView", "height------------" + llWheelView.getHeight());
                Logger.log("llWheelView", "height------------" + llWheelView.getWidth());
            }
        });
        // Cancel closes without calling the listener.
        tvCancel.setOnClickListener((view) -> {
            unregisterListener();
            popupWindow.dismiss();
        });
        // The listener receives the bean object itself, not a copy.
        tvSure.setOnClickListener((view) -> {
            if (onAreaChooseListener != null) {
                onAreaChooseListener.areaChoose(bean);
            }
            unregisterListener();
            popupWindow.dismiss();
        });
    }

    /**
     * Serves a list to a WheelView; getItem returns an empty string for an index outside the list,
     * so the wheel draws a blank row instead of throwing.
     */
    public class ArrayWheelAdapter<T> implements WheelAdapter {

        public List<T> items;

        public ArrayWheelAdapter(List<T> items) {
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
            return items.indexOf(o);
        }
    }

    /**
     * Inflates the layout, creates a full-width popup, finds the wheels and buttons, then calls
     * initData. The context must be an Activity, because the dismiss listener and showAsDropDown
     * cast it.
     */
    public void initView() {
        View view = View.inflate(context, R.layout.popupwindow_chooses_area, null);
        popupWindow = new PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Together with the background drawable, this lets a tap outside the popup close it, which
        // runs the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //当PopupWindow消失的时候恢复alpha到1.0f
        popupWindow.setOnDismissListener(() -> {
            // Restores full window opacity and unregisters, so no responses reach this handler
            // after the popup closes.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(lp);
            unregisterListener();
            popupWindow.dismiss();
        });

        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        provinceWv = view.findViewById(R.id.province_wv);
        cityWv = view.findViewById(R.id.city_wv);
        countyWv = view.findViewById(R.id.county_wv);
        llWheelView = view.findViewById(R.id.ll_wheelview);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        // A tap on the empty area of the layout closes the popup too.
        view.findViewById(R.id.ll_empty).setOnClickListener(v -> {
            unregisterListener();
            popupWindow.dismiss();
        });
        initData();
    }

    /**
     * The last selected index for each wheel, compared by the selection listeners; all start at 0,
     * matching setCurrentItem(0).
     */
    public int provinceClickIndex = 0;
    public int cityClickIndex = 0;
    public int countyClickIndex = 0;

    private void confirm() {
    }

    @Override
    public void onError(ResponseEvent event) {
        // Ignores responses to requests made under another tag.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Only the three region codes reach the base handling; errors for any other code are
        // dropped.
        if (event.getRequestCode() == 908) {
            super.onError(event);
            return;
        }
        if (event.getRequestCode() == 909) {
            super.onError(event);
            return;
        }
        if (event.getRequestCode() == 910) {
            super.onError(event);
            return;
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 908) {
            // Keeps only the province whose name equals one of the two fixed literals.
            // provinceList is the response's own list, so clear() changes it, and the break right
            // after is needed because the for-each iterator would throw
            // ConcurrentModificationException on its next step. A name is added to provinceStrList
            // only when a match is found.
            RegionSelectionResponse res = (RegionSelectionResponse) event.getData();
            if (res.data != null && res.data.size() > 0) {
                provinceList = res.data;
                for (AddressInfo ai : provinceList) {
                    if (ai.getName().equals("四川省") || ai.getName().equals("四川")) {
                        provinceList.clear();
                        provinceList.add(ai);
                        if (provinceStrList.size() > 0) {
                            provinceStrList.clear();
                        }
                        provinceStrList.add(ai.getName());
                        break;
                    }
                }
                // Setting the adapter again redraws the wheel from the updated names; the first
                // province goes into the bean and its cities are requested with 909.
                provinceWv.setAdapter(provinceAdapter);
                bean.setProvinceId(provinceList.get(0).getCityId());
                bean.setProvinceCode(provinceList.get(0).getCityCode());
                bean.setProvinceName(provinceList.get(0).getCityName());
                model.requestRegions(provinceList.get(0).getCityCode(), 909, getRequestTag());
            }
            return;
        }
        if (event.getRequestCode() == 909) {
            RegionSelectionResponse res = (RegionSelectionResponse) event.getData();
            if (res.data != null && res.data.size() > 0) {
                // The names are rebuilt in the same order, so wheel indexes match cityList; then
                // the first city goes into the bean and 910 is sent for its counties.
                cityList = res.data;
                if (cityStrList.size() > 0) {
                    cityStrList.clear();
                }
                for (AddressInfo ai : cityList) {
                    cityStrList.add(ai.getName());
                }
                cityWv.setAdapter(cityAdapter);
                bean.setCityId(cityList.get(0).getCityId());
                bean.setCityCode(cityList.get(0).getCityCode());
                bean.setCityName(cityList.get(0).getCityName());
                model.requestRegions(cityList.get(0).getCityCode(), 910, getRequestTag());
            }
            return;
        }
        if (event.getRequestCode() == 910) {
            RegionSelectionResponse res = (RegionSelectionResponse) event.getData();
            if (res.data != null && res.data.size() > 0) {
                countyList = res.data;
                if (countyStrList.size() > 0) {
                    countyStrList.clear();
                }
                for (AddressInfo ai : countyList) {
                    countyStrList.add(ai.getName());
                }
                countyWv.setAdapter(countyAdapter);
                bean.setCountyId(countyList.get(0).getCityId());
                bean.setCountyCode(countyList.get(0).getCityCode());
                bean.setCountyName(countyList.get(0).getCityName());
            } else {
                if (countyStrList.size() > 0) {
                    countyStrList.clear();
                }
                countyWv.setAdapter(countyAdapter);
            }
            return;
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // As in onError, foreign tags are ignored and only the three region codes reach the base
        // handling.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 908) {
            super.onFailure(event);
            return;
        }
        if (event.getRequestCode() == 909) {
            super.onFailure(event);
            return;
        }
        if (event.getRequestCode() == 910) {
            super.onFailure(event);
            return;
        }
    }

    public OnAreaChooseListener onAreaChooseListener;

    public void setOnAreaChooseListener(OnAreaChooseListener onAreaChooseListener) {
        this.onAreaChooseListener = onAreaChooseListener;
    }

    public interface OnAreaChooseListener {
        void areaChoose(AddressSelectedBean bean);
    }

    /**
     * Makes the window fully opaque and shows the popup under v; popupWindow is null until
     * initView has run.
     */
    public void showAsDropDown(View v) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAsDropDown(v);
    }
}
