/*
 * Shows a course page. The first time it is visible it requests recommended courses (request code
 * 534) for the pile layout, and each 534 success then requests the course list (535) for the
 * vertical RecyclerView. Failures and errors only close the refresh state and defer to the base
 * class. Tapping a course opens PlayVideoActivity, and the more text or the arrow opens
 * OpenCourseActivity.
 */
package hk.teltafen.education.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.ProductFragment;
import ui.RecommendAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.CourseAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiClient;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.OpenCourseActivity;
import hk.teltafen.education.activity.PlayVideoActivity;
import hk.teltafen.education.http.bean.Course;
import hk.teltafen.education.http.bean.CourseResponse;
import hk.teltafen.education.widget.PileLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends ProductFragment {
    @BindView(R.id.rv_course)
    public RecyclerView courseOpenRv;
    @BindView(R.id.sfl_course)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_more)
    public TextView courseMoreTv;
    @BindView(R.id.iv_arrow)
    public ImageView arrow;
    @BindView(R.id.pl_recommend)
    public PileLayout courseRecommendPl;
    @BindView(R.id.nsv_course_content)
    public NestedScrollView courseContent;
    public ApiClient presenter;
    /**
     * Holds the recommended courses from the last non-empty 534 result; the 535 branch checks it
     * to decide whether the whole page is empty.
     */
    public List<Course> courses = new ArrayList<>();
    public CourseAdapter adapter;
    public CourseResponse response;
    public PileLayout.Adapter recommendAdapter = new RecommendAdapter(this);
    public LinearLayout emptyLayout;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_course, container, false);
        ButterKnife.bind(this, view);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        presenter = new ApiClient();
        final LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recommendLayoutManager.setStackFromEnd(false);
        //课程adapter
        adapter = new CourseAdapter(getContext());
        final LinearLayoutManager courseLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        courseOpenRv.setLayoutManager(courseLayoutManager);
        courseOpenRv.setAdapter(adapter);
        // Each course row opens the video player with the item's id and false as the flag.
        adapter.setOnItemClickListener((itemView, position, item) -> {
            PlayVideoActivity.start(getActivity(), item.getId(), false);
        });
        // Refresh and load-more are both disabled; the layout stays for the finishRefresh calls in
        // the 534 handlers.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        return view;
    }


    @OnClick({R.id.tv_more, R.id.iv_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
            case R.id.iv_arrow:
                startActivity(new Intent(getContext(), OpenCourseActivity.class));
                break;
        }
    }

    public class CourseItemHolder {

        public TextView title;
        public TextView subtitle;
        public ImageView image;
    }

    @Override
    public void onSuccess(ResponseEvent response) {
        if (!isResponseValid(response.getTag())) return;
        // A non-empty recommendation result shows the pile and the content, while an empty one
        // hides the pile but keeps its space (INVISIBLE). Either way the list request follows, so
        // the two sections load one after the other.
        if (response.getRequestCode() == 534) {
            refreshLayout.finishRefresh(true);
            this.response = (CourseResponse) response.getData();
            if (this.response != null && this.response.getData() != null && this.response.getData().size() > 0) {
                courseRecommendPl.setVisibility(View.VISIBLE);
                courseContent.setVisibility(View.VISIBLE);
                courses = this.response.getData();
                courseRecommendPl.setAdapter(recommendAdapter);
            } else {
                courseRecommendPl.setVisibility(View.INVISIBLE);
            }
            presenter.requestCourses(1, 535, getRequestTag());
        } else if (response.getRequestCode() == 535) {
            CourseResponse courseResponse = (CourseResponse) response.getData();
            if (courseResponse != null && courseResponse.getData() != null && courseResponse.getData().size() > 0) {
                List<Course> courseList = courseResponse.getData();
                adapter.setData(courseList);
                adapter.notifyDataSetChanged();
            } else if (courses.size() <= 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                courseContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent response) {
        if (!isResponseValid(response.getTag())) return;
        if (response.getRequestCode() == 534) {
            refreshLayout.finishRefresh(false);
            super.onFailure(response);
        } else if (response.getRequestCode() == 535) {
            super.onFailure(response);
        }
    }

    @Override
    public void onError(ResponseEvent response) {
        if (!isResponseValid(response.getTag())) return;
        if (response.getRequestCode() == 534) {
            refreshLayout.finishRefresh(false);
            super.onError(response);
        } else if (response.getRequestCode() == 535) {
            super.onError(response);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // response stays null until a 534 success returns a response object, so after failures,
        // errors or a null result the next visibility change sends the request again; the list
        // request uses 1 as its first argument where this one uses 0.
        if (isPageVisible() && response == null) {
            presenter.requestCourses(0, 534, getRequestTag());
        }
    }

}
