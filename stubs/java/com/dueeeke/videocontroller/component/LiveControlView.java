/*
 * Stand-in for DKVideoPlayer's LiveControlView (no registry here serves it); see ComponentView.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class LiveControlView extends ComponentView {
    public LiveControlView(Context context) {
        super(context);
    }

    @Override
    protected boolean showsIn(int state) {
        return state == 3 || state == 4;
    }
}
