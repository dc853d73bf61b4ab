/*
 * Looks up the fragment's six view fields by id and attaches a ViewBindingClickListener to the
 * input-bar row, then undoes both on unbind. The constructor fails if any required view is missing
 * from the layout. unbind nulls the fields and the stored target, so a second call throws.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import base.ViewBindingClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class DialogCommentFragment_ViewBinding implements Unbinder {
  public DialogCommentFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  public View replierView;

  @UiThread
  public DialogCommentFragment_ViewBinding(final DialogCommentFragment target, View source) {
    this.target = target;

    View view;
    target.recordRefresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'recordRefresh'", SmartRefreshLayout.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'ivBackImg'", ImageView.class);
    target.llDialogComment = Utils.findRequiredViewAsType(source, R.id.ll_dialog_comment, "field 'llDialogComment'", LinearLayout.class);
    target.noComment = Utils.findRequiredViewAsType(source, R.id.no_comment, "field 'noComment'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dialog_comment_replier, "method 'onClick'");
    replierView = view;
    // The listener is given both this binding and the fragment. The row's id is the one that
    // DialogCommentFragment.onClick handles.
    view.setOnClickListener(new ViewBindingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCommentFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRefresh = null;
    target.rvCommentList = null;
    target.ivBackImg = null;
    target.llDialogComment = null;
    target.noComment = null;
    target.tvCommentCount = null;

    // The listener is removed before the reference is dropped, so the row keeps no listener after
    // unbind.
    replierView.setOnClickListener(null);
    replierView = null;
  }
}
