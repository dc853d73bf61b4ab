/*
 * Stand-in for DKVideoPlayer's control component (no registry here serves it): a view the controller
 * shows over the player and tells of state changes.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);
}
