/*
 * Click handler for the message detail's action button that passes the clicked view to the
 * activity's own onClick; the binding and target are only stored.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.MessageDetailActivity_ViewBinding;
import hk.teltafen.education.activity.MessageDetailActivity;

/**
 * The message detail's action button (confirm / attendance).
 */
public class ScanClickListener implements View.OnClickListener {
    public final MessageDetailActivity_ViewBinding binding;
    public final MessageDetailActivity target;

    public ScanClickListener(MessageDetailActivity_ViewBinding binding, MessageDetailActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The clicked view goes on unchanged, so the activity's handler sees the same view as a
        // direct click.
        target.onClick(view);
    }
}
