package listener;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * The list filter "black list": only the black list is shown, from page 1.
 */
public class ThirdFilterClickListener extends FirstFilterClickListener {

    public ThirdFilterClickListener(BlackAndWhiteListActivity activity) {
        super(activity, 1, "黑名单");
    }
}
