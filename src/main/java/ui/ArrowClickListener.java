/*
 * Passes each click on to CourseFragment.onViewClicked with the clicked view, so the fragment can
 * tell which view was clicked.
 */
package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.CourseFragment;
import hk.teltafen.education.activity.fragment.CourseFragment_ViewBinding;

/**
 * The course tab's "more" link (bound by CourseFragment_ViewBinding): calls onViewClicked.
 */
public class ArrowClickListener implements View.OnClickListener {
    private final CourseFragment fragment;

    /**
     * The binding argument is accepted but not kept; only the fragment is stored.
     */
    public ArrowClickListener(CourseFragment_ViewBinding binding, CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onViewClicked(v);
    }
}
