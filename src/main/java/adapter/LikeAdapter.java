package adapter;

import android.content.Context;

import hk.teltafen.education.http.bean.Message;
import hk.teltafen.education.http.bean.MyLike;

/**
 * The likes my posts got (MyLike rows) or the notices of them (Message rows), each with the post's
 * picture.
 */
public class LikeAdapter extends RowAdapter {

    public LikeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(Holder holder, Object item) {
        if (item instanceof MyLike) {
            MyLike l = (MyLike) item;
            holder.set(l.avatar, l.name, "赞了你的作品", l.createTime);
            showThumb(holder, l.getMediaItem() == null ? null : l.getMediaItem().getCover());
        } else {
            CommentAdapter2.bindNotice(this, holder, (Message) item);
        }
    }
}
