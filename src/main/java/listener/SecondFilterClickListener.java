package listener;

import android.view.View;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * The list filter "white list": only the white list is shown, from page 1.
 */
public class SecondFilterClickListener implements View.OnClickListener {
    public final BlackAndWhiteListActivity activity;

    public SecondFilterClickListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.listType = 0;
        activity.sortOrder = "白名单";
        activity.filterExpanded = false;
        activity.setTypeLabel(false, activity.sortOrder);
        activity.pageNo = 1;
        activity.requestList(activity.cityCode, activity.countyCode, activity.pageNo, activity.keyword, activity.listType, 921);
        activity.filterPopup.dismiss();
    }
}
