/*
 * Edits a personal signature of up to 20 characters. onCreate reads the current value from the
 * launching intent under EXTRA_NAME, fills the input and wires the counter and clear button.
 * Saving sends the trimmed text through DataHelper with request code 939. A success returns the
 * server's value as the result, while back or cancel returns the value the screen was opened with.
 * Both paths report RESULT_OK, hide the keyboard and finish.
 */
package hk.teltafen.education.activity;

import _e.ClearClickListener;
import _e.NameTextWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import event.ResponseEvent;

import request.DataHelper;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonResponse;

import util.DistanceUtils;
import util.ToastUtils;

public class WelfareActivity extends BaseTitleActivity {
    /**
     * One key serves both directions: it carries the incoming value and the value returned to the
     * caller.
     */
    public static final String EXTRA_NAME = "KEY_NAME";

    /**
     * Holds the value as the screen received it, with null turned into empty; edits do not change
     * it, so cancelling hands it back unchanged.
     */
    public String name;
    public DataHelper presenter;

    public EditText nameInput;
    public ImageView clearButton;
    public TextView countView;

    /**
     * Static accessors for the input views; they only return the fields, which are already public.
     */
    public static ImageView clearButtonOf(WelfareActivity activity) {
        return activity.clearButton;
    }

    public static TextView countViewOf(WelfareActivity activity) {
        return activity.countView;
    }

    public static EditText nameInputOf(WelfareActivity activity) {
        return activity.nameInput;
    }

    /**
     * The result code is RESULT_OK even on cancel, so a caller tells cancel from save only by the
     * returned text.
     */
    @Override
    public void onTitleBackClick() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NAME, name);
        setResult(RESULT_OK, intent);
        DistanceUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onRightTextClick() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected before
        // any request is sent.
        String newName = nameInput.getText().toString().trim();

        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show("个性签名不能为空");
            return;
        }

        // The loading indicator stays up until one of the 939 callbacks hides it.
        showLoading();

        presenter.updateSignature(newName, 939, getRequestTag());
    }

    @Override
    public void onBackPressed() {
        onTitleBackClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        setLeftText("取消");
        setTitleText("个性签名");
        setRightText("保存");

        nameInput = findViewById(R.id.nameInput);
        clearButton = findViewById(R.id.clearButton);
        countView = findViewById(R.id.count);

        // This caps typed input at 20 characters, the same limit the "/20" counter shows.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        name = getIntent().getStringExtra(EXTRA_NAME);

        // A null extra becomes an empty string. The counter and clear button are set only when a
        // value arrived, so "hello" shows "5/20" with the button visible; with null both keep
        // their layout defaults.
        if (name == null) {
            name = "";
        } else {
            countView.setText(name.length() + "/20");
            clearButton.setVisibility(View.VISIBLE);
        }

        nameInput.setText(name);
        // Listeners are attached after setText, so filling in the initial value does not fire the
        // watcher.
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        clearButton.setOnClickListener(new ClearClickListener(this));

        presenter = new DataHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DistanceUtils.hideSoftInput(this);
    }

    @Override
    public void onFailure(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }

        // On failure the screen stays open with the typed text, so the user can retry.
        if (responseEvent.getRequestCode() == 939) {
            hideLoading();
            super.onFailure(responseEvent);
        }
    }

    @Override
    public void onSuccess(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }

        if (responseEvent.getRequestCode() == 939) {
            hideLoading();
            CommonResponse response = (CommonResponse) responseEvent.getData();

            Intent intent = new Intent();
            // The returned value is the server's templateData, not the locally typed text.
            intent.putExtra(EXTRA_NAME, response.getTemplateData());
            setResult(RESULT_OK, intent);
            DistanceUtils.hideSoftInput(this);
            finish();
        }
    }

    @Override
    public void onError(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }

        if (responseEvent.getRequestCode() == 939) {
            hideLoading();
            super.onError(responseEvent);
        }
    }
}
