/*
 * Binds two item kinds into RowAdapter rows and takes the follow state from each item, so fans and
 * new-fan notices can share one list.
 */
package adapter;

import android.content.Context;

import hk.teltafen.education.http.bean.Fans;
import hk.teltafen.education.http.bean.Message;
import hk.teltafen.education.http.bean.Param;

import util.DateUtils;

/**
 * My fans (Fans rows) or the notices of new fans (Message rows), each with a follow-back button.
 */
public class FansAdapter extends RowAdapter {

    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(Holder holder, Object item) {
        // Any item that is not a Fans is cast to Message, so a third type throws
        // ClassCastException.
        if (item instanceof Fans) {
            Fans f = (Fans) item;
            holder.set(f.followerAvatar, f.followerName, f.followerPersonalSignature, f.createTime);
            showFollow(holder, f.isFollowed());
        } else {
            Message m = (Message) item;
            Param p = m.getParam();
            // A notice carries the follower in its Param and shows its time as yyyy-MM-dd HH:mm,
            // while a Fans row passes createTime as it stands.
            holder.set(p.getHead(), p.getNickname(), m.getContent(), DateUtils.format(m.getCreateTime(), "yyyy-MM-dd HH:mm"));
            showFollow(holder, p.isFollowed());
        }
    }
}
