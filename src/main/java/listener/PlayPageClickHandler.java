package listener;

import android.os.Bundle;
import android.view.View;

import api.ApiCallbackList;

import hk.teltafen.education.activity.PhotoListActivity;
import hk.teltafen.education.activity.UserHomepageActivity;
import hk.teltafen.education.activity.fragment.DialogCommentFragment;
import hk.teltafen.education.activity.fragment.DialogPlayShareFragment;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.widget.OnPlayPageClickListener;

/**
 * PhotoListActivity's controls: the avatar opens the publisher's home page (or goes back to it when
 * the post was opened from there), like (1111 / 1112), comment (the comment sheet), favourite
 * (1113 / 1114), share (the share sheet; delete on one's own works) and follow the publisher (963).
 */
public class PlayPageClickHandler implements OnPlayPageClickListener {
    public final PhotoListActivity activity;

    public PlayPageClickHandler(PhotoListActivity activity) {
        this.activity = activity;
    }

    ApiCallbackList helper() {
        ApiCallbackList helper = PhotoListActivity.getHelper(activity);
        return helper != null ? helper : PhotoListActivity.setHelper(activity, new ApiCallbackList<>());
    }

    @Override
    public void onNormalClickWidget(View view, MediaItem item, int code) {
        if (item == null) {
            item = PhotoListActivity.getMediaItem(activity);
        }
        long tag = activity.getRequestTag();
        switch (code) {
            case 1:
                if (PhotoListActivity.isFromHomepage(activity) && PhotoListActivity.getHomepageUserId(activity) == item.getUserId()) {
                    activity.finish();
                } else {
                    UserHomepageActivity.start(activity, item.getUserId(), item.getRoleType(), 0);
                }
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
                        activity.commentCountView.setText(String.valueOf(commented.getMediaStat().getCommentNum()));
                    }
                });
                PhotoListActivity.setCommentFragment(activity, comments);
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
                shareArgs.putInt(DialogPlayShareFragment.KEY_SHARE_TYPE, PhotoListActivity.getFromWhere(activity) == 1 ? 1 : 0);
                shareArgs.putString(DialogPlayShareFragment.KEY_SHARE_IMG_URL, PhotoListActivity.getImageUrls(activity).get(0));
                share.setArguments(shareArgs);
                share.setDeleteListener(activity::requestMediaAction);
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
