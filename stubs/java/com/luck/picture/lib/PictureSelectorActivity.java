/*
 * Stand-in for PictureSelector 2's picker screen (no registry here serves it). No gallery UI and nothing
 * canned: it answers at once with the first files (up to the max count, of the kind asked for) that the
 * test or the run provides — PictureSelector.GALLERY, else the directory named by the system property
 * "picture.selector.dir" — or RESULT_CANCELED when there are none (fewer than the minimum).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CHOOSE_MODE = "chooseMode";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_CAMERA = "camera";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra(EXTRA_CHOOSE_MODE, PictureMimeType.ofAll());
        int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        int min = Math.max(1, getIntent().getIntExtra(EXTRA_MIN, 1));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : available()) {
            if (picked.size() >= max) break;
            File file = new File(path);
            if (!file.isFile()) continue;
            String mime = PictureMimeType.fileToType(path);
            if (mode != PictureMimeType.ofAll() && PictureMimeType.getMimeType(mime) != mode) continue;
            picked.add(new LocalMedia(file.getAbsolutePath(), mime, file.length()));
        }
        if (picked.size() < min) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }

    private static List<String> available() {
        List<String> paths = new ArrayList<>(PictureSelector.GALLERY);
        String dir = System.getProperty("picture.selector.dir");
        if (paths.isEmpty() && dir != null) {
            File[] files = new File(dir).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) paths.add(f.getPath());
            }
        }
        return paths;
    }
}
