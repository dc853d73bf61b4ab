package listeners;

import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.ComplaintActivity;

import util.ImageEngine;

/**
 * The complaint form's picture popup: take a photo, or pick pictures and videos from the album (up
 * to the maximum, the ones already picked marked); either answer comes back as
 * PictureConfig.CHOOSE_REQUEST. The popup closes in every case.
 */
public class PopupClickListener implements View.OnClickListener {
    public final ComplaintActivity activity;

    public PopupClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.camera_view) {
            PictureSelector.create(activity)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.getInstance())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (id == R.id.photo_view) {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(ImageEngine.getInstance())
                    .maxSelectNum(ComplaintActivity.getMaxImageCount(activity))
                    .selectionData(ComplaintActivity.getMediaList(activity))
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        activity.dismissPopupWindow();
    }
}
