/*
 * Handles the nickname dialog's confirm tap. The text is trimmed and checked: an empty name puts
 * an error in the activity's error view and sends nothing. Otherwise the name is stored on the
 * activity and sent as a nickname update with request code 130 and the activity's request tag.
 */
package listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import hk.teltafen.education.activity.CommentsDetailActivity;

/**
 * Sends the nickname written in the dialog (130); an empty one is shown as an error.
 */
public class NicknameConfirmListener implements View.OnClickListener {
    private final CommentsDetailActivity activity;
    private final EditText nicknameText;

    public NicknameConfirmListener(CommentsDetailActivity activity, EditText nicknameText) {
        this.activity = activity;
        this.nicknameText = nicknameText;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a name of only spaces count as empty, so "  " shows the error instead of
        // being sent.
        String nickname = nicknameText.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            activity.nicknameErrorView.setText("*请输入昵称");
            return;
        }
        // The name is stored on the activity before the update is sent, not after an answer
        // arrives.
        activity.nickname = nickname;
        activity.profilePresenter.updateNickname(nickname, 130, activity.getRequestTag());
    }
}
