/*
 * Passes taps on the feedback menu's complaint row to the training feedback screen's onClick. The
 * binding is kept in a field, but the click reads only the target.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.TrainingFeedbackActivity_ViewBinding;
import hk.teltafen.education.activity.TrainingFeedbackActivity;

/**
 * The feedback menu's complaint row.
 */
public class FirstClickListener implements View.OnClickListener {
    public final TrainingFeedbackActivity_ViewBinding binding;
    public final TrainingFeedbackActivity target;

    public FirstClickListener(TrainingFeedbackActivity_ViewBinding binding, TrainingFeedbackActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
