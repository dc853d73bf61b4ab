/*
 * Edits the user's nickname and hands the result back to the screen that opened it. The starting
 * name arrives in the KEY_NAME extra and is also what a back press returns. Save sends
 * updateNickname with request code 130. On success the name from the server reply is returned
 * under the same key with RESULT_OK. The static accessors expose the input box and clear button to
 * code outside the class.
 */
package hk.teltafen.education.activity;

import listener.ClearClickListener;
import listener.NameTextWatcher;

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

import manager.ActivityManager;

import util.DistanceUtils;
import util.ToastUtils;

public class SettingNameActivity extends BaseTitleActivity {

    /**
     * The same key names the incoming nickname and the nickname in the returned result.
     */
    public static final String EXTRA_KEY_NAME = "KEY_NAME";
    public EditText nameInput;
    public ImageView clearButton;
    /**
     * Never null after onCreate; a missing extra becomes an empty string.
     */
    public String originalName;
    public DataHelper requestHelper;
    public TextView titleText;

    /**
     * Gives code that holds only the activity instance access to the clear button.
     */
    public static ImageView getClearButton(SettingNameActivity activity) {
        return activity.clearButton;
    }

    public static EditText getNameInput(SettingNameActivity activity) {
        return activity.nameInput;
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Only replies to the nickname request hide the spinner; other request codes pass through
        // silently.
        if (event.getRequestCode() == 130) {
            hideLoading();
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 130) {
            hideLoading();
            super.onFailure(event);
        }
    }

    @Override
    public void onTitleBackClick() {
        // Back always reports RESULT_OK with the starting name, so the caller keeps its old value
        // (or gets an empty string when none was passed).
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_NAME, originalName);
        setResult(RESULT_OK, data);

        ActivityManager.getInstance().removeActivity(SettingNameActivity.this);
        finish();
    }

    @Override
    public void onRightTextClick() {
        String trim = nameInput.getText().toString().trim();
        // Input made only of spaces trims to empty and is rejected; no upper-length check is
        // needed here because the input filter caps the length.
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.show("昵称不能为空");
        } else {
            showLoading();
            requestHelper.updateNickname(trim, 130, getRequestTag());
        }
    }

    @Override
    public void onBackPressed() {
        onTitleBackClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_name);

        setTitleText("设置昵称");
        setRightText("保存");

        nameInput = findViewById(R.id.name_input);
        clearButton = findViewById(R.id.clear_btn);
        titleText = findViewById(R.id.title_text);

        // Typing is capped at 12 characters.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        originalName = getIntent().getStringExtra(EXTRA_KEY_NAME);
        // The clear button is hidden only when no extra was passed; an empty-string extra still
        // shows it.
        if (originalName == null) {
            originalName = "";
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        nameInput.setText(originalName);

        // The watcher is attached after setText, so filling in the starting name does not trigger
        // it.
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        clearButton.setOnClickListener(new ClearClickListener(this));

        requestHelper = new DataHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 130) {
            hideLoading();
            // The returned name is the server's template data, not the trimmed text the user
            // typed.
            CommonResponse commonResponse = (CommonResponse) event.getData();
            Intent data = new Intent();
            data.putExtra(EXTRA_KEY_NAME, commonResponse.getTemplateData());
            setResult(RESULT_OK, data);

            ActivityManager.getInstance().removeActivity(SettingNameActivity.this);
            finish();
        }
    }
}
