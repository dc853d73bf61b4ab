package hk.teltafen.education.player.widget.controller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The controller of the video feed: no controls of its own; the page's cover is told of the
 * player's state.
 */
public class VideoListController extends BaseVideoController {

    public VideoListController(Context context) {
        super(context);
    }
}
