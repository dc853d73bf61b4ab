/*
 * Clears the nickname dialog's error text on every edit, so an error set on confirm goes away as
 * soon as the user types.
 */
package listeners;

import hk.teltafen.education.activity.CommentsDetailActivity;
import listener.SimpleTextWatcher;

/**
 * Clears the nickname dialog's error while the nickname is edited.
 */
public class NicknameTextWatcher extends SimpleTextWatcher {
    private final CommentsDetailActivity activity;

    public NicknameTextWatcher(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the activity's error view is still null, the check skips the clear.
        if (activity.nicknameErrorView != null) activity.nicknameErrorView.setText("");
    }
}
