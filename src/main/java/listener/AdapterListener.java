package listener;

import api.ApiCallbackList;

import hk.teltafen.education.activity.PlayVideoListActivity;
import hk.teltafen.education.activity.fragment.DialogCommentFragment;
import hk.teltafen.education.http.bean.MediaItem;

/**
 * The video feed's controls (see {@link PlayPageActions}); a new comment count is shown by
 * refreshing the video's row, the share sheet shows the video's cover.
 */
public class AdapterListener extends PlayPageActions<PlayVideoListActivity> {

    public AdapterListener(PlayVideoListActivity activity) {
        super(activity);
    }

    @Override
    ApiCallbackList helper() {
        if (activity.actionHelper == null) {
            activity.actionHelper = new ApiCallbackList<>();
        }
        return activity.actionHelper;
    }

    @Override
    void showCommentCount(MediaItem commented) {
        activity.videoAdapter.refreshItem(activity.recyclerView, commented);
    }

    @Override
    void keepCommentSheet(DialogCommentFragment comments) {
        activity.commentDialog = comments;
    }

    @Override
    int fromWhere() {
        return activity.formWhere;
    }

    @Override
    String shareImage(MediaItem item) {
        return item.getCover();
    }

    @Override
    void delete() {
        activity.sendShareRequest();
    }
}
