/*
 * Binds comment notices into RowAdapter rows through the static bindNotice, which takes the
 * adapter as a parameter because a static method has no adapter of its own.
 */
package adapter;

import android.content.Context;

import hk.teltafen.education.http.bean.Message;
import hk.teltafen.education.http.bean.Param;

import util.DateUtils;

/**
 * The notices of comments on my posts, each with the post's picture.
 */
public class CommentAdapter2 extends RowAdapter {

    public CommentAdapter2(Context context) {
        super(context);
    }

    @Override
    public void bind(Holder holder, Object item) {
        bindNotice(this, holder, (Message) item);
    }

    /**
     * Fills avatar and nickname from the message's Param, and content and time from the message,
     * with the time formatted as yyyy-MM-dd HH:mm; a thumbnail is set only when the Param has a
     * media item.
     */
    static void bindNotice(RowAdapter adapter, Holder holder, Message m) {
        Param p = m.getParam();
        holder.set(p.getHead(), p.getNickname(), m.getContent(), DateUtils.format(m.getCreateTime(), "yyyy-MM-dd HH:mm"));
        if (p.getMediaItem() != null) {
            adapter.showThumb(holder, p.getMediaItem().getCover());
        }
    }
}
