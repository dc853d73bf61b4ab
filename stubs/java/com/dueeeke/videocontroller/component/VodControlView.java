/*
 * Stand-in for DKVideoPlayer's VodControlView (no registry here serves it); see ComponentView.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class VodControlView extends ComponentView {
    public VodControlView(Context context) {
        super(context);
    }

    @Override
    protected boolean showsIn(int state) {
        return state == 3 || state == 4;
    }
}
