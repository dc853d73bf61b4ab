/*
 * Binds NoticeGetLikeActivity's three @BindView fields to views from its layout, and nulls them on
 * unbind. Without a root view, lookups start at the window's decor view. Each id must resolve to a
 * view of the stated class, and the quoted field name identifies it in the failure if not.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class NoticeGetLikeActivity_ViewBinding implements Unbinder {
    public NoticeGetLikeActivity target;

    @UiThread
    public NoticeGetLikeActivity_ViewBinding(NoticeGetLikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeGetLikeActivity_ViewBinding(NoticeGetLikeActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeGetLikeActivity target = this.target;
        // unbind can run once. Dropping target before clearing fields makes any second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        // After unbind the activity keeps no references to these views.
        target.recyclerView = null;
        target.llEmpty = null;
    }
}
