package ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import hk.teltafen.education.activity.HelpCenterActivity;

/**
 * Lays out the entries inside one category row; the row does not scroll by itself, the list of
 * categories does.
 */
public class HelpImageLayoutManager extends LinearLayoutManager {
    public final HelpCenterActivity activity;

    public HelpImageLayoutManager(Context context, HelpCenterActivity activity, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
