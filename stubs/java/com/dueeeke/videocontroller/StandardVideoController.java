/*
 * Stand-in for DKVideoPlayer's standard controller (no registry here serves it). Only the members the
 * app calls, all from BaseVideoController.
 */
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {
    public StandardVideoController(Context context) {
        super(context);
    }
}
