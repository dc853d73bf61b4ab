/*
 * Fills the shared search result list with courses. request asks SearchApi for the first page of
 * courses for the keyword, and resultsOf takes the course list out of the answer for the base
 * class to show.
 */
package fragments;

import android.widget.TextView;

import adapter.BaseListAdapter;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Course;
import hk.teltafen.education.http.bean.CourseResponse;

import java.util.List;

/**
 * The search page's 课程 tab: courses whose name holds the keyword (name; speaker and institution).
 */
public class CourseSearchFragment extends SearchResultFragment<Course> {

    @Override
    public BaseListAdapter<Course> createAdapter() {
        return new BaseListAdapter<Course>(getContext(), R.layout.item_search_result) {
            // The subtitle joins speaker and institution with two spaces.
            @Override
            public void bind(Holder holder, Course item, int position) {
                ((TextView) holder.view(R.id.result_title)).setText(item.getName());
                ((TextView) holder.view(R.id.result_subtitle)).setText(item.getSpeaker() + "  " + item.getEntrName());
            }
        };
    }

    @Override
    public void request(String keyword, int requestCode) {
        // Only page 1 is asked for, so at most PAGE_SIZE (50) courses appear.
        api.searchCourses(keyword, 1, PAGE_SIZE, requestCode, getRequestTag());
    }

    @Override
    public List<Course> resultsOf(ResponseEvent event) {
        return ((CourseResponse) event.getData()).getData();
    }
}
