package listener;

import android.os.Bundle;
import android.view.View;

import api.ApiCallbackList;

import hk.teltafen.education.activity.PlayVideoListActivity;
import hk.teltafen.education.activity.UserHomepageActivity;
import hk.teltafen.education.activity.fragment.DialogCommentFragment;
import hk.teltafen.education.activity.fragment.DialogPlayShareFragment;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.widget.OnPlayPageClickListener;

/**
 * The video feed's controls: the avatar opens the publisher's home page, like (1111 / 1112),
 * comment (the comment sheet), favourite (1113 / 1114), share (the share sheet; delete on one's own
 * works) and follow the publisher (963).
 */
public class AdapterListener implements OnPlayPageClickListener {
    public final PlayVideoListActivity activity;

    public AdapterListener(PlayVideoListActivity activity) {
        this.activity = activity;
    }

    ApiCallbackList helper() {
        if (activity.actionHelper == null) {
            activity.actionHelper = new ApiCallbackList<>();
        }
        return activity.actionHelper;
    }

    @Override
    public void onNormalClickWidget(View view, MediaItem item, int code) {
        long tag = activity.getRequestTag();
        switch (code) {
            case 1:
                UserHomepageActivity.start(activity, item.getUserId(), item.getRoleType(), 0);
                break;
            case 2:
                if (item.getMediaStat() != null) {
                    boolean liked = item.getMediaStat().isLike();
                    helper().like(item, item.getId(), !liked, liked ? 1112 : 1111, tag);
                }
                break;
            case 3:
                DialogCommentFragment comments = new DialogCommentFragment();
                Bundle args = new Bundle();
                args.putInt(DialogCommentFragment.KEY_USER_ID, item.getUserId());
                args.putInt(DialogCommentFragment.KEY_MEDIA_ID, item.getId());
                comments.setArguments(args);
                final MediaItem commented = item;
                comments.setResultListener(result -> {
                    if (result == 1 && commented.getMediaStat() != null) {
                        commented.getMediaStat().setCommentNum(commented.getMediaStat().getCommentNum() + 1);
                        activity.videoAdapter.refreshItem(activity.recyclerView, commented);
                    }
                });
                activity.commentDialog = comments;
                comments.show(activity.getSupportFragmentManager(), DialogCommentFragment.TAG);
                break;
            case 4:
                if (item.getMediaStat() != null) {
                    boolean kept = item.getMediaStat().isFavorite();
                    helper().favourite(item, item.getId(), !kept, kept ? 1114 : 1113, tag);
                }
                break;
            case 5:
                DialogPlayShareFragment share = new DialogPlayShareFragment();
                Bundle shareArgs = new Bundle();
                shareArgs.putInt(DialogPlayShareFragment.KEY_SHARE_ID, item.getId());
                shareArgs.putInt(DialogPlayShareFragment.KEY_SHARE_TYPE, activity.formWhere == 1 ? 1 : 0);
                shareArgs.putString(DialogPlayShareFragment.KEY_SHARE_IMG_URL, item.getCover());
                share.setArguments(shareArgs);
                share.setDeleteListener(activity::sendShareRequest);
                share.show(activity.getSupportFragmentManager(), DialogPlayShareFragment.TAG);
                break;
            case 6:
                helper().followPublisher(item, item.getId(), 963, tag);
                break;
            default:
                break;
        }
    }
}
