/*
 * Wraps one list row and caches its child views by id in a SparseArray, so later binds skip
 * findViewById.
 */
package hk.teltafen.education.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that finds the row's views by id and keeps them.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public CommonRecyclerViewHolder getHolder() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found is stored as null, so each later lookup for it searches the
            // row again.
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // in the caller.
        return (T) view;
    }

    public CommonRecyclerViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
