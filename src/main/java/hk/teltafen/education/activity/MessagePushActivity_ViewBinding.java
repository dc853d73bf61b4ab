/*
 * Binds the four toggle buttons of the push settings activity by id and clears them on unbind. A
 * lookup throws if the view is absent or not a ToggleButton. unbind nulls its target before the
 * fields, so a second call throws IllegalStateException.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class MessagePushActivity_ViewBinding implements Unbinder {
  public MessagePushActivity target;

  @UiThread
  public MessagePushActivity_ViewBinding(MessagePushActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePushActivity_ViewBinding(MessagePushActivity target, View source) {
    this.target = target;

    target.tbSystemNotice = Utils.findRequiredViewAsType(source, R.id.tb_system_notice, "field 'tbSystemNotice'", ToggleButton.class);
    target.tbComment = Utils.findRequiredViewAsType(source, R.id.tb_comment, "field 'tbComment'", ToggleButton.class);
    target.tbFans = Utils.findRequiredViewAsType(source, R.id.tb_fans, "field 'tbFans'", ToggleButton.class);
    target.tbGetLike = Utils.findRequiredViewAsType(source, R.id.tb_get_like, "field 'tbGetLike'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the activity's references; the buttons themselves are left as they are.
    target.tbSystemNotice = null;
    target.tbComment = null;
    target.tbFans = null;
    target.tbGetLike = null;
  }
}
