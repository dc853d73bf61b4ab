/*
 * Shows a bottom menu whose buttons open the PictureSelector gallery for one video or for several
 * images, or just close the menu. The gallery is started from the activity with a request code, so
 * the picked media come back through that activity's onActivityResult. selectedMedia is handed to
 * the image gallery as its preselection, so pictures picked before start out selected.
 */
package hk.teltafen.education.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import hk.teltafen.education.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's publish menu: pick one video (result 300) or up to nine pictures (result 400) to
 * publish; the picked media come back to the activity under "extra_result_media".
 */
public class VideoImagePopup {
    public static final int REQUEST_VIDEO = 300;
    public static final int REQUEST_IMAGE = 400;

    public final Activity activity;
    public final List<LocalMedia> selectedMedia;
    public PopupWindow popupWindow;

    public VideoImagePopup(Activity activity, List<LocalMedia> selectedMedia) {
        this.activity = activity;
        // A null list becomes an empty one, so the image gallery always gets a list to preselect
        // from.
        this.selectedMedia = selectedMedia == null ? new ArrayList<LocalMedia>() : selectedMedia;
    }

    public void showPopup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_video_image, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        view.findViewById(R.id.popup_choose_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before the gallery opens, so it is not still showing when the
                // user returns.
                closePopupWindow();
                // Video mode takes a single item, at most one, under request code 300.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                        .selectionMode(PictureConfig.SINGLE).maxSelectNum(1).forResult(REQUEST_VIDEO);
            }
        });
        view.findViewById(R.id.popup_choose_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
                // Image mode allows up to 9 images, under request code 400.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE).maxSelectNum(9).selectionData(selectedMedia)
                        .forResult(REQUEST_IMAGE);
            }
        });
        view.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        // False before showPopup has run, while popupWindow is still null.
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Closes the menu when it is open; true: the back key goes on to the screen's own rule. */
    public boolean closePopupWindow() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
        return true;
    }
}
