package listener;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * The list filter "white list": only the white list is shown, from page 1.
 */
public class SecondFilterClickListener extends FirstFilterClickListener {

    public SecondFilterClickListener(BlackAndWhiteListActivity activity) {
        super(activity, 0, "白名单");
    }
}
