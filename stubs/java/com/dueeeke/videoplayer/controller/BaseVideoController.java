/*
 * Stand-in for DKVideoPlayer's controller base (no registry here serves it): holds the control
 * components, passes the player's state changes to them. Only the members the app calls.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    protected final List<IControlComponent> components = new ArrayList<>();
    protected VideoView mediaPlayer;
    protected boolean enableOrientation;
    protected boolean canChangePosition = true;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView player) {
        mediaPlayer = player;
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent c : components) addControlComponent(c, false);
    }

    /** A private component is told of state changes but not added as a view. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.add(component);
        if (!isPrivate && component.getView() != null) addView(component.getView());
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : components) c.onPlayStateChanged(playState);
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : components) c.onPlayerStateChanged(playerState);
    }
}
