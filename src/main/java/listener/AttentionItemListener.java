package listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.RowAdapter;

import hk.teltafen.education.activity.MineAttentionActivity;
import hk.teltafen.education.activity.UserHomepageActivity;
import hk.teltafen.education.http.bean.MyAttention;

/**
 * MineAttentionActivity's rows: a tap opens the user's home page, the button unfollows the user
 * (the row position goes with the request, so the answer removes that row).
 */
public class AttentionItemListener implements RowAdapter.ItemListener {
    public final MineAttentionActivity activity;

    public AttentionItemListener(MineAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        MyAttention attention = (MyAttention) item;
        UserHomepageActivity.start(activity, attention.getObjectId(), attention.getType(), 0);
    }

    @Override
    public void onFollowClick(int position, Object item, RelativeLayout followLayout, TextView followText) {
        MyAttention attention = (MyAttention) item;
        MineAttentionActivity.getPresenter(activity).unfollow(position, attention.getObjectId(), 4, 954, activity.getRequestTag());
    }
}
