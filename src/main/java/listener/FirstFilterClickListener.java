package listener;

import android.view.View;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * The list filter "all": both lists are shown again from page 1.
 */
public class FirstFilterClickListener implements View.OnClickListener {
    public final BlackAndWhiteListActivity activity;

    public FirstFilterClickListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.listType = -1;
        activity.sortOrder = "综合";
        activity.filterExpanded = false;
        activity.setTypeLabel(false, activity.sortOrder);
        activity.pageNo = 1;
        activity.requestList(activity.cityCode, activity.countyCode, activity.pageNo, activity.keyword, activity.listType, 921);
        activity.filterPopup.dismiss();
    }
}
