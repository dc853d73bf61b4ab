package listener;

import android.view.View;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * The list filter "black list": only the black list is shown, from page 1.
 */
public class ThirdFilterClickListener implements View.OnClickListener {
    public final BlackAndWhiteListActivity activity;

    public ThirdFilterClickListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.listType = 1;
        activity.sortOrder = "黑名单";
        activity.filterExpanded = false;
        activity.setTypeLabel(false, activity.sortOrder);
        activity.pageNo = 1;
        activity.requestList(activity.cityCode, activity.countyCode, activity.pageNo, activity.keyword, activity.listType, 921);
        activity.filterPopup.dismiss();
    }
}
