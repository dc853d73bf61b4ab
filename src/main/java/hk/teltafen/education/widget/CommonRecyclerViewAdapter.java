/*
 * Keeps the items of a RecyclerView and binds rows through two hooks: subclasses give the layout
 * id for a view type and fill a CommonRecyclerViewHolder from the item at a position. setData
 * replaces the whole list and redraws everything, while appendData adds items to the end and
 * announces only the new range.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose subclasses name each row's layout and fill the row from its item.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    public final Context context;
    public final List<T> data = new ArrayList<>();

    public CommonRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setData(List<T> items) {
        data.clear();
        // A null list empties the adapter rather than failing.
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindItemHolder(CommonRecyclerViewHolder holder, T item, int position);

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecyclerViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        onBindItemHolder(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Adds the items after the ones shown. */
    public void appendData(List<T> items) {
        // A null or empty list is ignored, so no change notice goes out.
        if (items != null && !items.isEmpty()) {
            // start is the old size: with 10 items shown, appending 5 inserts positions 10 to 14.
            int start = data.size();
            data.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }
}
