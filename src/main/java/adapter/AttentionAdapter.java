/*
 * Binds each MyAttention to a shared RowAdapter row, showing avatar, name, signature and follow
 * time, and always passes true to showFollow.
 */
package adapter;

import android.content.Context;

import hk.teltafen.education.http.bean.MyAttention;

/**
 * The users I follow, each with an unfollow button.
 */
public class AttentionAdapter extends RowAdapter {

    public AttentionAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(Holder holder, Object item) {
        // Items must be MyAttention; any other type throws ClassCastException here.
        MyAttention a = (MyAttention) item;
        holder.set(a.objectAvatar, a.objectName, a.objectPersonalSignature, a.createTime);
        showFollow(holder, true);
    }
}
