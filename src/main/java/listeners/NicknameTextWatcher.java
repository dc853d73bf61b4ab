package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import hk.teltafen.education.activity.CommentsDetailActivity;

/**
 * Clears the nickname dialog's error while the nickname is edited.
 */
public class NicknameTextWatcher implements TextWatcher {
    private final CommentsDetailActivity activity;

    public NicknameTextWatcher(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.nicknameErrorView != null) activity.nicknameErrorView.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
