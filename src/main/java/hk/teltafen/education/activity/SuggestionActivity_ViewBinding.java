/*
 * Attaches the suggestion form's four views to the activity's fields and routes clicks on the
 * submit button to a SuggestionSubmitClickListener, which holds this binding and the activity. The
 * submit view is kept so that unbind can remove its listener after clearing the activity's fields.
 */
package hk.teltafen.education.activity;

import listener.SuggestionSubmitClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
    public SuggestionActivity target;

    public View submitView;

    /**
     * The decor view serves as the root, so all lookups cover the whole activity layout.
     * ButterKnife.bind(this) in the activity is what creates this binding.
     */
    @UiThread
    public SuggestionActivity_ViewBinding(SuggestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
        this.target = target;

        target.suggestionContentEt = Utils.findRequiredViewAsType(source, R.id.suggestion_content_et, "field 'suggestionContentEt'", EditText.class);
        target.suggestionNameEt = Utils.findRequiredViewAsType(source, R.id.suggestion_name_et, "field 'suggestionNameEt'", EditText.class);
        target.suggestionPhoneEt = Utils.findRequiredViewAsType(source, R.id.suggestion_phone_et, "field 'suggestionPhoneEt'", EditText.class);
        target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
        View view;
        // The submit button has no activity field; it is kept only here, so unbind can later
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_suggestion_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new SuggestionSubmitClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.suggestionContentEt = null;
        target.suggestionNameEt = null;
        target.suggestionPhoneEt = null;
        target.tvContentNum = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
