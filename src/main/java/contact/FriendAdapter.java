package contact;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseListAdapter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AddressBookFriend;

import image.ImageLoader3;

/**
 * Friends found in the address book: avatar, name, phone and a follow button; a tap on the button
 * goes to the item click listener with the button as the view.
 */
public class FriendAdapter extends BaseListAdapter<AddressBookFriend> {

    public FriendAdapter(Context context) {
        super(context, R.layout.item_friend);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        bind(holder, data.get(position), position);
        holder.view(R.id.friend_follow).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void bind(Holder holder, AddressBookFriend item, int position) {
        ((TextView) holder.view(R.id.friend_name)).setText(item.getName());
        ((TextView) holder.view(R.id.friend_phone)).setText(item.getPhone());
        ((TextView) holder.view(R.id.friend_follow)).setText(item.isFollowed() ? "已关注" : "关注");
        ImageLoader3.loadImage(item.getAvatar(), (ImageView) holder.view(R.id.friend_avatar));
    }
}
