/*
 * Attaches the record list's RecyclerView and SmartRefreshLayout to the activity's fields. It
 * wires no click handlers; emptyView is found by the activity itself. unbind clears both fields,
 * and a second call throws because target is already null.
 */
package hk.teltafen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class SuggestionRecordsActivity_ViewBinding implements Unbinder {
    public SuggestionRecordsActivity target;

    @UiThread
    public SuggestionRecordsActivity_ViewBinding(SuggestionRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestionRecordsActivity_ViewBinding(SuggestionRecordsActivity target, View source) {
        this.target = target;

        target.suggestionRecordRv = Utils.findRequiredViewAsType(source, R.id.suggestion_record_rv, "field 'suggestionRecordRv'", RecyclerView.class);
        target.suggestionRecordRefresh = Utils.findRequiredViewAsType(source, R.id.suggestion_record_refresh, "field 'suggestionRecordRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.suggestionRecordRv = null;
        target.suggestionRecordRefresh = null;
    }
}
