/*
 * Stand-in for DKVideoPlayer's TitleView (no registry here serves it); see ComponentView.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.TextView;

public class TitleView extends ComponentView {
    public TitleView(Context context) {
        super(context);
        addView(titleView);
    }

    public final TextView titleView = new TextView(getContext());

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected boolean showsIn(int state) {
        return state == 3 || state == 4;
    }
}
