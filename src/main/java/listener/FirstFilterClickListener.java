package listener;

import android.view.View;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * The list filter "all": both lists are shown again from page 1.
 */
public class FirstFilterClickListener implements View.OnClickListener {
    public final BlackAndWhiteListActivity activity;
    /** The list type and label this filter picks (the other filters pass theirs). */
    public final int listType;
    public final String label;

    public FirstFilterClickListener(BlackAndWhiteListActivity activity) {
        this(activity, -1, "综合");
    }

    public FirstFilterClickListener(BlackAndWhiteListActivity activity, int listType, String label) {
        this.activity = activity;
        this.listType = listType;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        activity.listType = listType;
        activity.sortOrder = label;
        activity.filterExpanded = false;
        activity.setTypeLabel(false, activity.sortOrder);
        activity.pageNo = 1;
        activity.requestList(activity.cityCode, activity.countyCode, activity.pageNo, activity.keyword, activity.listType, 921);
        activity.filterPopup.dismiss();
    }
}
