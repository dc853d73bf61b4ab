package listener;

import android.view.View;

import hk.teltafen.education.activity.AreaChooseActivity;
import hk.teltafen.education.activity.AreaChooseActivity_ViewBinding;

/**
 * Click on back of the area wheels: handed to the screen's onViewClicked.
 */
public class BackClickListener4 implements View.OnClickListener {
    public final AreaChooseActivity target;

    public BackClickListener4(AreaChooseActivity_ViewBinding binding, AreaChooseActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
