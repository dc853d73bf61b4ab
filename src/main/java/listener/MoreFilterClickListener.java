package listener;

import android.view.View;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * The shade under the list filter: closes it, the filter staying as it was.
 */
public class MoreFilterClickListener implements View.OnClickListener {
    public final BlackAndWhiteListActivity activity;

    public MoreFilterClickListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterPopup.dismiss();
    }
}
