/*
 * Lets the user change their region and detailed address, then saves both with one update request.
 * onCreate fills the region label and the address box from the cached UserInfo of AccountManager.
 * A region picked elsewhere returns through onActivityResult as an AddressSelectedBean held in
 * selectedAddress. The confirm button checks the length of the text and sends updateAddress with
 * request code 122. A successful reply copies the chosen region and the returned address into the
 * cached UserInfo, then closes the screen with RESULT_OK.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.AddressClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import event.ResponseEvent;

import request.DataHelper;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import manager.ActivityManager;

import util.DistanceUtils;
import util.ToastUtils;

public class SettingAddressActivity extends BaseTitleActivity {
    public EditText addressInput;
    public TextView addressText;
    /**
     * Stays null until a region result arrives; null means the stored region is kept, both when
     * saving and when the success reply updates the cache.
     */
    public AddressSelectedBean selectedAddress;
    /**
     * Created in onCreate, so a confirm click can only send once onCreate has run.
     */
    public DataHelper addressRequest;

    @Override
    public void onSuccess(ResponseEvent event) {
        // Replies are matched by the tag from getRequestTag, so events for other screens' requests
        // fall through untouched.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 122) {
            hideLoading();
            // The 122 reply is taken to carry a CommonResponse; its template data holds the saved
            // address text.
            CommonResponse commonResponse = (CommonResponse) event.getData();
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            if (userInfo != null) {
                // With no new region picked, the cached region codes and names are left as they
                // were.
                if (selectedAddress != null) {
                    userInfo.setProvince(selectedAddress.getProvinceCode());
                    userInfo.setProvinceName(selectedAddress.getProvinceName());
                    userInfo.setCity(selectedAddress.getCityCode());
                    userInfo.setCityName(selectedAddress.getCityName());
                    userInfo.setCounty(selectedAddress.getCountyCode());
                    userInfo.setCountyName(selectedAddress.getCountyName());
                }
                // An empty template data keeps the old cached address instead of blanking it.
                if (!TextUtils.isEmpty(commonResponse.getTemplateData())) {
                    userInfo.setAddress(commonResponse.getTemplateData());
                }
            }
            // The screen is unregistered from ActivityManager before finish; onDestroy removes it
            // again later.
            setResult(RESULT_OK);
            ActivityManager.getInstance().removeActivity(this);
            finish();
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        // Only replies to the save request hide the spinner and reach the base error handling;
        // other request codes are ignored.
        if (event.getRequestCode() == 122) {
            hideLoading();
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 122) {
            hideLoading();
            super.onFailure(event);
        }
    }

    @Override
    public void onTitleBackClick() {
        // Leaving without saving still reports RESULT_OK, so the caller cannot tell a save from a
        // plain back.
        setResult(RESULT_OK);
        ActivityManager.getInstance().removeActivity(SettingAddressActivity.this);
        finish();
    }

    @Override
    public void onRightTextClick() {
        String trim = addressInput.getText().toString().trim();
        // The trimmed text must be 4 to 200 characters inclusive: "abc" is rejected as too short,
        // "ab c" is accepted.
        if (trim.length() < 4) {
            ToastUtils.show("地址太短");
        } else if (trim.length() > 200) {
            ToastUtils.show("地址太长");
        } else {
            // A freshly picked region is sent with its province, city and county codes.
            if (selectedAddress != null) {
                showLoading();
                addressRequest.updateAddress(trim, selectedAddress.getProvinceCode(), selectedAddress.getCityCode(),
                        selectedAddress.getCountyCode(), 122, getRequestTag());
            } else {
                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                // Without a new pick, the save is only allowed when the cached user already has
                // province, city and county codes; otherwise the user is asked to choose a region.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getProvince()) && !TextUtils.isEmpty(userInfo.getCity()) && !TextUtils.isEmpty(userInfo.getCounty())) {
                    showLoading();
                    // the stored region is kept, so no region codes are sent
                    addressRequest.updateAddress(trim, null, null, null, 122, getRequestTag());
                } else {
                    ToastUtils.show("请选择省市区县");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 10 that carries a KEY_BACK_DATA extra replaces
        // the selection.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("KEY_BACK_DATA") != null) {
            selectedAddress = (AddressSelectedBean) data.getSerializableExtra("KEY_BACK_DATA");
            // Empty parts are skipped: province "A", empty city and county "C" give the label "A
            // C".
            StringBuilder addressStringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(selectedAddress.getProvinceName())) {
                addressStringBuilder.append(selectedAddress.getProvinceName()).append(" ");
            }
            if (!TextUtils.isEmpty(selectedAddress.getCityName())) {
                addressStringBuilder.append(selectedAddress.getCityName()).append(" ");
            }
            if (!TextUtils.isEmpty(selectedAddress.getCountyName())) {
                addressStringBuilder.append(selectedAddress.getCountyName());
            }
            addressText.setText(addressStringBuilder.toString());
        }
        // The base class still sees every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the title back button.
        onTitleBackClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_address);
        setTitleText("设置-地址");
        setRightText("确定");

        addressRequest = new DataHelper();

        addressInput = findViewById(R.id.address_input);
        addressText = findViewById(R.id.address_text);

        String addressStr;
        StringBuilder addressStringBuilder = new StringBuilder();
        // When no user is cached, both the label and the input stay empty.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
                addressStringBuilder.append(userInfo.getProvinceName()).append(" ");
            }
            if (!TextUtils.isEmpty(userInfo.getCityName())) {
                addressStringBuilder.append(userInfo.getCityName()).append(" ");
            }
            if (!TextUtils.isEmpty(userInfo.getCountyName())) {
                addressStringBuilder.append(userInfo.getCountyName());
            }
            addressStr = addressStringBuilder.toString();

            addressText.setText(addressStr);
            addressInput.setText(userInfo.getAddress());
        }

        addressText.setOnClickListener(new AddressClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal is repeated here so the screen leaves ActivityManager even when it is closed by
        // the system rather than by finish.
        ActivityManager.getInstance().removeActivity(this);
    }

}
