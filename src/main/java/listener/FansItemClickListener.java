/*
 * Row callbacks for the new-fans notice list, where each item is a Message whose Param carries the
 * fan. A row tap opens that user's home page with type 4. A follow tap first stores the row's
 * layout and text on the screen, then asks the fans data object to unfollow (954) or follow (953),
 * depending on the Param's followed flag.
 */
package listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.RowAdapter;

import hk.teltafen.education.activity.NoticeFansActivity;
import hk.teltafen.education.activity.UserHomepageActivity;
import hk.teltafen.education.http.bean.Message;
import hk.teltafen.education.http.bean.Param;

/**
 * NoticeFansActivity's rows: a tap opens the new fan's home page; the button follows the fan back
 * (953) or stops following (954), with the notice's Param going along.
 */
public class FansItemClickListener implements RowAdapter.ItemListener {
    public final NoticeFansActivity activity;

    public FansItemClickListener(NoticeFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Items are cast to Message, so this list's adapter must hold only Message objects.
        Param param = ((Message) item).getParam();
        UserHomepageActivity.start(activity, param.getUserId(), 4, 0);
    }

    @Override
    public void onFollowClick(int position, Object item, RelativeLayout followLayout, TextView followText) {
        Param param = ((Message) item).getParam();
        NoticeFansActivity.setFollowLayout(activity, followLayout);
        NoticeFansActivity.setFollowButton(activity, followText);
        if (param.isFollowed()) {
            NoticeFansActivity.getFansData(activity).unfollow(param, param.getUserId(), 4, 954, activity.getRequestTag());
        } else {
            NoticeFansActivity.getFansData(activity).follow(param, param.getUserId(), 4, 953, activity.getRequestTag());
        }
    }
}
