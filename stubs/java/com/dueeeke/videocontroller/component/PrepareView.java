/*
 * Stand-in for DKVideoPlayer's PrepareView (no registry here serves it); see ComponentView.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.ImageView;

public class PrepareView extends ComponentView {
    public PrepareView(Context context) {
        super(context);
        // The cover picture, under the app's id "thumb" (the library's layout id).
        ImageView thumb = new ImageView(context);
        thumb.setId(context.getResources().getIdentifier("thumb", "id", context.getPackageName()));
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected boolean showsIn(int state) {
        return state == 0 || state == 1;
    }
}
