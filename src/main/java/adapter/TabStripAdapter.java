/*
 * Binds a strip of tabs whose text comes from nameOf, marking the tab at selectedPosition by
 * selected state and colour.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import hk.teltafen.education.R;

/**
 * A strip of named tabs (classes or teachers on their detail screens); the selected one is
 * highlighted.
 */
public abstract class TabStripAdapter<T> extends BaseListAdapter<T> {
    public int selectedPosition;

    public TabStripAdapter(Context context) {
        super(context, R.layout.item_tab);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every tab so the old one loses its highlight as the new one gains it.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public abstract String nameOf(T item);

    @Override
    public void bind(Holder holder, T item, int position) {
        TextView name = holder.view(R.id.tv_tab_name);
        name.setText(nameOf(item));
        // A selectedPosition outside the list leaves every tab unhighlighted.
        name.setSelected(position == selectedPosition);
        name.setTextColor(position == selectedPosition ? Color.parseColor("#FF5A5F") : Color.parseColor("#333333"));
    }
}
