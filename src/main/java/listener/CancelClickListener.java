package listener;


import android.app.Activity;
import android.view.View;

import hk.teltafen.education.activity.UpgradeInfoActivity;

/**
 * Cancel of the upgrade prompt: an optional upgrade returns RESULT_OK so that the start goes on; a
 * forced one leaves the app.
 */
public class CancelClickListener implements View.OnClickListener {
    public final UpgradeInfoActivity activity;
    public android.widget.PopupWindow window;
    public hk.teltafen.education.activity.AddressChooseActivity chooser;


    public CancelClickListener(UpgradeInfoActivity activity) {
        this.activity = activity;
    }

    /** The cancel of PersonalCenterActivity's gender popup closes it. */
    public CancelClickListener(hk.teltafen.education.activity.PersonalCenterActivity owner, android.widget.PopupWindow window) {
        this.activity = null;
        this.window = window;
    }

    /** AddressChooseActivity's 取消 (bound by its _ViewBinding). */
    public CancelClickListener(hk.teltafen.education.activity.AddressChooseActivity_ViewBinding binding, hk.teltafen.education.activity.AddressChooseActivity target) {
        this.activity = null;
        this.chooser = target;
    }

    @Override
    public void onClick(View view) {
        if (window != null) {
            window.dismiss();
            return;
        }
        if (chooser != null) {
            chooser.onViewClicked(view);
            return;
        }
        if (UpgradeInfoActivity.getAppInfo(activity).isForce()) {
            activity.finishAffinity();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
