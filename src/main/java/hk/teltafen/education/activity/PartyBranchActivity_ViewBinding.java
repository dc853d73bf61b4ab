/*
 * Links PartyBranchActivity's nine view fields to its layout and attaches a click listener to the
 * back arrow. The arrow is the only view this binding keeps for itself. unbind clears those fields
 * and that listener, and it can run only once.
 */
package hk.teltafen.education.activity;

import listener.BackClickListener3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class PartyBranchActivity_ViewBinding implements Unbinder {

    public PartyBranchActivity activity;

    public View backLeftView;

    @UiThread
    public PartyBranchActivity_ViewBinding(PartyBranchActivity activity) {
        // Searches the window's decor view, so the layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PartyBranchActivity_ViewBinding(PartyBranchActivity activity, View view) {
        this.activity = activity;

        // The back arrow is found as a plain View first, so the same object can be cast into the
        // field, receive the listener and be kept for unbind.
        View back_left = Utils.findRequiredView(view, R.id.iv_back_left, "field 'ivBackLeft' and method 'onViewClicked'");
        activity.ivBackLeft = Utils.castView(back_left, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        backLeftView = back_left;
        back_left.setOnClickListener(new BackClickListener3(this, activity));
        // Each remaining lookup throws with its description string if the id is missing from the
        // layout or the view has another type.
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.partyDetailNameTv = Utils.findRequiredViewAsType(view, R.id.party_detail_name_tv, "field 'partyDetailNameTv'", TextView.class);
        activity.partyDetailAddressTv = Utils.findRequiredViewAsType(view, R.id.party_detail_address_tv, "field 'partyDetailAddressTv'", TextView.class);
        activity.partyDetailBuiltTimeTv = Utils.findRequiredViewAsType(view, R.id.party_detail_built_time_tv, "field 'partyDetailBuiltTimeTv'", TextView.class);
        activity.partyDetailPhoneTv = Utils.findRequiredViewAsType(view, R.id.party_detail_phone_tv, "field 'partyDetailPhoneTv'", TextView.class);
        activity.partyDetailMemberTv = Utils.findRequiredViewAsType(view, R.id.party_detail_member_tv, "field 'partyDetailMemberTv'", TextView.class);
        activity.partyDetailRv = Utils.findRequiredViewAsType(view, R.id.party_detail_rv, "field 'partyDetailRv'", RecyclerView.class);
        activity.tvSuperOrganName = Utils.findRequiredViewAsType(view, R.id.tv_super_organ_name, "field 'tvSuperOrganName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyBranchActivity target = this.activity;
        // Clearing this.activity first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.ivBackLeft = null;
        target.tvTitle = null;
        target.partyDetailNameTv = null;
        target.partyDetailAddressTv = null;
        target.partyDetailBuiltTimeTv = null;
        target.partyDetailPhoneTv = null;
        target.partyDetailMemberTv = null;
        target.partyDetailRv = null;
        target.tvSuperOrganName = null;

        // The listener is removed through the stored view, because ivBackLeft was already set to
        // null above.
        backLeftView.setOnClickListener(null);
        backLeftView = null;
    }
}
