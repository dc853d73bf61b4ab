/*
 * Lets the user complete a child's profile, received as a Children record in the intent extra.
 * onCreate prefills name, gender, ID number, school and an address split into a region label and a
 * detail field, and seeds the province, city and county fields from the record. Picking a region
 * opens AddressChooseActivity under request code 21, and its result replaces the region label and
 * those three fields with codes. The title bar's right text calls submit, which validates the
 * inputs and sends an update through the presenter under request code 517. The response callbacks
 * filter on the activity's request tag and code 517, and a 200 reply returns RESULT_OK and closes.
 */
package hk.teltafen.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.ResponseEvent;

import presenter.ChildInfoPresenter;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.ChildrenInfo;
import hk.teltafen.education.http.bean.ChildrenListResponse;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;
import util.DistanceUtils;
import util.GMLocationUtils;
import util.ToastUtils;

import hk.teltafen.education.R;

public class CompleteInfoActivity extends BaseTitleActivity {

    /**
     * Intent extra key under which callers pass the ChildrenListResponse.Children record to edit.
     */
    public static final String EXTRA_INFO = "INFO";
    /**
     * Record read from the intent; it may be null, in which case no field is prefilled.
     */
    private ChildrenListResponse.Children submitInfo;
    private ChildInfoPresenter presenter;
    private ChildrenInfo childrenInfo;
    /**
     * Region values copied into the update on save; they stay "" unless seeded from the record in
     * onCreate or replaced by codes from the address chooser.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    private String address = "";

    @BindView(R.id.complete_info_name_tv)
    TextView completeInfoNameTv;
    @BindView(R.id.complete_info_gender_tv)
    TextView completeInfoGenderTv;
    @BindView(R.id.complete_info_id_card_et)
    EditText completeInfoIdCardEt;
    @BindView(R.id.complete_info_address_tv)
    TextView completeInfoAddressTv;
    @BindView(R.id.complete_info_address_et)
    EditText completeInfoAddressEt;
    @BindView(R.id.complete_info_school_et)
    EditText completeInfoSchoolEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        // Binding must come after setContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);

        //接取数据
        submitInfo = (ChildrenListResponse.Children) getIntent().getSerializableExtra(EXTRA_INFO);
        setRightText("保存");
        setTitleText("完善资料");
        presenter = new ChildInfoPresenter();
        if (submitInfo != null) {
            //姓名
            if (!TextUtils.isEmpty(submitInfo.getName())) {
                completeInfoNameTv.setText(submitInfo.getName());
            }
            //证件号码
            if (!TextUtils.isEmpty(submitInfo.getIdcard())) {
                completeInfoIdCardEt.setText(submitInfo.getIdcard());
            }
            //性别
            if (submitInfo.getSex() == 0 || submitInfo.getSex() == 1) {
                completeInfoGenderTv.setText(GMLocationUtils.getGenderText(submitInfo.getSex()));
            }
            //就读学校
            if (!TextUtils.isEmpty(submitInfo.getSchool())) {
                completeInfoSchoolEt.setText(submitInfo.getSchool());
            }
            //居住地址
            if (!TextUtils.isEmpty(submitInfo.getAddress())) {
                // The stored address is cut after the first matching marker character into a
                // region label and a detail part. If it contains 市 but neither 区 nor 县, this block
                // leaves both views untouched.
                if (submitInfo.getAddress().contains("市")) {
                    if (submitInfo.getAddress().contains("区")) {
                        completeInfoAddressTv.setText(
                                submitInfo.getAddress().substring(0, submitInfo.getAddress().indexOf("区") + 1));
                        completeInfoAddressEt.setText(
                                submitInfo.getAddress().substring(submitInfo.getAddress().indexOf("区") + 1,
                                        submitInfo.getAddress().length()));
                    } else if (submitInfo.getAddress().contains("县")) {
                        completeInfoAddressTv.setText(
                                submitInfo.getAddress().substring(0, submitInfo.getAddress().indexOf("县") + 1));
                        completeInfoAddressEt.setText(
                                submitInfo.getAddress().substring(submitInfo.getAddress().indexOf("县") + 1,
                                        submitInfo.getAddress().length()));
                    }

                }
                // This block runs after the first and overwrites its texts when both match. For
                // "广州市天河区x路", the first block gives label "广州市天河区" and detail "x路". Because the
                // address also contains 州 and 市, this block then sets label "广州市" and detail
                // "天河区x路", since indexOf finds the first 市.
                if (submitInfo.getAddress().contains("州")) {
                    if (submitInfo.getAddress().contains("市")) {
                        completeInfoAddressTv.setText(
                                submitInfo.getAddress().substring(0, submitInfo.getAddress().indexOf("市") + 1));
                        completeInfoAddressEt.setText(
                                submitInfo.getAddress().substring(submitInfo.getAddress().indexOf("市") + 1,
                                        submitInfo.getAddress().length()));
                    } else if (submitInfo.getAddress().contains("县")) {
                        completeInfoAddressTv.setText(
                                submitInfo.getAddress().substring(0, submitInfo.getAddress().indexOf("县") + 1));
                        completeInfoAddressEt.setText(
                                submitInfo.getAddress().substring(submitInfo.getAddress().indexOf("县") + 1,
                                        submitInfo.getAddress().length()));
                    } else if (submitInfo.getAddress().contains("区")) {
                        completeInfoAddressTv.setText(
                                submitInfo.getAddress().substring(0, submitInfo.getAddress().indexOf("区") + 1));
                        completeInfoAddressEt.setText(
                                submitInfo.getAddress().substring(submitInfo.getAddress().indexOf("区") + 1,
                                        submitInfo.getAddress().length()));
                    }

                }
            }

        }
        // Each field is copied only when non-empty, so a missing value keeps its "" default.
        if (submitInfo != null && !TextUtils.isEmpty(submitInfo.getAddress())) {
            address = submitInfo.getAddress();
        }
        if (submitInfo != null && !TextUtils.isEmpty(submitInfo.getProvince())) {
            province = submitInfo.getProvince();
        }
        if (submitInfo != null && !TextUtils.isEmpty(submitInfo.getCity())) {
            city = submitInfo.getCity();
        }
        if (submitInfo != null && !TextUtils.isEmpty(submitInfo.getCounty())) {
            county = submitInfo.getCounty();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the chooser's request code 21 with RESULT_OK and a non-null KEY_BACK_DATA
        // payload. Other results fall through to the superclass unchanged.
        if (requestCode == 21 && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra("KEY_BACK_DATA") != null) {
            AddressSelectedBean selectedBean =
                    (AddressSelectedBean) data.getSerializableExtra("KEY_BACK_DATA");
            if (selectedBean != null) {
                // Names are joined by spaces for display. For example, province 广东省, city 广州市 and
                // county 天河区 give "广东省 广州市 天河区". With an empty county, the text ends in a space.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(selectedBean.getProvinceName())) {
                    sb.append(selectedBean.getProvinceName()).append(" ");
                }
                if (!TextUtils.isEmpty(selectedBean.getCityName())) {
                    sb.append(selectedBean.getCityName()).append(" ");
                }
                if (!TextUtils.isEmpty(selectedBean.getCountyName())) {
                    sb.append(selectedBean.getCountyName());
                }
                completeInfoAddressTv.setText(sb.toString());
                //提交服务端数据
                province = selectedBean.getProvinceCode();
                city = selectedBean.getCityCode();
                county = selectedBean.getCountyCode();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({ R.id.complete_info_address_tv, R.id.iv_arrows_right1 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complete_info_address_tv:
            case R.id.iv_arrows_right1:
                // Both the label and the arrow open the chooser with KEY_TYPE 1 and request code
                // 21, matching the check in onActivityResult.
                Intent mIntent = new Intent(this, AddressChooseActivity.class);
                mIntent.putExtra("KEY_TYPE", 1);
                startActivityForResult(mIntent, 21);
                break;
        }
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        submit();
    }

    /**
     * 提交服务端必填信息
     */
    private void submit() {
        // A fresh ChildrenInfo is built on each save. Its id comes from submitInfo, so submit
        // needs the activity to have been started with EXTRA_INFO.
        childrenInfo = new ChildrenInfo();
        childrenInfo.setId(submitInfo.getId());
        //身份证号码
        String idCardStr = completeInfoIdCardEt.getText().toString().trim();
        if (!TextUtils.isEmpty(idCardStr)) {
            // A non-empty ID must also pass DistanceUtils.isIdCard, or the save stops with a
            // toast.
            if (DistanceUtils.isIdCard(idCardStr)) {
                childrenInfo.setIdcard(idCardStr);
            } else {
                ToastUtils.show("请输入正确的身份证号码！");
                return;
            }
        } else {
            ToastUtils.show("请输入身份证号码！");
            return;
        }
        //居住地址
        StringBuffer sb = new StringBuffer();
        String addressStr = completeInfoAddressTv.getText().toString().trim();
        // The check is on the displayed region text, not on the codes, which are sent as they
        // stand even if empty.
        if (!TextUtils.isEmpty(addressStr)) {
            sb.append(addressStr);
            childrenInfo.setProvince(province);
            childrenInfo.setCity(city);
            childrenInfo.setCounty(county);
        } else {
            ToastUtils.show(getString(R.string.please_institution_city));
            return;
        }
        String addressEtStr = completeInfoAddressEt.getText().toString().trim();
        if (!TextUtils.isEmpty(addressEtStr)) {
            sb.append(" " + addressEtStr);
            // Only the typed detail part goes into address; the region travels as province, city
            // and county.
            childrenInfo.setAddress(addressEtStr);
        } else {
            ToastUtils.show(getString(R.string.please_institution_address_msg));
            return;
        }
        //学校
        String schoolEt = completeInfoSchoolEt.getText().toString().trim();
        if (!TextUtils.isEmpty(schoolEt)) {
            childrenInfo.setSchool(schoolEt);
        } else {
            ToastUtils.show("请输入就读学校！");
            return;
        }
        // The loading indicator shown here is hidden by whichever callback receives code 517.
        showLoading();
        presenter.updateChildInfo(childrenInfo, 517, getRequestTag());
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Events are handled only when isOwnRequest accepts their tag and their request code is
        // 517.
        if (isOwnRequest(event.getTag())) {
            switch (event.getRequestCode()) {
                case 517:
                    hideLoading();
                    BaseResponse baseResponse = (BaseResponse) event.getData();
                    if (baseResponse != null) {
                        // Only a body with code 200 shows success, sets RESULT_OK and closes. A
                        // null body or another code just dismisses the loading indicator and stays
                        // on screen.
                        if (baseResponse.getCode() == 200) {
                            ToastUtils.show("信息更新成功！");
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (isOwnRequest(event.getTag())) {
            switch (event.getRequestCode()) {
                case 517:
                    hideLoading();
                    // The indicator is hidden before delegating to the base failure handling.
                    super.onFailure(event);
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (isOwnRequest(event.getTag())) {
            switch (event.getRequestCode()) {
                case 517:
                    hideLoading();
                    // As in onFailure, the indicator is cleared before the base error handling
                    // runs.
                    super.onError(event);
            }
        }
    }

}
