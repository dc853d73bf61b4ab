/*
 * Binds the message-center activity's view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches a given root. Every lookup goes through Utils.findRequiredViewAsType, which throws when
 * a view is absent or of another type, naming the field in the message. unbind clears its own
 * target first, so a second call throws IllegalStateException.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.rlAn = Utils.findRequiredViewAsType(source, R.id.rl_an, "field 'rlAn'", RelativeLayout.class);
    target.ivHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'ivHeadPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivArrowsRight = Utils.findRequiredViewAsType(source, R.id.iv_arrows_right, "field 'ivArrowsRight'", ImageView.class);
    // Looked up as an ImageView despite its prefix, matching the activity field's declared type.
    target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'tvRedDot'", ImageView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rlFans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.rlGetLike = Utils.findRequiredViewAsType(source, R.id.rl_get_like, "field 'rlGetLike'", RelativeLayout.class);
    target.tvGetLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_get_like_num, "field 'tvGetLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set; the activity must not use these views afterwards.
    target.rlAn = null;
    target.ivHeadPic = null;
    target.tvName = null;
    target.ivArrowsRight = null;
    target.tvRedDot = null;
    target.rlNotice = null;
    target.tvNoticeNum = null;
    target.rlComment = null;
    target.tvCommentNum = null;
    target.rlFans = null;
    target.tvFansNum = null;
    target.rlGetLike = null;
    target.tvGetLikeNum = null;
  }
}
