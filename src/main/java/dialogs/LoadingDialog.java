package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hk.teltafen.education.R;

/**
 * A dialog asking for one line of text (ToastUtils.showInputDialog): a title, an input and two buttons;
 * it stays open while the caller's request for the text runs, and the caller dismisses it.
 */
public class LoadingDialog extends Dialog {
    /** Told the text of the input and the dialog. */
    public interface InputListener {
        void onInput(String text, LoadingDialog dialog);
    }

    public final TextView titleView;
    public final EditText inputView;
    public final TextView negativeView;
    public final TextView positiveView;

    public LoadingDialog(Activity activity, String title, String negative, String positive) {
        super(activity);
        setContentView(R.layout.dialog_input);
        titleView = findViewById(R.id.dialog_input_title);
        inputView = findViewById(R.id.dialog_input_text);
        negativeView = findViewById(R.id.dialog_input_negative);
        positiveView = findViewById(R.id.dialog_input_positive);
        titleView.setText(title);
        negativeView.setText(negative);
        positiveView.setText(positive);
    }

    /** The buttons tell their listener; each closes the dialog when its flag says so. */
    public void setListeners(final boolean dismissOnNegative, final boolean dismissOnPositive,
                             final InputListener negative, final InputListener positive) {
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negative.onInput(inputView.getText().toString().trim(), LoadingDialog.this);
                if (dismissOnNegative) {
                    dismiss();
                }
            }
        });
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positive.onInput(inputView.getText().toString().trim(), LoadingDialog.this);
                if (dismissOnPositive) {
                    dismiss();
                }
            }
        });
    }
}
