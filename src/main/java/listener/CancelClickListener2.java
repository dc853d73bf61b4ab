package listener;

import android.view.View;

import hk.teltafen.education.activity.AreaChooseActivity;
import hk.teltafen.education.activity.AreaChooseActivity_ViewBinding;

/**
 * Click on cancel of the area wheels: handed to the screen's onViewClicked.
 */
public class CancelClickListener2 implements View.OnClickListener {
    public final AreaChooseActivity target;

    public CancelClickListener2(AreaChooseActivity_ViewBinding binding, AreaChooseActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
