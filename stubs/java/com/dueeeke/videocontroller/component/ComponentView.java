/*
 * Stand-in for DKVideoPlayer's control components (no registry here serves them): a frame that shows
 * only in the play states it belongs to. Each component names its states.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public abstract class ComponentView extends FrameLayout implements IControlComponent {
    public int playState;

    public ComponentView(Context context) {
        super(context);
    }

    /** Whether the component shows in this play state. */
    protected abstract boolean showsIn(int playState);

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        this.playState = playState;
        setVisibility(showsIn(playState) ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
