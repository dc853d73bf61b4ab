/*
 * Forwards a tap on the party branch screen's back arrow to PartyBranchActivity's onViewClicked,
 * which takes no view argument.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.PartyBranchActivity;
import hk.teltafen.education.activity.PartyBranchActivity_ViewBinding;

/**
 * The party branch screen's back arrow.
 */
public class BackClickListener3 implements View.OnClickListener {
    public final PartyBranchActivity_ViewBinding binding;
    public final PartyBranchActivity target;

    public BackClickListener3(PartyBranchActivity_ViewBinding binding, PartyBranchActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is not passed on, so the screen gets no sign of which control fired.
        target.onViewClicked();
    }
}
