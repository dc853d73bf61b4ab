package listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hk.teltafen.education.activity.SpecialIssueActivity;

/** A picture deleted in the preview: it leaves the post's pictures ("position" of the broadcast). */
public class DeleteReceiver extends BroadcastReceiver {
    public final SpecialIssueActivity activity;

    public DeleteReceiver(SpecialIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int position = intent.getIntExtra("position", -1);
        SpecialIssueActivity.getImageAdapter(activity).remove(position);
    }
}
