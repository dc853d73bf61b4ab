/*
 * Form screen for sending a suggestion, with a link to past suggestion records. onCreate binds the
 * views through ButterKnife, caps the content at 255 characters, attaches a text watcher and
 * creates the presenter. The submit handler checks the input, fills a ComplaintInfo of type 6 and
 * sends it with request code 505. Success with error code 200 closes the screen; failures hide the
 * loading indicator and defer to the base class.
 */
package hk.teltafen.education.activity;

import listener.SuggestionTextWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.ResponseEvent;

import presenter.ComplaintPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ComplaintInfo;

import util.ToastUtils;
import util.DistanceUtils;

public class SuggestionActivity extends BaseTitleActivity {

    @BindView(R.id.suggestion_content_et)
    public EditText suggestionContentEt;
    @BindView(R.id.suggestion_name_et)
    public EditText suggestionNameEt;
    @BindView(R.id.suggestion_phone_et)
    public EditText suggestionPhoneEt;
    @BindView(R.id.tv_content_num)
    public TextView tvContentNum;

    public ComplaintPresenter suggestionPresenter;

    /**
     * Validates the fields in order: content must be non-empty, then the phone must pass
     * DistanceUtils.checkPhone. The contact name is optional. Nothing is sent if either check
     * fails.
     */
    @OnClick(R.id.tv_suggestion_submit)
    public void onViewClicked() {
        ComplaintInfo complaintInfo = new ComplaintInfo();
        final String suggestionContent = suggestionContentEt.getText().toString().trim();
        // The content is trimmed first, so text made only of spaces counts as empty and triggers
        // the toast.
        if (TextUtils.isEmpty(suggestionContent)) {
            ToastUtils.show(getString(R.string.suggestion_empty));
            return;
        }
        complaintInfo.setContent(suggestionContent);

        String suggestionPhone = suggestionPhoneEt.getText().toString().trim();
        // A rejected phone number returns without a toast here; any feedback has to come from
        // checkPhone itself.
        if (!DistanceUtils.checkPhone(suggestionPhone)) {
            return;
        }
        complaintInfo.setTel(suggestionPhone);

        String suggestionName = suggestionNameEt.getText().toString().trim();
        // A blank name is left out of the request instead of being sent as an empty string.
        if (!TextUtils.isEmpty(suggestionName)) {
            complaintInfo.setContacts(suggestionName);
        }

        complaintInfo.setType(6);
        // The 505 code is how onSuccess, onFailure and onError recognise this submission's
        // response.
        suggestionPresenter.commitComplaint(complaintInfo, 505,getRequestTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans rather than resizes when the keyboard opens, so the focused field stays
        // visible; it is set before the layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.suggestion));
        setRightText(getString(R.string.suggestion_records), getResources().getColor(R.color.percentage_green_color));
        // Input is cut off at 255 characters as it is typed, so longer text never reaches the
        // submit handler.
        suggestionContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        suggestionContentEt.addTextChangedListener(new SuggestionTextWatcher(this));
        suggestionPresenter = new ComplaintPresenter();
    }

    @Override
    public void onRightTextClick() { // 点击了投诉记录
        // Activity 跳转
        Intent intent = new Intent(SuggestionActivity.this, ComplaintRecordActivity.class);
        intent.putExtra("title", getString(R.string.suggestion_records)); // 给投诉建议记录页面传值
        intent.putExtra("type", 6); // 6 代表是投诉建议
        startActivity(intent);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 505) {
            // A 505 response with any other error code leaves the screen open and shows nothing.
            if (event.getErrorCode() == 200) {
                ToastUtils.show("您的建议已收到，我们会尽快处理");
                finish();
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 505) {
            hideLoading();
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 505) {
            hideLoading();
            super.onError(event);
        }
    }
}
