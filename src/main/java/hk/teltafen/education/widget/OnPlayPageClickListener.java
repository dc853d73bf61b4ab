package hk.teltafen.education.widget;

import android.view.View;

import hk.teltafen.education.http.bean.MediaItem;

/**
 * A tap on a control of a post's page: code 1 avatar, 2 like, 3 comment, 4 favourite, 5 share,
 * 6 follow; item null means the post the page shows.
 */
public interface OnPlayPageClickListener {
    void onNormalClickWidget(View view, MediaItem item, int code);
}
