package listener;

import android.view.View;

import hk.teltafen.education.activity.PreviewImageActivity;

/**
 * A tap on the full-screen picture closes the preview.
 */
public class ImageClickListener implements View.OnClickListener {
    private final PreviewImageActivity activity;

    public ImageClickListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
