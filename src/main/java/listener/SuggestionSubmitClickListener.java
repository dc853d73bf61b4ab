/*
 * Relays a tap on the suggestion form's submit button to SuggestionActivity.onViewClicked; the
 * view isn't passed on, so that method can't tell which view was tapped.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.SuggestionActivity;
import hk.teltafen.education.activity.SuggestionActivity_ViewBinding;

/**
 * The suggestion form's submit button.
 */
public class SuggestionSubmitClickListener implements View.OnClickListener {
    public final SuggestionActivity_ViewBinding binding;
    public final SuggestionActivity target;

    public SuggestionSubmitClickListener(SuggestionActivity_ViewBinding binding, SuggestionActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // onViewClicked takes no arguments, so only the call itself reaches the activity.
        target.onViewClicked();
    }
}
