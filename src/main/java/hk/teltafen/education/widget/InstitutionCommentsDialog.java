package hk.teltafen.education.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import hk.teltafen.education.R;

/**
 * A dialog with one input line (showing the given hint) and a send button; send hands the text to
 * the callback and closes the dialog.
 */
public class InstitutionCommentsDialog extends DialogFragment {
    public String hint;
    public CommentCallback callback;
    public EditText contentEdit;

    public interface CommentCallback {
        void onSend(String content);
    }

    public InstitutionCommentsDialog() {
    }

    public InstitutionCommentsDialog(Context context, String hint, CommentCallback callback) {
        this.hint = hint;
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_institution_comments, container, false);
        contentEdit = view.findViewById(R.id.et_comment_content);
        if (!TextUtils.isEmpty(hint)) {
            contentEdit.setHint(hint);
        }
        view.findViewById(R.id.tv_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSend(contentEdit.getText().toString().trim());
                }
                dismiss();
            }
        });
        return view;
    }
}
