/*
 * Passes a tap on AddressChooseActivity's back button, with the tapped view, to that screen's
 * onViewClicked.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.AddressChooseActivity;
import hk.teltafen.education.activity.AddressChooseActivity_ViewBinding;

/**
 * AddressChooseActivity's back button (bound by its _ViewBinding): goes to onViewClicked.
 */
public class BackClickListener2 implements View.OnClickListener {
    public final AddressChooseActivity target;

    /**
     * Of the two arguments, only the activity is kept.
     */
    public BackClickListener2(AddressChooseActivity_ViewBinding binding, AddressChooseActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onViewClicked(v);
    }
}
