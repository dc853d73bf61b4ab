/*
 * Binds only the RecyclerView and refresh layout of the list activity and nulls them in unbind;
 * the activity finds its empty view itself. A lookup throws if a view is missing or of another
 * type, and a second unbind throws IllegalStateException because target is cleared first.
 */
package hk.teltafen.education.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  public MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searches the activity's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.messageListRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list_recyclerView, "field 'messageListRecyclerView'", RecyclerView.class);
    target.messageListRefresh = Utils.findRequiredViewAsType(source, R.id.message_list_refresh, "field 'messageListRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListRecyclerView = null;
    target.messageListRefresh = null;
  }
}
