/*
 * Click handler that dismisses the one popup window given to its constructor, whichever view was
 * clicked.
 */
package listener;

import android.view.View;
import android.widget.PopupWindow;

import hk.teltafen.education.activity.PlayVideoActivity;

/**
 * Closes the course institution popup.
 */
public class PopupCloseListener implements View.OnClickListener {
    private final PopupWindow popupWindow;

    public PopupCloseListener(PlayVideoActivity activity, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
