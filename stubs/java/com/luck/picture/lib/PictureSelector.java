/*
 * Stand-in for PictureSelector 2's entry point (no registry here serves it). No gallery UI: the picker
 * (PictureSelectorActivity) answers with files the test or the run provides — the paths in GALLERY, or
 * else the files of the directory named by the system property "picture.selector.dir". Only the members
 * the app calls.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Paths of the files the stand-in gallery holds (set by a test or the run); the first ones are picked. */
    public static final List<String> GALLERY = new ArrayList<>();

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    /** Previews and plays without opening a gallery first. */
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return openGallery(PictureMimeType.ofAll()).setPictureStyle(style);
    }

    /** The media the picker answered with; an empty list when the result holds none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : data.<LocalMedia>getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }
}
