/*
 * Binds the toggle row under a comment that has replies. Its label comes from the item's open flag
 * and reply count. A tap hands the item and its current adapter position to the listener, which
 * decides what opening or closing does.
 */
package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaLoadMoreComment;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The row under a comment with replies: shows or hides them.
 */
public class MoreCommentBinder extends ItemViewBinder<MediaLoadMoreComment, MoreCommentBinder.Holder> {

    public interface MoreCommentListener {
        void onLoadMoreClick(View view, MediaLoadMoreComment data, int position);
    }

    public MoreCommentListener moreListener;

    public void setMoreListener(MoreCommentListener moreListener) {
        this.moreListener = moreListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_comment_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final Holder holder, @NonNull final MediaLoadMoreComment item) {
        // Closed with getSize() 3, the label reads 展开3条回复; open, it reads 收起回复 whatever the count.
        holder.more.setText(item.isOpen() ? "收起回复" : "展开" + item.getSize() + "条回复");
        holder.itemView.setOnClickListener(v -> {
            if (moreListener != null) {
                // getPosition is asked at click time rather than captured at bind, so it stays
                // right after rows above have been inserted or removed.
                moreListener.onLoadMoreClick(v, item, getPosition(holder));
                // The label is worked out again after the listener returns, so a listener that
                // flips isOpen on the item updates the row without a rebind; with no listener the
                // tap does nothing and the label stays.
                holder.more.setText(item.isOpen() ? "收起回复" : "展开" + item.getSize() + "条回复");
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView more;

        public Holder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.tv_more);
        }
    }
}
