/*
 * Picks a camera preview or picture size that suits the default display's aspect ratio, from the
 * sizes the Camera.Parameters report. Both public methods run the same scan. The screen's long
 * side over its short side becomes the target ratio, and sizes whose width/height exactly equals
 * 16:9 or 4:3 outrank all others. Within the winning group the closest ratio wins, larger area
 * breaks ties, and a replacement must fit within the screen's pixel area. When nothing is chosen,
 * the parameters' current size is returned.
 */
package com.cjt2325.cameralibrary.util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

public class CameraResolutionUtils {
    private static final String TAG = "CameraResolutionUtils";
    /**
     * Matched with List.contains, i.e. Float.equals, so a size counts only if its float ratio
     * equals one of these exactly; 1920x1080 yields the same float as 16f/9.
     */
    private static final List<Float> COMMON_ASPECT_RATIOS = Arrays.asList(16f / 9, 4f / 3);

    public static Camera.Size getBestPreviewSize(Camera.Parameters parameters, Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        // Long side over short side keeps the target at or above 1 in either orientation; a
        // 1080x2340 screen gives about 2.1667.
        float screenRatio = calculateAspectRatio(Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));

        Camera.Size bestSize = null;
        float bestRatioDiff = Float.MAX_VALUE;
        int bestArea = 0;
        // Becomes true once a common-ratio size is seen; from then on only common-ratio sizes can
        // replace the pick, and non-common ones are skipped.
        boolean foundAspectRatio = false;

        // Find ideal or akin size
        for (Camera.Size currentSize : parameters.getSupportedPreviewSizes()) {
            int currWidth = currentSize.width;
            int currHeight = currentSize.height;
            int currArea = currWidth * currHeight;
            float ratio = calculateAspectRatio(currWidth, currHeight);
            float ratioDiff = Math.abs(ratio - screenRatio);

            // Worked example for the 2.1667 screen with sizes 1280x720, 1440x1080, 2000x1000 in
            // that order: 1280x720 is common and taken (diff 0.389), 1440x1080 is common but its
            // diff 0.833 is not smaller, and 2000x1000 is not common so it is skipped, giving
            // 1280x720.
            boolean isCommonRatio = COMMON_ASPECT_RATIOS.contains(ratio);
            // The first common-ratio size replaces any earlier non-common pick and is taken
            // without the screen-area check.
            if (isCommonRatio && !foundAspectRatio) {
                // Prefer common ratios
                bestRatioDiff = ratioDiff;
                bestArea = currArea;
                foundAspectRatio = true;
                bestSize = currentSize;
            } else if (isCommonRatio == foundAspectRatio && (ratioDiff < bestRatioDiff || (ratioDiff == bestRatioDiff && currArea > bestArea))) {
                // Choose size with smaller ratio diff, or same ratio diff but larger area
                if (currArea <= screenWidth * screenHeight) {  // Ensure it doesn't exceed screen area
                    bestRatioDiff = ratioDiff;
                    bestArea = currArea;
                    bestSize = currentSize;
                }
            }
        }

        // Reached when the size list is empty, or when no common-ratio size appears and every
        // other size exceeds the screen area.
        if (bestSize == null) {
            Log.w(TAG, "No suitable preview size found. Using default size.");
            bestSize = parameters.getPreviewSize();
        }
        return bestSize;
    }

    private static float calculateAspectRatio(int width, int height) {
        // Float division, so a zero height yields infinity or NaN instead of throwing.
        return (float) width / height;
    }

    /**
     * Same selection as getBestPreviewSize, applied to the supported picture sizes and falling
     * back to the current picture size.
     */
    public static Camera.Size getBestPictureSize(Camera.Parameters parameters, Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        float screenRatio = calculateAspectRatio(Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));

        Camera.Size bestSize = null;
        float bestRatioDiff = Float.MAX_VALUE;
        int bestArea = 0;
        boolean foundAspectRatio = false;

        // Find ideal or akin size
        for (Camera.Size currentSize : parameters.getSupportedPictureSizes()) {
            int currWidth = currentSize.width;
            int currHeight = currentSize.height;
            int currArea = currWidth * currHeight;
            float ratio = calculateAspectRatio(currWidth, currHeight);
            float ratioDiff = Math.abs(ratio - screenRatio);

            boolean isCommonRatio = COMMON_ASPECT_RATIOS.contains(ratio);
            if (isCommonRatio && !foundAspectRatio) {
                // Prefer common ratios
                bestRatioDiff = ratioDiff;
                bestArea = currArea;
                foundAspectRatio = true;
                bestSize = currentSize;
            } else if (isCommonRatio == foundAspectRatio && (ratioDiff < bestRatioDiff || (ratioDiff == bestRatioDiff && currArea > bestArea))) {
                // Choose size with smaller ratio diff, or same ratio diff but larger area
                if (currArea <= screenWidth * screenHeight) {  // Ensure it doesn't exceed screen area
                    bestRatioDiff = ratioDiff;
                    bestArea = currArea;
                    bestSize = currentSize;
                }
            }
        }

        if (bestSize == null) {
            Log.w(TAG, "No suitable picture size found. Using default size.");
            bestSize = parameters.getPictureSize();
        }
        return bestSize;
    }
}
