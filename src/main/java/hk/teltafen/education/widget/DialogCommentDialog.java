package hk.teltafen.education.widget;

import android.app.Activity;
import android.content.DialogInterface;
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

import util.ToastUtils;

/**
 * The input line of a comment or a reply: the hint says what it answers, the text starts with the
 * draft kept from last time; send hands the text back, closing hands the draft back.
 */
public class DialogCommentDialog extends DialogFragment {

    public interface SendBackListener {
        void sendBack(String content);

        void onReplierDismiss(String replierName);
    }

    public final Activity activity;
    public final String hint;
    public final String draft;
    public final SendBackListener listener;
    public EditText input;

    public DialogCommentDialog(Activity activity, String hint, String draft, SendBackListener listener) {
        this.activity = activity;
        this.hint = hint;
        this.draft = draft;
        this.listener = listener;
    }

    /** Used by the system to re-create a shown input after a rotation or a restore (see onCreate). */
    public DialogCommentDialog() {
        this(null, null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created input has no sheet to send to, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_input, container, false);
        input = view.findViewById(R.id.et_comment);
        input.setHint(hint);
        input.setText(draft);
        TextView send = view.findViewById(R.id.tv_send);
        send.setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入内容");
                return;
            }
            listener.sendBack(content);
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (input != null) {
            listener.onReplierDismiss(input.getText().toString());
        }
    }
}
