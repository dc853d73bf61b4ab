/*
 * Handles a tap on one surroundings category in EnvironmentImageActivity. It clears the old
 * selection, marks this category and stores its position, splits the category's data into media,
 * shows the current tab again, and redraws the list. The adapter's context must be that activity.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.EnvironmentImageActivity;
import hk.teltafen.education.http.bean.SurroundImageCategory;

/**
 * A surroundings category: selects it and shows its pictures or videos under the current tab.
 */
public class CategoryClickListener implements View.OnClickListener {
    private final EnvironmentImageActivity.CategoryAdapter adapter;
    private final SurroundImageCategory category;
    private final int position;

    public CategoryClickListener(EnvironmentImageActivity.CategoryAdapter adapter, SurroundImageCategory category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The activity comes from the adapter's context; any other context type fails this cast
        // with a ClassCastException.
        EnvironmentImageActivity activity = (EnvironmentImageActivity) adapter.getContext();
        // Clearing comes before marking, so tapping the category already selected still leaves it
        // selected.
        EnvironmentImageActivity.clearCategorySelection(activity);
        category.setSelected(true);
        EnvironmentImageActivity.setSelectedCategoryIndex(activity, position);
        EnvironmentImageActivity.splitMedia(activity, category.getData());
        // The tab does not change; it is shown again so that it uses the media just split from
        // this category.
        EnvironmentImageActivity.showTab(activity, EnvironmentImageActivity.getCurrentTab(activity));
        adapter.notifyDataSetChanged();
    }
}
