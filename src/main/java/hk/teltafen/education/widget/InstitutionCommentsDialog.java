/*
 * Shows a one-line comment editor as a DialogFragment: the hint comes from the constructor, and
 * tapping send passes the trimmed text to the callback and closes the dialog.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import hk.teltafen.education.R;

/**
 * A one-line comment editor: a hint, the text and a send button that hands the text to the callback.
 */
public class InstitutionCommentsDialog extends DialogFragment {

    public interface CommentCallback {
        void onSend(String content);
    }

    public final String hint;
    public final CommentCallback callback;
    public EditText contentEdit;
    public TextView sendButton;

    /**
     * The no-argument form leaves hint and callback null, so a dialog the fragment system
     * re-creates this way shows no hint and sends its text to nobody.
     */
    public InstitutionCommentsDialog() {
        this(null, null, null);
    }

    /**
     * The context is not kept; only the hint and the callback are stored.
     */
    public InstitutionCommentsDialog(Context context, String hint, CommentCallback callback) {
        this.hint = hint;
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_institution_comment, container, false);
        contentEdit = view.findViewById(R.id.et_dialog_comment);
        sendButton = view.findViewById(R.id.tv_dialog_send);
        contentEdit.setHint(hint);
        sendButton.setOnClickListener(v -> {
            String content = contentEdit.getText().toString().trim();
            // Blank or whitespace-only text is ignored, and the dialog stays open.
            if (TextUtils.isEmpty(content)) return;
            if (callback != null) callback.onSend(content);
            // dismissAllowingStateLoss closes the dialog even after the host's state has been
            // saved.
            dismissAllowingStateLoss();
        });
        return view;
    }
}
