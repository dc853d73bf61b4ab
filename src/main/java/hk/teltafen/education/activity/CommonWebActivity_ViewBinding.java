/*
 * Binds the commonWebView field of a CommonWebActivity to its view and clears it again on unbind.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  public CommonWebActivity target;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    // Looks up the view by id and casts it to WebView. The quoted field name is used in the error
    // raised when the view is missing.
    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'commonWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonWebView = null;
  }
}
