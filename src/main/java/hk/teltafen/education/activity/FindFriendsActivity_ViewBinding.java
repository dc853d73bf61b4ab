/*
 * Butter Knife binding for FindFriendsActivity. The constructor looks up six views by id and
 * assigns them to the activity's fields, and unbind clears them again. Each lookup uses
 * findRequiredViewAsType, which throws when the id is absent from the layout or the view has
 * another type.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class FindFriendsActivity_ViewBinding implements Unbinder {
  public FindFriendsActivity target;

  @UiThread
  public FindFriendsActivity_ViewBinding(FindFriendsActivity target) {
    // Without a source view, the window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindFriendsActivity_ViewBinding(FindFriendsActivity target, View source) {
    this.target = target;

    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.rlHaveFriend = Utils.findRequiredViewAsType(source, R.id.rl_have_friend, "field 'rlHaveFriend'", RelativeLayout.class);
    target.friendRecycler = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'friendRecycler'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llNoFriend = Utils.findRequiredViewAsType(source, R.id.ll_no_friend, "field 'llNoFriend'", LinearLayout.class);
    target.tvOpenAddressBook = Utils.findRequiredViewAsType(source, R.id.tv_open_address_book, "field 'tvOpenAddressBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFriendsActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFriendNum = null;
    target.rlHaveFriend = null;
    target.friendRecycler = null;
    target.llEmpty = null;
    target.llNoFriend = null;
    target.tvOpenAddressBook = null;
  }
}
