/*
 * Follow-button handler for the address-book friends list. The tapped friend and the button view
 * are stored on the screen, then the presenter unfollows (954) or follows (953) the friend with
 * type 1, depending on the followed flag.
 */
package listener;

import android.view.View;
import android.widget.TextView;

import adapter.BaseListAdapter;

import hk.teltafen.education.activity.FindFriendsActivity;
import hk.teltafen.education.http.bean.AddressBookFriend;

/**
 * A tap on a friend's follow button: follows (953) or, when followed, unfollows (954) the friend;
 * the button shows the answer.
 */
public class FriendItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final FindFriendsActivity activity;

    public FriendItemClickListener(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The friend that setSelectedFriend returns is the one tested below, so the stored
        // selection and the request refer to the same item.
        AddressBookFriend friend = FindFriendsActivity.setSelectedFriend(activity, activity.friendAdapter.getItem(position));
        FindFriendsActivity.setFollowButton(activity, (TextView) view);
        if (friend.isFollowed()) {
            FindFriendsActivity.getPresenter(activity).unfollow(friend, friend.getId(), 1, 954, activity.getRequestTag());
        } else {
            FindFriendsActivity.getPresenter(activity).follow(friend, friend.getId(), 1, 953, activity.getRequestTag());
        }
    }
}
