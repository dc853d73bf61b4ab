/*
 * Opens PictureSelector's image gallery when the add cell of InstitutionCommentsActivity's grid is
 * tapped. The picker allows multiple selection, between 1 and the activity's maximum.
 */
package listener;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import gallery.GridImageAdapter;
import hk.teltafen.education.activity.InstitutionCommentsActivity;
import util.ImageEngine;

/**
 * The comment editor's "add" cell: opens the picker again with the pictures already chosen.
 */
public class CommentMediaListener implements GridImageAdapter.MediaListener {
    private final InstitutionCommentsActivity activity;

    public CommentMediaListener(InstitutionCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAddMedia() {
        // The media already chosen are handed over as selectionData. The picked list comes back
        // through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngine.getInstance())
                .maxSelectNum(InstitutionCommentsActivity.getMaxSelectNum(activity))
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .selectionData(InstitutionCommentsActivity.getSelectedMedia(activity))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
