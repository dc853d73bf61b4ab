/*
 * Takes the index chosen in the single-column options picker and uses it for two lists: the
 * display names given at construction and the editor's guardianships.
 */
package _e;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import hk.teltafen.education.activity.EditChildInfoActivity;

import java.util.List;

/**
 * The guardianship picked: its name is shown and its dictionary id becomes guardianRef.
 */
public class GuardianshipPickListener implements OnOptionsSelectListener {
    public final EditChildInfoActivity activity;
    public final List<String> names;

    public GuardianshipPickListener(EditChildInfoActivity activity, List<String> names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 indexes both names and activity.guardianships, so the two lists must hold the
        // same entries in the same order; an index past either list throws
        // IndexOutOfBoundsException.
        activity.guardianRefText.setText(names.get(options1));
        activity.guardianRef = activity.guardianships.get(options1).getId();
    }
}
