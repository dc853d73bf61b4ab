/*
 * Stand-in for DKVideoPlayer's CompleteView (no registry here serves it); see ComponentView.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class CompleteView extends ComponentView {
    public CompleteView(Context context) {
        super(context);
    }

    @Override
    protected boolean showsIn(int state) {
        return state == 5;
    }
}
