/*
 * Shows one training record in an alert dialog on the fragment's activity. The title is
 * courseName, and the message is entrName, className, time and content.
 */
package support;

import androidx.appcompat.app.AlertDialog;

import hk.teltafen.education.activity.fragment.TrainingRecordsFragment;
import hk.teltafen.education.http.bean.TrainingRecordsResponse;

/**
 * A training record tapped: shows it whole.
 */
public class TrainingRecordsItemClickListener {
    public final TrainingRecordsFragment fragment;

    public TrainingRecordsItemClickListener(TrainingRecordsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This class implements no listener interface, so its caller invokes this method directly with
     * the record.
     */
    public void onItemClick(TrainingRecordsResponse.TrainingRecord record) {
        // requireActivity throws when the fragment is detached, so call this only while the
        // fragment is attached.
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(record.courseName)
                .setMessage(record.entrName + " " + record.className + "\n" + record.time + "\n\n" + record.content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
