/*
 * Binds Reply objects to item_comment_reply rows, showing a name line, the content and a
 * yyyy-MM-dd HH:mm date. Row taps are turned into the Reply at the tapped position before they
 * reach the caller's listener.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import adapter.BaseListAdapter;
import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Reply;
import util.DateUtils;

/**
 * The replies under a comment: who answered whom, the text and the time; a tap tells the reply.
 */
public class CommentReplyAdapter extends BaseListAdapter<Reply> {

    public interface OnItemClickListener {
        void onItemClick(Reply reply);
    }

    public CommentReplyAdapter(Context context) {
        super(context, R.layout.item_comment_reply);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        // A null listener clears the base click handler instead of wrapping null; otherwise each
        // tapped position is looked up with getItem.
        setOnItemClickListener(listener == null ? null : (view, position) -> listener.onItemClick(getItem(position)));
    }

    @Override
    public void bind(Holder holder, Reply reply, int position) {
        String by = reply.getByReplier();
        // With a null or empty byReplier only the replier shows; with replier A and byReplier B
        // the line reads "A 回复 B".
        holder.<TextView>view(R.id.tv_reply_name).setText(TextUtils.isEmpty(by) ? reply.getReplier() : reply.getReplier() + " 回复 " + by);
        holder.<TextView>view(R.id.tv_reply_text).setText(reply.getContent());
        holder.<TextView>view(R.id.tv_reply_date).setText(DateUtils.format(reply.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }
}
