/*
 * A plain linear layout manager for the help centre's category list; orientation and reverse order
 * go straight to LinearLayoutManager, and the activity is only stored.
 */
package ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import hk.teltafen.education.activity.HelpCenterActivity;

/**
 * Lays out the help centre's categories.
 */
public class HelpCenterLayoutManager extends LinearLayoutManager {
    public final HelpCenterActivity activity;

    public HelpCenterLayoutManager(Context context, HelpCenterActivity activity, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }
}
