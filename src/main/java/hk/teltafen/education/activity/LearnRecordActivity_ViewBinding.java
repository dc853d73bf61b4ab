/*
 * Binds and unbinds the three views of LearnRecordActivity. The constructor looks each one up by
 * id in the given root and stores it in the activity's field; unbind clears those fields and
 * refuses a second call.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class LearnRecordActivity_ViewBinding implements Unbinder {
    public LearnRecordActivity target;

    @UiThread
    public LearnRecordActivity_ViewBinding(LearnRecordActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LearnRecordActivity_ViewBinding(LearnRecordActivity target, View source) {
        this.target = target;

        // Each lookup is required; the description string names the field in the error raised when
        // the view is missing or of another type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnRecordActivity target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.llEmpty = null;
    }
}
