/*
 * Binds six views of a fragment's inflated layout into that fragment's fields, and clears them
 * again. The constructor looks up each id inside the source view and casts the view to the field's
 * type. unbind sets every field back to null and throws if it is called a second time.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class MyAttentionFragment_ViewBinding implements Unbinder {
  public MyAttentionFragment target;

  @UiThread
  public MyAttentionFragment_ViewBinding(MyAttentionFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, and the
    // quoted field name appears in that error.
    target.rlHaveAttention = Utils.findRequiredViewAsType(source, R.id.rl_have_attention, "field 'rlHaveAttention'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_my_attention_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.attentionRecycler = Utils.findRequiredViewAsType(source, R.id.id_my_attention_recycler, "field 'attentionRecycler'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'llEmpty'", LinearLayout.class);
    target.llNoAttention = Utils.findRequiredViewAsType(source, R.id.ll_no_attention, "field 'llNoAttention'", LinearLayout.class);
    target.rlFindMoreFriends = Utils.findRequiredViewAsType(source, R.id.rl_find_more_friends, "field 'rlFindMoreFriends'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // nulled. The null check before that turns a repeat unbind into an IllegalStateException.
    MyAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHaveAttention = null;
    target.smartRefreshLayout = null;
    target.attentionRecycler = null;
    target.llEmpty = null;
    target.llNoAttention = null;
    target.rlFindMoreFriends = null;
  }
}
