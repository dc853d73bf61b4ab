/*
 * Pull to refresh on the children list asks MyChildrenActivity's presenter to load the children
 * again.
 */
package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import hk.teltafen.education.activity.MyChildrenActivity;

/**
 * Pull to refresh on MyChildrenActivity: loads the children again (498).
 */
public class ChildrenRefreshListener implements OnRefreshListener {
    public final MyChildrenActivity activity;

    public ChildrenRefreshListener(MyChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reply is tagged 498 with the activity's tag. This listener never stops the refresh
        // animation itself.
        MyChildrenActivity.getPresenter(activity).requestChildren(498, activity.getRequestTag());
    }
}
