/*
 * Binds the record screen's list, its refresh layout and the empty-state layout into the
 * activity's fields by id, and sets them to null again on unbind; no listeners are attached here.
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

public class ComplaintRecordActivity_ViewBinding implements Unbinder {
  public ComplaintRecordActivity target;

  @UiThread
  public ComplaintRecordActivity_ViewBinding(ComplaintRecordActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintRecordActivity_ViewBinding(ComplaintRecordActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws at bind time, with the quoted field name in the
    // message.
    target.recordRv = Utils.findRequiredViewAsType(source, R.id.record_rv, "field 'recordRv'", RecyclerView.class);
    target.recordRefresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'recordRefresh'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final ComplaintRecordActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRv = null;
    target.recordRefresh = null;
    target.llEmpty = null;
  }
}
