/*
 * Shows each Grade's name as one row and lets callers receive the tapped Grade itself rather than
 * only its position.
 */
package filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adapter.BaseListAdapter;
import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Grade;

/**
 * The entries of a course filter (grades or subjects).
 */
public class GradeFilterAdapter extends BaseListAdapter<Grade> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Grade grade);
    }

    public GradeFilterAdapter(Context context) {
        super(context, R.layout.item_grade_filter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Wraps the listener in the base adapter's two-argument listener and looks the Grade up by
        // position at tap time; null clears the base listener.
        super.setOnItemClickListener(listener == null ? null : (view, position) -> listener.onItemClick(view, position, getItem(position)));
    }

    @Override
    public void bind(Holder holder, Grade item, int position) {
        holder.<TextView>view(R.id.tv_filter_name).setText(item.getName());
    }
}
