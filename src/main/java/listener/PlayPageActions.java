package listener;

import android.os.Bundle;
import android.view.View;

import api.ApiCallbackList;

import hk.teltafen.education.activity.BaseActivity;
import hk.teltafen.education.activity.UserHomepageActivity;
import hk.teltafen.education.activity.fragment.DialogCommentFragment;
import hk.teltafen.education.activity.fragment.DialogPlayShareFragment;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.widget.OnPlayPageClickListener;

/**
 * A post's controls on a play page: the avatar opens the publisher's home page, like (1111 / 1112),
 * comment (the comment sheet), favourite (1113 / 1114), share (the share sheet; delete on one's own
 * works) and follow the publisher (963). The screen supplies its helper, its sheets and what it shows.
 */
public abstract class PlayPageActions<A extends BaseActivity> implements OnPlayPageClickListener {
    public final A activity;

    public PlayPageActions(A activity) {
        this.activity = activity;
    }

    /** The screen's like / favourite / follow requester, made on first use. */
    abstract ApiCallbackList helper();

    /** The post got one more comment: show the new count. */
    abstract void showCommentCount(MediaItem commented);

    /** Keeps the comment sheet on the screen (it hands it the results of picking media). */
    abstract void keepCommentSheet(DialogCommentFragment comments);

    /** 1 when the screen was opened from a user's home page. */
    abstract int fromWhere();

    abstract String shareImage(MediaItem item);

    /** Deleting one's own post from the share sheet. */
    abstract void delete();

    void openPublisher(MediaItem item) {
        UserHomepageActivity.start(activity, item.getUserId(), item.getRoleType(), 0);
    }

    @Override
    public void onNormalClickWidget(View view, MediaItem item, int code) {
        long tag = activity.getRequestTag();
        switch (code) {
            case 1:
                openPublisher(item);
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
                        showCommentCount(commented);
                    }
                });
                keepCommentSheet(comments);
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
                shareArgs.putInt(DialogPlayShareFragment.KEY_SHARE_TYPE, fromWhere() == 1 ? 1 : 0);
                shareArgs.putString(DialogPlayShareFragment.KEY_SHARE_IMG_URL, shareImage(item));
                share.setArguments(shareArgs);
                share.setDeleteListener(this::delete);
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
