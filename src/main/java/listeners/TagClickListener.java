/*
 * Toggles a complaint tag on tap. The id stored as the view's tag is added to or removed from the
 * activity's selected set, and the view's selected state and text color follow.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.ComplaintActivity;

import java.util.Set;

/**
 * A complaint tag: a tap picks it or drops it again (the view's tag is the tag's id).
 */
public class TagClickListener implements View.OnClickListener {
    public final ComplaintActivity activity;

    public TagClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        Set<Integer> selected = ComplaintActivity.getSelectedTagIds(activity);
        // The view's tag must be an Integer and the view a TextView, or the casts throw.
        Integer id = (Integer) v.getTag();
        // pick is true only when the id is not yet in the set. For example, tapping tag 3 twice
        // first adds it, then removes it again.
        boolean pick = !selected.contains(id);
        if (pick) {
            selected.add(id);
        } else {
            selected.remove(id);
        }
        v.setSelected(pick);
        ((TextView) v).setTextColor(activity.getResources().getColor(pick ? R.color.complaint_tag_selected : R.color.complaint_tag_normal));
    }
}
