/*
 * Shows one status card for an institution: either its risk reserve payment or its safety
 * insurance, chosen by a string extra, with the institution id from an int extra. onCreate sets
 * the title and sends one request through ApiPresenter, tagged with request code 934 or 935 and
 * this screen's request tag. The three callbacks then branch on that code. Both cases share the
 * same four views, so each success branch sets every label it uses, including productNameText's
 * visibility. A failure, an error or an empty payload switches to the empty layout.
 */
package hk.teltafen.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import event.ResponseEvent;

import presenter.ApiPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.RiskAccountResponse;
import hk.teltafen.education.http.bean.SafetyInsuranceResponse;

import util.Logger;

public class RiskAndSafetyActivity extends BaseTitleActivity {
    public static final String TAG = "RiskAndSafetyActivity";

    /**
     * 1：风险准备金
     * 2：安全保险
     */
    public static final String EXTRA_REQUEST_ID = "REQUEST_ID";

    /**
     * 机构ID
     */
    public static final String EXTRA_ENTR_ID = "ENTR_ID";


    /**
     * Shown while a result is awaited or present; emptyLayout replaces it when there is no
     * institution id or no data.
     */
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    public TextView statusText;
    public TextView productNameText;
    public TextView firstTimeLabelText;
    public TextView timeText;

    /**
     * Sends both lookups; their replies arrive through onSuccess, onError and onFailure.
     */
    public ApiPresenter insurancePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_risk_and_safety);
        insurancePresenter = new ApiPresenter();
        contentLayout = findViewById(R.id.content_layout);
        emptyLayout =findViewById(R.id.empty_layout);
        statusText =findViewById(R.id.status_text);
        productNameText =findViewById(R.id.product_name_text);
        firstTimeLabelText =findViewById(R.id.first_time_label_text);
        timeText =findViewById(R.id.time_text);

        String requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        // -1 is the default when the extra is absent and means there is nothing to query, so the
        // branches below show the empty layout and send no request.
        int entrId = getIntent().getIntExtra(EXTRA_ENTR_ID,-1);
        if(requestId.equals("1")){//风险准备金
            setTitleText(getString(R.string.risk_title));
            if(entrId==-1){
                showContent(false);
                return;
            }
            showContent(true);
            showLoading();
            // Code 934 marks this request so the callbacks can tell its reply from the insurance
            // one.
            insurancePresenter.getRiskAccount(entrId,934,getRequestTag());
        }else if(requestId.equals("2")){//安全保险
            setTitleText(getString(R.string.safety_insurance_title));
            if(entrId==-1){
                showContent(false);
                return;
            }
            showContent(true);
            showLoading();
            // Code 935 marks the insurance lookup in the same way.
            insurancePresenter.getSafetyInsurance(entrId,935,getRequestTag());
        }
    }

    /**
     * true shows the content card and hides the empty layout, and false does the reverse, so
     * exactly one of the two is visible after any call.
     */
    private void showContent(boolean file){
        if(file){
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        // Replies to requests made by other screens carry a different tag and are ignored here.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Any code other than 934 or 935 falls through with no effect, and super.onError is not
        // called for it.
        if (event.getRequestCode() == 934){//风险准备金失败
            hideLoading();
            super.onError(event);
            showContent(false);
        }else if (event.getRequestCode() == 935){//安全保险失败
            hideLoading();
            super.onError(event);
            showContent(false);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if(event.getRequestCode()==934){//风险准备金成功
            hideLoading();
            RiskAccountResponse riskAccountResponse = (RiskAccountResponse)event.getData();
            // A null wrapper or null data counts as no result: the case is logged and the empty
            // layout is shown.
            if(riskAccountResponse!=null && riskAccountResponse.getData()!=null){
                showContent(true);
                // Only a regulatory state of 1 counts as paid; any other value, such as 0 or 2,
                // shows unpaid.
                if(riskAccountResponse.getData().getRegulatoryState()==1){
                    statusText.setText("已缴纳");
                }else {
                    statusText.setText("未缴纳");
                }
                firstTimeLabelText.setText("首次缴纳");
                // The reserve card has no product, so the product line is hidden.
                productNameText.setVisibility(View.GONE);
                timeText.setText(riskAccountResponse.getData().getFirstPaymentTime());
            }else {
                Logger.log(TAG,"RiskAccountResponse is null");
                showContent(false);
            }
        }else if(event.getRequestCode()==935){//安全保险成功
            hideLoading();
            SafetyInsuranceResponse safetyInsuranceResponse = (SafetyInsuranceResponse)event.getData();
            if(safetyInsuranceResponse!=null && safetyInsuranceResponse.getData()!=null){
                showContent(true);
                if(safetyInsuranceResponse.getData().isInsuranceStatus()){
                    statusText.setText("已投保");
                }else {
                    statusText.setText("未投保");
                }
                // Made visible explicitly because the reserve branch hides this same view.
                productNameText.setVisibility(View.VISIBLE);
                productNameText.setText(safetyInsuranceResponse.getData().getInsuranceProductName());
                firstTimeLabelText.setText("首次投保");
                timeText.setText(safetyInsuranceResponse.getData().getFirstDeductionTime());
            }else {
                Logger.log(TAG,"SafetyInsuranceResponse is null");
                showContent(false);
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Handled like onError: hide the loading indicator, pass the event to the base class, then
        // show the empty layout.
        if(event.getRequestCode()==934){//风险准备金失败
            hideLoading();
            super.onFailure(event);
            showContent(false);
        }else if(event.getRequestCode()==935){//安全保险失败
            hideLoading();
            super.onFailure(event);
            showContent(false);
        }
    }
}
