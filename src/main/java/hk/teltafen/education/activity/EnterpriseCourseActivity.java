/*
 * Lists the courses of one enterprise, whose id comes from the intent under enterIdKey and
 * defaults to -1. onResume asks for the first page of 20 only while no response is stored, so
 * coming back to the screen does not reload. Replies with code 541 replace the adapter data or
 * show the empty view, and replies with 542 append to it. Each reply also ends the refresh or
 * load-more animation. Tapping a course opens PlayVideoActivity with that course's id.
 */
package hk.teltafen.education.activity;

import _e.RefreshListener3;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.CourseAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiClient;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Course;
import hk.teltafen.education.http.bean.MyCourseResponse;

import java.util.List;

public class EnterpriseCourseActivity extends BaseTitleActivity {

    /**
     * Intent extra key for the enterprise id; a missing extra leaves -1, which is then sent as the
     * id.
     */
    public static String enterIdKey = "KEY_ENTER_ID";
    public int enterId = -1;

    @BindView(R.id.edu_enterprise_course_rv)
    public RecyclerView enterpriseCourseRv;
    @BindView(R.id.edu_enterprise_course_srl)
    public SmartRefreshLayout enterpriseCourseSrl;
    public LinearLayout emptyView;

    public ApiClient courseRequest;
    public CourseAdapter courseAdapter;

    /**
     * Filter value passed to every course request; it stays -1 because nothing in this class
     * changes it.
     */
    public int courseType = -1;

    /**
     * Last first-page response. Once a 541 reply stores a non-null value, onResume stops
     * requesting.
     */
    public MyCourseResponse courseResponse;

    /**
     * Second filter value passed with every request, also left at -1.
     */
    public int courseStatus = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_course);
        // Binding must follow setContentView so the two annotated views are set before they are
        // configured below.
        ButterKnife.bind(this);
        setTitleText("教学课程");

        enterId = getIntent().getIntExtra(enterIdKey, -1);
        emptyView = findViewById(R.id.empty_view);
        courseRequest = new ApiClient();
        courseAdapter = new CourseAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        enterpriseCourseRv.setLayoutManager(layoutManager);
        enterpriseCourseRv.setAdapter(courseAdapter);
        // Pull-to-refresh and load-more gestures both go to RefreshListener3, which is given this
        // activity.
        enterpriseCourseSrl.setOnRefreshLoadMoreListener(new RefreshListener3(this));
        // Opens playback for the tapped course's id, with false as the third argument.
        courseAdapter.setOnItemClickListener((view, position, courseBean) -> PlayVideoActivity.start(this, courseBean.getId(), false));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (courseResponse == null) {
            requestCourses(enterId, 1);
        }
    }

    @Override
    public void onSuccess(ResponseEvent requestEvent) {
        if(!isOwnRequest(requestEvent.getTag())) return;
        // A first-page reply replaces the adapter data. An empty record list shows the empty view
        // and hides the list.
        if (requestEvent.getRequestCode() == 541) {
            enterpriseCourseSrl.finishRefresh(true);
            courseResponse = (MyCourseResponse) requestEvent.getData();
            if (courseResponse != null && courseResponse.getData() != null) {
                if (courseResponse.getData().getRecords().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    enterpriseCourseRv.setVisibility(View.VISIBLE);
                    List<Course> courseBeans = courseResponse.getData().getRecords();
                    // A page shorter than the 20 requested is the last one, so load-more is disabled.
                    // For example, 13 records trigger it and 20 do not.
                    if (courseBeans.size() < 20) {
                        enterpriseCourseSrl.setEnableLoadMore(false);
                    }
                    courseAdapter.setData(courseBeans);
                    courseAdapter.notifyDataSetChanged();
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    enterpriseCourseRv.setVisibility(View.GONE);
                }
            }
        }else if (requestEvent.getRequestCode() == 542) {
            // A later page is appended only when it has records; an empty page leaves load-more
            // enabled.
            enterpriseCourseSrl.finishLoadMore(true);
            MyCourseResponse response = (MyCourseResponse) requestEvent.getData();
            if (response != null && response.getData() != null && response.getData().getRecords().size() > 0) {
                List<Course> courseBeans = response.getData().getRecords();
                if (courseBeans.size() < 20) {
                    enterpriseCourseSrl.setEnableLoadMore(false);
                }
                courseAdapter.appendData(courseBeans);
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent requestEvent) {
        if(!isOwnRequest(requestEvent.getTag())) return;
        // Failures end only the animation that matches the request code, passing false, before the
        // base handler runs.
        if (requestEvent.getRequestCode() == 541) {
            enterpriseCourseSrl.finishRefresh(false);
            super.onFailure(requestEvent);
        }else if (requestEvent.getRequestCode() == 542) {
            enterpriseCourseSrl.finishLoadMore(false);
            super.onFailure(requestEvent);
        }
    }

    @Override
    public void onError(ResponseEvent requestEvent) {
        if(!isOwnRequest(requestEvent.getTag())) return;
        // Errors follow the same split as failures, so a stuck refresh or load-more indicator is
        // always ended for own codes.
        if (requestEvent.getRequestCode() == 541) {
            enterpriseCourseSrl.finishRefresh(false);
            super.onError(requestEvent);
        }else if (requestEvent.getRequestCode() == 542) {
            enterpriseCourseSrl.finishLoadMore(false);
            super.onError(requestEvent);
        }
    }

    /**
     * Page 1 uses code 541 and any other page uses 542, for example page 3 gives 542. The page
     * size is fixed at 20, matching the end-of-list check in onSuccess.
     */
    private void requestCourses(int enterId, int pageNum) {
        courseRequest.getEnterpriseCourses(enterId, courseType, courseStatus, pageNum, 20, pageNum == 1 ? 541 : 542, getRequestTag());
    }

}
