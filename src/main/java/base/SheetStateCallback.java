/*
 * Watches the bottom sheet of a DialogCommentFragment and dismisses the fragment once the sheet
 * reaches STATE_HIDDEN; slide offsets are ignored.
 */
package base;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import hk.teltafen.education.activity.fragment.DialogCommentFragment;

/**
 * DialogCommentFragment's sheet: dragged down out of sight, the comment sheet closes.
 */
public class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DialogCommentFragment fragment;

    public SheetStateCallback(DialogCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // The hidden state alone is not enough: the fragment's behavior, read through
        // DialogCommentFragment.getBehavior, must also be non-null.
        if (newState == BottomSheetBehavior.STATE_HIDDEN && DialogCommentFragment.getBehavior(fragment) != null) {
            // Allowing state loss lets the dismiss go through even after the fragment's state has
            // been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
