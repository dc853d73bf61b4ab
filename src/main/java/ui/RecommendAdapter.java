/*
 * Feeds the course tab's recommended course cards from the fragment's courses list. Each card
 * shows the course cover and name, and a tap starts the video screen for that course's id.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.PlayVideoActivity;
import hk.teltafen.education.activity.fragment.CourseFragment;
import hk.teltafen.education.http.bean.Course;
import hk.teltafen.education.widget.PileLayout;
import image.ImageLoader3;

/**
 * The course tab's recommended courses as cards; a tap opens the course.
 */
public class RecommendAdapter extends PileLayout.Adapter {
    private final CourseFragment fragment;

    public RecommendAdapter(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_course;
    }

    @Override
    public int getItemCount() {
        // The count is read from the fragment's list on every call, so the adapter holds no copy
        // and always follows what the fragment stores.
        return fragment.courses.size();
    }

    @Override
    public void bindView(View view, int position) {
        // The position indexes fragment.courses directly, so it must be below getItemCount when
        // the card is bound.
        Course course = fragment.courses.get(position);
        ImageLoader3.loadImage(course.getCover(), (ImageView) view.findViewById(R.id.iv_recommend_cover));
        ((TextView) view.findViewById(R.id.tv_recommend_name)).setText(course.getName());
    }

    @Override
    public void onItemClick(View view, int position) {
        PlayVideoActivity.start(fragment.getActivity(), fragment.courses.get(position).getId(), false);
    }
}
