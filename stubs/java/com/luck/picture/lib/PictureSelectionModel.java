/*
 * Stand-in for PictureSelector 2's option builder (no registry here serves it). The options the stand-in
 * picker acts on (kind, max count, camera) travel in the Intent; display-only options are kept and unused.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = 2;
    public ImageEngine imageEngine;
    public PictureParameterStyle style;
    public List<LocalMedia> selectionData = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) { imageEngine = engine; return this; }
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) { this.style = style; return this; }
    public PictureSelectionModel setRequestedOrientation(int orientation) { return this; }
    public PictureSelectionModel isNotPreviewDownload(boolean notDownload) { return this; }
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel maxSelectNum(int max) { maxSelectNum = max; return this; }
    public PictureSelectionModel minSelectNum(int min) { minSelectNum = min; return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel isCompress(boolean compress) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    /**
     * Ignored here, whereas the library adds a camera cell to its grid; the camera flag sent in
     * the Intent comes only from how the model was created.
     */
    public PictureSelectionModel isCamera(boolean showCamera) { return this; }
    public PictureSelectionModel isEnableCrop(boolean crop) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel isGif(boolean gif) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel cutOutQuality(int quality) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel videoMaxSecond(int seconds) { return this; }
    public PictureSelectionModel videoMinSecond(int seconds) { return this; }

    /** Media already chosen; the picker marks them again. */
    public PictureSelectionModel selectionData(List<LocalMedia> data) {
        selectionData = data == null ? new ArrayList<>() : data;
        return this;
    }

    /** Opens the picker; its answer comes back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CHOOSE_MODE, chooseMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, selectionMode == 1 ? 1 : maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Shows the picture at position of the list in the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // A null list or an out-of-range position does nothing, and one file opens in the system
        // viewer, where the library opens its own preview screen that swipes through all the
        // media.
        if (medias == null || position < 0 || position >= medias.size()) return;
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getMimeType() == null ? "image/*" : media.getMimeType());
    }

    /** Plays a video file in the system player. */
    public void externalPictureVideo(String path) {
        // The system player takes the place of the library's own video playing screen.
        view(path, "video/*");
    }

    private void view(String path, String type) {
        if (path == null) return;
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
        selector.activity.startActivity(intent);
    }
}
