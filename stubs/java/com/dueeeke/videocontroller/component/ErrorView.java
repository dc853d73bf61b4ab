/*
 * Stand-in for DKVideoPlayer's ErrorView (no registry here serves it); see ComponentView.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends ComponentView {
    public ErrorView(Context context) {
        super(context);
    }

    @Override
    protected boolean showsIn(int state) {
        return state == -1;
    }
}
