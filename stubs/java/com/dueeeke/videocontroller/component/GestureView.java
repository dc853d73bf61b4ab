/*
 * Stand-in for DKVideoPlayer's GestureView (no registry here serves it); see ComponentView.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends ComponentView {
    public GestureView(Context context) {
        super(context);
    }

    @Override
    protected boolean showsIn(int state) {
        return state == 3 || state == 4;
    }
}
