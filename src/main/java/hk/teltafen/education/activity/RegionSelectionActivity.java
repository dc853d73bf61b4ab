/*
 * Lets the user pick a city, or a district inside the current city, and saves the choice in
 * PrefsStore as code and name pairs before finishing with RESULT_OK. initView sends the city
 * request (code 909) and sets up two three-column grids. onSuccess fills the city grid and finds
 * both the located city and the saved current city. Each tap on the position button toggles the
 * district grid and, when a current city is known, requests its districts (code 910).
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import region.CityAdapter;
import region.CountyAdapter;
import region.SpacingItemDecoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.ResponseEvent;

import presenter.RegionPresenter;

import hk.teltafen.education.App;
import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.http.bean.RegionSelectionResponse;

import java.util.ArrayList;

import util.PrefsStore;

public class RegionSelectionActivity extends BaseTitleActivity {


    @BindView(R.id.cityRecycle)
    public RecyclerView cityRecycle;
    @BindView(R.id.countyRecycler)
    public RecyclerView countyRecycler;
    @BindView(R.id.postionBtn)
    public RelativeLayout postionBtn;
    @BindView(R.id.positionTitle)
    public TextView positionTitle;
    public CityAdapter cityAdapter;
    public CountyAdapter countyAdapter;
    /**
     * Starts false, so the district grid stays hidden until the position button is first tapped.
     */
    public boolean countyVisible = false;
    /**
     * The latest city list answer; both city lookups by name in onSuccess search it.
     */
    public RegionSelectionResponse regionResponse;
    public AddressInfo currentCity;//当前城市
    public RegionPresenter presenter = new RegionPresenter();

    @Override
    public void onError(ResponseEvent event) {
        // Answers to other screens' requests are ignored; the loading indicator is hidden only for
        // this screen's two request codes.
        if (!isOwnRequest(event.getTag())){
            return;
        }
        if (event.getRequestCode() == 909) {
            hideLoading();
            super.onError(event);
        } else if (event.getRequestCode() == 910) {
            hideLoading();
            super.onError(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())){
            return;
        }
        if (event.getRequestCode() == 909) {
            hideLoading();
            regionResponse = (RegionSelectionResponse) event.getData();
            if (regionResponse.data != null && regionResponse.data.size() > 0) {
                // initView already creates the adapter, so this only creates one if the field is
                // still null.
                if (cityAdapter == null) {
                    cityAdapter = new CityAdapter(this);
                }

                // Two lookups: the city from the account's location marks the located entry in the
                // grid, and the city whose name is saved in prefs becomes currentCity, which the
                // district request needs.
                AddressInfo addr = regionResponse.getAddress(AccountManager.getInstance().getCityName());
                String cityName = PrefsStore.getString(this, "KEY_CURRENT_CITY_NAME", "");
                currentCity = regionResponse.getAddress(cityName);
                cityAdapter.setLocatedAddress(addr);
                cityAdapter.setData(regionResponse.data);
                cityAdapter.notifyDataSetChanged();
            }
        } else if (event.getRequestCode() == 910) {
            hideLoading();
            RegionSelectionResponse itemResponse = (RegionSelectionResponse) event.getData();
            if (itemResponse.data != null && itemResponse.data.size() > 0) {
                if (countyAdapter == null) {
                    countyAdapter = new CountyAdapter(this);
                }
                // The current city goes in front of its districts so the grid's first cell picks
                // the whole city; for example, 5 districts become 6 cells.
                itemResponse.data.add(0, currentCity);//default city address
                countyAdapter.setData(itemResponse.data);
                countyAdapter.notifyDataSetChanged();
            } else {
                // An empty or missing answer clears the district grid instead of leaving the last
                // city's districts on screen.
                countyAdapter.setData(new ArrayList<>());
                countyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())){
            return;
        }
        // Failures are handled as errors: the loader is hidden and the base class's onError runs.
        if (event.getRequestCode() == 909) {
            hideLoading();
            super.onError(event);
        } else if (event.getRequestCode() == 910) {
            hideLoading();
            super.onError(event);
        }
    }

    private void initView() {
        setTitleText(getString(R.string.region_title));
        showLoading();
        // The answer comes back later through onSuccess, after the grids below are set up.
        presenter.requestRegions("51", 909, getRequestTag());

        // Both grids use three columns with the same item spacing from resources.
        cityRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        cityAdapter = new CityAdapter(this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.region_position_item_spacing);
        cityRecycle.addItemDecoration(new SpacingItemDecoration(spacingInPixels));

        cityRecycle.setAdapter(cityAdapter);

        countyAdapter = new CountyAdapter(this);

        countyRecycler.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        countyRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        countyRecycler.setAdapter(countyAdapter);
        // Hidden at start; the position button toggles it.
        if (!countyVisible) {
            countyRecycler.setVisibility(View.GONE);
        }
        String cityName = PrefsStore.getString(this, "KEY_CURRENT_CITY_NAME", "");
        String countyName = PrefsStore.getString(this, "KEY_CURRENT_COUNTY_NAME", "");
        // Title rule: a saved district gives "city·district"; else, with no saved city, the
        // account's city is shown; else the saved city. For example, city A with district B shows
        // 当前：A·B.
        if (!TextUtils.isEmpty(countyName)) {
            positionTitle.setText("当前：" + cityName + "·" + countyName);
        } else if (TextUtils.isEmpty(cityName)) {
            positionTitle.setText("当前：" + AccountManager.getInstance().getCityName());
        } else {
            positionTitle.setText("当前：" + cityName);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_region_selection);

        // Views must be bound before initView, which uses the grids and the title text view.
        ButterKnife.bind(this);
        // initView sets the title text again, so region_title is what stays shown.
        setTitleText(getString(R.string.app_position));

        initView();
    }

    public void selectRegion(AddressInfo address, int inCity) {
        // inCity 0 means a city was picked: its code and name are stored and the district keys are
        // cleared. Any other value stores only the district, keeping the saved city.
        if (inCity == 0) {
            PrefsStore.putString(App.getInstance(), "KEY_CURRENT_CITY_CODE", address.getCode());
            PrefsStore.putString(App.getInstance(), "KEY_CURRENT_COUNTY_CODE", "");
            PrefsStore.putString(App.getInstance(), "KEY_CURRENT_CITY_NAME", address.getName());
            PrefsStore.putString(App.getInstance(), "KEY_CURRENT_COUNTY_NAME", "");
        } else {
            PrefsStore.putString(App.getInstance(), "KEY_CURRENT_COUNTY_CODE", address.getCode());
            PrefsStore.putString(App.getInstance(), "KEY_CURRENT_COUNTY_NAME", address.getName());
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * inCity is not read: this always stores the city and clears the district, like selectRegion
     * with 0.
     */
    public void selectCity(AddressInfo address, int inCity) {
        PrefsStore.putString(App.getInstance(), "KEY_CURRENT_CITY_CODE", address.getCode());
        PrefsStore.putString(App.getInstance(), "KEY_CURRENT_COUNTY_CODE", "");
        PrefsStore.putString(App.getInstance(), "KEY_CURRENT_CITY_NAME", address.getName());
        PrefsStore.putString(App.getInstance(), "KEY_CURRENT_COUNTY_NAME", "");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.postionBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.potision_btn: // the _ViewBinding wires the click to potision_btn
                // Each tap flips the grid, and the district request is sent whenever currentCity
                // is known, whichever way the grid was flipped.
                countyVisible = !countyVisible;
                countyRecycler.setVisibility(countyVisible ? View.VISIBLE : View.GONE);
                if (currentCity != null) {
                    presenter.requestRegions(currentCity.getCode(), 910, getRequestTag());
                }
                break;
        }
    }
}
