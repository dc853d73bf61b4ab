/*
 * Backs a feed of full-page video items. onCreateViewHolder stores each holder as its view's tag,
 * and onBindViewHolder loads images and text and routes each control's taps to the listener with a
 * fixed code. bindStat draws the counts, states and follow button from the item's MediaStat.
 * refreshItem and handleCommentResponse reuse bindStat to redraw one visible page after its
 * MediaItem changes, without a full rebind.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.controller.IControlComponent;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaStat;
import hk.teltafen.education.http.bean.UserHomepageInfo;
import hk.teltafen.education.widget.OnPlayPageClickListener;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader3;

import util.DistanceUtils;

/**
 * The pages of the video feed: cover and player frame, publisher, follow button, title and the like,
 * comment, favourite and share controls (codes 1 to 6 of OnPlayPageClickListener). Each page's holder
 * is its view's tag.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * Owned by the adapter; setData and appendData copy items in, and refreshItem finds a page by
     * this list's indexOf.
     */
    public final List<MediaItem> data = new ArrayList<>();
    public OnPlayPageClickListener listener;
    /**
     * The value 1 swaps the share icon for a "more" icon and hides the share count; any other
     * value shows both as share.
     */
    public int formWhere;

    public void setFormWhere(int formWhere) {
        this.formWhere = formWhere;
    }

    public void setOnItemActionListener(OnPlayPageClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<MediaItem> list) {
        data.clear();
        appendData(list);
    }

    public void appendData(List<MediaItem> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Redraws every page, even for a null page of items.
        notifyDataSetChanged();
    }

    public MediaItem getItem(int position) {
        // Out-of-range positions give null rather than throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The tag lets code holding only the page's view get its holder.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MediaItem item = data.get(position);
        ImageLoader3.loadImage(item.getCover(), holder.cover);
        ImageLoader3.loadImage(item.getAvatar(), holder.avatar);
        holder.name.setText(item.getPublisher());
        holder.title.setText(item.getTitle());
        // Codes: 1 avatar, 2 like, 3 comment, 4 favourite, 5 share, 6 follow; the listener tells
        // the controls apart by code.
        click(holder.avatar, item, 1);
        click(holder.like, item, 2);
        click(holder.comment, item, 3);
        click(holder.favourite, item, 4);
        click(holder.share, item, 5);
        click(holder.followButton, item, 6);
        bindStat(holder, item);
    }

    void click(View view, final MediaItem item, final int code) {
        // The item is captured at bind time, so the listener gets the MediaItem bound to this
        // page.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNormalClickWidget(v, item, code);
            }
        });
    }

    /** Counts (the action's name for 0), like and favourite states, the follow button. */
    void bindStat(ViewHolder holder, MediaItem item) {
        MediaStat stat = item.getMediaStat();
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift when
        // the follow state changes.
        holder.followButton.setVisibility(stat == null || stat.isFollow() ? View.INVISIBLE : View.VISIBLE);
        holder.share.setImageResource(formWhere == 1 ? R.mipmap.ic_more_white : R.mipmap.ic_share_white);
        holder.shareNum.setVisibility(formWhere == 1 ? View.GONE : View.VISIBLE);
        // Without stats every control shows its unliked icon and its plain label, as if all counts
        // were 0.
        if (stat == null) {
            holder.like.setImageResource(R.mipmap.video_like);
            holder.favourite.setImageResource(R.mipmap.video_collect);
            holder.likeNum.setText(count(0, "点赞"));
            holder.commentNum.setText(count(0, "评论"));
            holder.favouriteNum.setText(count(0, "收藏"));
            holder.shareNum.setText(count(0, "分享"));
            return;
        }
        holder.like.setImageResource(stat.isLike() ? R.mipmap.video_liked : R.mipmap.video_like);
        holder.favourite.setImageResource(stat.isFavorite() ? R.mipmap.video_collected : R.mipmap.video_collect);
        holder.likeNum.setText(count(stat.getLikeNum(), "点赞"));
        holder.commentNum.setText(count(stat.getCommentNum(), "评论"));
        holder.favouriteNum.setText(count(stat.getFavouriteNum(), "收藏"));
        holder.shareNum.setText(count(stat.getShareNum(), "分享"));
    }

    static String count(int n, String label) {
        // A zero count shows the action's name instead of a number; e.g. count(0, "评论") gives
        // "评论", while any other n goes to DistanceUtils.formatCount.
        return n == 0 ? label : DistanceUtils.formatCount(n);
    }

    /** Shows the item's current counts and states on its page, if the page is on screen. */
    public void refreshItem(RecyclerView recyclerView, MediaItem item) {
        // Only a page currently laid out has a holder; otherwise nothing is redrawn and the new
        // values show on the next bind.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(data.indexOf(item));
        if (holder instanceof ViewHolder) {
            bindStat((ViewHolder) holder, item);
        }
    }

    /** A follow (true) or unfollow of a user made anywhere: the shown post follows it when the user is its publisher. */
    public void handleCommentResponse(ResponseEvent event, boolean followed, RecyclerView recyclerView, MediaItem current) {
        // Only a CommonBean event carries UI data; anything else leaves ui null and the method
        // does nothing.
        Object ui = event.getData() instanceof CommonBean ? ((CommonBean) event.getData()).getUiData() : null;
        // Acts only when the event's user is the publisher of the current post and that post has
        // stats; the stat is changed in place, then its page is redrawn.
        if (ui instanceof UserHomepageInfo && current != null && current.getMediaStat() != null
                && current.getUserId() == ((UserHomepageInfo) ui).getId()) {
            current.getMediaStat().setFollow(followed);
            refreshItem(recyclerView, current);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout playerContainer;
        /**
         * The cover_view layout item serves as the player's control component.
         */
        public final IControlComponent controlComponent;
        public final ImageView cover;
        public final ImageView avatar;
        public final TextView name;
        public final View followButton;
        public final TextView title;
        public final ImageView like;
        public final TextView likeNum;
        public final ImageView comment;
        public final TextView commentNum;
        public final ImageView favourite;
        public final TextView favouriteNum;
        public final ImageView share;
        public final TextView shareNum;

        public ViewHolder(View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.fl_player_container);
            controlComponent = itemView.findViewById(R.id.cover_view);
            cover = itemView.findViewById(R.id.iv_cover);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            followButton = itemView.findViewById(R.id.tv_follow);
            title = itemView.findViewById(R.id.tv_title);
            like = itemView.findViewById(R.id.iv_like);
            likeNum = itemView.findViewById(R.id.tv_like_num);
            comment = itemView.findViewById(R.id.iv_comment);
            commentNum = itemView.findViewById(R.id.tv_comment_num);
            favourite = itemView.findViewById(R.id.iv_collect);
            favouriteNum = itemView.findViewById(R.id.tv_collect_num);
            share = itemView.findViewById(R.id.iv_share);
            shareNum = itemView.findViewById(R.id.tv_share_num);
        }
    }
}
