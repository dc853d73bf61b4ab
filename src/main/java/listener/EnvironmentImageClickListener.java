/*
 * Opens the image preview for the institution's environment pictures, passing the whole URL list
 * and the tapped position as extras so the preview starts at that picture.
 */
package listener;

import android.content.Intent;
import android.view.View;

import adapter.EnvironmentImageAdapter;

import hk.teltafen.education.activity.InstitutionsDetailActivity;
import hk.teltafen.education.activity.PreviewImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An environment image on the institution detail: opens the image preview at that image.
 */
public class EnvironmentImageClickListener implements EnvironmentImageAdapter.OnItemClickListener {
    public final InstitutionsDetailActivity activity;
    /**
     * Stored as given; each click copies it into a new ArrayList, the type putStringArrayListExtra
     * takes.
     */
    public final List<String> urls;

    public EnvironmentImageClickListener(InstitutionsDetailActivity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putStringArrayListExtra(PreviewImageActivity.IMAGE_URL_LIST_EXTRA, new ArrayList<>(urls));
        intent.putExtra(PreviewImageActivity.CURRENT_POSITION_EXTRA, position);
        activity.startActivity(intent);
    }
}
