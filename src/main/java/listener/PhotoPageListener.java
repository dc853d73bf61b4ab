/*
 * Pager listener for PhotoListActivity that moves the indicator to each settled picture. Initial
 * layout does nothing, so the indicator keeps its first setting until a page settles.
 */
package listener;

import hk.teltafen.education.activity.PhotoListActivity;
import hk.teltafen.education.player.widget.controller.ViewPagerLayoutManager;

/**
 * PhotoListActivity's pictures: the dot of the picture settled on is highlighted.
 */
public class PhotoPageListener implements ViewPagerLayoutManager.OnViewPagerListener {
    public final PhotoListActivity activity;

    public PhotoPageListener(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // isBottom is ignored; only the position matters.
        PhotoListActivity.setIndicatorPosition(activity, position);
    }
}
