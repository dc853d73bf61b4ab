package support;

import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.ReportActivity;

import util.ImageEngine;

/**
 * The report's picture menu: take a photo, or pick pictures from the album (up to the maximum, the
 * ones already picked marked); either answer comes back as PictureConfig.CHOOSE_REQUEST. The menu
 * closes in every case.
 */
public class PopupItemClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public PopupItemClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_card_take_photo) {
            PictureSelector.create(activity)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.getInstance())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (id == R.id.id_card_photo_album) {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngine.getInstance())
                    .maxSelectNum(ReportActivity.getMaxImageCount(activity))
                    .selectionData(ReportActivity.getSelectedImages(activity))
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        activity.dismissPopup();
    }
}
