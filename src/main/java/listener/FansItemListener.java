/*
 * Row callbacks for the user's own fans list, where each item is a Fans object. A row tap opens
 * the follower's home page with the row's own type. A follow tap stores the row's layout and text
 * on the screen, then has the presenter unfollow (954) or follow (953), depending on the followed
 * flag.
 */
package listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.RowAdapter;

import hk.teltafen.education.activity.MineFansActivity;
import hk.teltafen.education.activity.UserHomepageActivity;
import hk.teltafen.education.http.bean.Fans;

/**
 * MineFansActivity's rows: a tap opens the fan's home page; the button follows the fan back (953)
 * or stops following (954), with the Fans row going along.
 */
public class FansItemListener implements RowAdapter.ItemListener {
    public final MineFansActivity activity;

    public FansItemListener(MineFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        Fans fans = (Fans) item;
        UserHomepageActivity.start(activity, fans.getFollowerId(), fans.getType(), 0);
    }

    @Override
    public void onFollowClick(int position, Object item, RelativeLayout followLayout, TextView followText) {
        Fans fans = (Fans) item;
        MineFansActivity.setFollowLayout(activity, followLayout);
        MineFansActivity.setFollowText(activity, followText);
        // The follow request always uses type 4, while the row tap passes fans.getType().
        if (fans.isFollowed()) {
            MineFansActivity.getPresenter(activity).unfollow(fans, fans.getFollowerId(), 4, 954, activity.getRequestTag());
        } else {
            MineFansActivity.getPresenter(activity).follow(fans, fans.getFollowerId(), 4, 953, activity.getRequestTag());
        }
    }
}
