package listener;

import android.view.View;

import hk.teltafen.education.activity.AreaChooseActivity;
import hk.teltafen.education.activity.AreaChooseActivity_ViewBinding;

/**
 * Click on confirm of the area wheels: handed to the screen's onViewClicked.
 */
public class SureClickListener implements View.OnClickListener {
    public final AreaChooseActivity target;

    public SureClickListener(AreaChooseActivity_ViewBinding binding, AreaChooseActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
