/*
 * Binds the detail activity's four text views, attaches a click listener to the scan view, and
 * undoes both in unbind. The click goes to a ScanClickListener built from this binding and the
 * target, not straight to the activity's onClick. The found view is kept in viewMessageScan so
 * unbind can detach the listener after the target's fields are cleared.
 */
package hk.teltafen.education.activity;

import listener.ScanClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  public MessageDetailActivity target;

  /**
   * Kept apart from target.tvMessageScan because unbind nulls that field before detaching the
   * listener.
   */
  public View viewMessageScan;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time_view, "field 'tvTimeView'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    // Found untyped first so one lookup serves both the typed cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_message_scan, "field 'tvMessageScan' and method 'onClick'");
    target.tvMessageScan = Utils.castView(view, R.id.tv_message_scan, "field 'tvMessageScan'", TextView.class);
    viewMessageScan = view;
    view.setOnClickListener(new ScanClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeView = null;
    target.tvContent = null;
    target.tvSender = null;
    target.tvMessageScan = null;

    // Detaches the ScanClickListener, which was built from this binding and the activity, from the
    // view.
    viewMessageScan.setOnClickListener(null);
    viewMessageScan = null;
  }
}
