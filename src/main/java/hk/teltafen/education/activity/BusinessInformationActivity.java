/*
 * Fetches and shows the commercial registration details of one institution, picked by the integer
 * extra ENTR_ID, with a phone number passed in as the PHONE extra. onCreate reads the extras,
 * binds the views and sends request 507 to ApiPresenter. onSuccess fills the labels, the license
 * image and the date range from the response. The nature field chooses between two sets of labels
 * and titles.
 */
package hk.teltafen.education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.ResponseEvent;

import presenter.ApiPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.BusinessInformationResponse;

import util.DateUtils;

import image.ImageLoader3;

public class BusinessInformationActivity extends BaseTitleActivity {


    /**
     * Intent extra keys that callers use to pass the id and the phone number.
     */
    public static String KEY_ENTR_ID = "ENTR_ID";
    public static String KEY_PHONE = "PHONE";

    @BindView(R.id.business_info_iv)
    ImageView businessInfoIv;
    @BindView(R.id.business_info_phone_tv)
    TextView businessInfoPhoneTv;
    @BindView(R.id.business_info_address_tv)
    TextView businessInfoAddressTv;
    @BindView(R.id.business_info_name_tv)
    TextView businessInfoNameTv;
    @BindView(R.id.business_info_code_tv)
    TextView businessInfoCodeTv;
    @BindView(R.id.business_info_register_money_tv)
    TextView businessInfoRegisterMoneyTv;
    @BindView(R.id.business_info_represent_tv)
    TextView businessInfoRepresentTv;
    @BindView(R.id.business_info_built_time_tv)
    TextView businessInfoBuiltTimeTv;
    @BindView(R.id.business_info_running_time_tv)
    TextView businessInfoRunningTimeTv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;

    private ApiPresenter presenter;
    private BusinessInformationResponse responseData;
    private BusinessInformationResponse.Info info;
    /**
     * Defaults to 0 when the extra is missing, and that id is still requested.
     */
    private int entrId = 0;
    private String phone = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_information_layout);
        // Binding must follow setContentView so that the @BindView fields resolve against the
        // inflated layout.
        ButterKnife.bind(this);

        setTitleText(getString(R.string.commercial_registration_information));
        if (getIntent() != null) {
            entrId = getIntent().getIntExtra(KEY_ENTR_ID, 0);
            phone = getIntent().getStringExtra(KEY_PHONE);
        }
        presenter = new ApiPresenter();

        // responseData is always null at this point in onCreate, so the request is sent on every
        // creation.
        if (responseData == null) {
            presenter.requestBusinessInformation(entrId, 507, getRequestTag());
        }
    }


    @Override
    public void onError(ResponseEvent event) {
        // Events whose tag fails isOwnRequest are skipped; only code 507 belongs to this screen.
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 507) {
            hideLoading();
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 507) {
            hideLoading();
            super.onFailure(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 507) {
            responseData = (BusinessInformationResponse) event.getData();

            if (responseData != null) {

                info = responseData.getData();

                if (info != null) {
                    businessInfoPhoneTv.setText(phone);
                    if (!TextUtils.isEmpty(info.getBusinessLicense())) {
                        ImageLoader3.loadImage(info.getBusinessLicense(), businessInfoIv);
                    }
                    // Nature 1 uses the registered-capital and established-date labels, and nature
                    // 2 uses the opening-fund and issue-date labels; any other value keeps the
                    // layout's text.
                    if (info.getNature() == 1) {
                        tvMoney.setText("注册资金");
                        tvDate.setText("成立时间");
                        setTitleText("工商信息");
                    } else if (info.getNature() == 2) {
                        tvMoney.setText("开办资金");
                        tvDate.setText("发证时间");
                        setTitleText("登记信息");
                    }
                    // The two address parts are joined with no separator.
                    businessInfoAddressTv.setText(info.getFullAddr() + info.getAddress());
                    businessInfoNameTv.setText(info.getName());
                    businessInfoCodeTv.setText(info.getUscc());
                    // The capital is shown with the ten-thousand-yuan unit appended to the raw
                    // number.
                    businessInfoRegisterMoneyTv.setText(info.getRegisteredCapital() + "万元");

                    businessInfoRepresentTv.setText(info.getLegalPerson());

                    businessInfoBuiltTimeTv.setText(DateUtils.format(info.getEstablishedTime(), "yyyy-MM-dd"));

                    // The operating period is shown as start date, "至", then end date, each
                    // formatted as yyyy-MM-dd.
                    businessInfoRunningTimeTv.setText(DateUtils.format(info.getBeginingDate(), "yyyy-MM-dd") + "至" + DateUtils.format(info.getEndingDate(), "yyyy-MM-dd"));
                }


            }
        }
    }
}
