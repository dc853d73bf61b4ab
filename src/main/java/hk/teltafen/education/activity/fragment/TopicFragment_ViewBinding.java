/*
 * Binds the "others" heading and the empty view of TopicFragment's layout into its fields, and
 * unbind nulls them. The fragment finds its recyclers and refresh layout with findViewById
 * instead.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class TopicFragment_ViewBinding implements Unbinder {
  public TopicFragment target;

  @UiThread
  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing from source, naming the field in the message.
    target.topicOthersTv = Utils.findRequiredViewAsType(source, R.id.topic_others, "field 'topicOthersTv'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFragment target = this.target;
    // Because target is cleared below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicOthersTv = null;
    target.llEmpty = null;
  }
}
