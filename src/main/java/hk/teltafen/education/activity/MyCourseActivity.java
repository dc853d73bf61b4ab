/*
 * Lists the user's courses page by page and lets the user select courses in a manage mode and quit
 * them in one request. Code 1118 loads page 1 (on create, refresh, restart and after a delete),
 * 1119 loads the next page, and 1124 deletes the selected courses. onSuccess, onError and
 * onFailure branch on these codes after dropping events with another tag. The page field is shared
 * by these paths: refresh and restart reset it to 1, load-more raises it before the request, and
 * an error or failure on 1119 lowers it again. Manage mode is kept both in manageMode and in each
 * course's manager type, which the title button sets to 1 or 3 and the delete handler reads as
 * selected when it is 2.
 */
package hk.teltafen.education.activity;

import listener.CourseItemClickListener;

import adapter.CourseAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiClient;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Course;
import hk.teltafen.education.http.bean.MyCourseResponse;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import util.ToastUtils;

public class MyCourseActivity extends BaseTitleActivity {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_delete_course)
    public TextView tvDeleteCourse;
    @BindView(R.id.rl_delete_course)
    public RelativeLayout rlDeleteCourse;

    /**
     * page counts from 1; pageSize stays 10 and is used both in every request and in the load-more
     * check in onSuccess.
     */
    public int page = 1, pageSize = 10;
    /**
     * True while courses can be selected for deletion; refresh and load-more are turned off for
     * that time.
     */
    public boolean manageMode = false;
    public List<Course> courses;

    public CourseAdapter adapter;

    public ApiClient presenter;

    public static CourseAdapter getAdapter(MyCourseActivity activity) {
        return activity.adapter;
    }

    /**
     * Static wrapper that lets code holding the activity update the delete label through the
     * private setDeleteCount.
     */
    public static void setDeleteCount(MyCourseActivity activity, TextView view, int count) {
        activity.setDeleteCount(view, count);
    }

    private void showEmpty(boolean isShow) {
        if (isShow) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        adapter = new CourseAdapter(MyCourseActivity.this);

        presenter = new ApiClient();
        // The first page is requested before the listeners are set and the adapter is attached;
        // the reply arrives later through onSuccess.
        presenter.getMyCourses(page, pageSize, 1118, getRequestTag());

        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            presenter.getMyCourses(page, pageSize, 1118, getRequestTag());
        });
        smartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // The page is raised before the request; if it fails, onError or onFailure lowers it
            // back, so the next load-more asks for the same page.
            page++;
            presenter.getMyCourses(page, pageSize, 1119, getRequestTag());
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCourseActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CourseItemClickListener(this));
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // A failed first page ends the refresh and shows the empty view; a failed next page keeps
        // the list on screen and only ends the load-more.
        if (event.getRequestCode() == 1118) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onError(event);
            showEmpty(true);
        } else if (event.getRequestCode() == 1119) {
            page--;
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            super.onError(event);
        } else if (event.getRequestCode() == 1124) {
            hideLoading();
            super.onError(event);
        }
    }

    @Override
    public void onRightTextClick() {
        // Returns without change when there are no courses, so manage mode cannot be entered on an
        // empty list.
        if (adapter.getData() == null || adapter.getData().size()<=0)
            return;
        if (manageMode) {
            manageMode = false;
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(true);
            rlDeleteCourse.setVisibility(View.GONE);
            setRightText(getString(R.string.bc_manage),getResources().getColor(R.color.bc_title_right_text));
            // Leaving manage mode puts every course back to type 1 and hides the delete bar; the
            // other branch sets type 3 and resets the delete label to its zero-count state.
            for (Course course : adapter.getData()) {
                course.setManagerType(1);
            }
            adapter.notifyDataSetChanged();
        } else {
            manageMode = true;
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
            rlDeleteCourse.setVisibility(View.VISIBLE);
            setDeleteCount(tvDeleteCourse,0);
            setRightText(getString(R.string.bc_done),getResources().getColor(R.color.bc_title_right_text));
            for (Course course : adapter.getData()) {
                course.setManagerType(3);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rl_delete_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_delete_course:
                List<Course> data = adapter.getData();
                if (data==null|| data.size()<=0){
                    return;
                }
                int selectCount = 0;
                StringBuffer courseIds = new StringBuffer();
                // Collects the id of each course of type 2 with a comma after it; with ids 5 and 9
                // selected this builds "5,9," and the last comma is removed below to give "5,9".
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getManagerType() == 2) {
                        selectCount++;
                        courseIds.append(data.get(i).getId());
                        courseIds.append(",");
                    }
                }
                // With nothing selected no dialog appears, which also keeps deleteCharAt from
                // running on an empty buffer.
                if (selectCount <= 0) {
                    return;
                }
                courseIds.deleteCharAt(courseIds.length() - 1);

                // The first callback does nothing; the second shows loading and sends the delete
                // with code 1124.
                ToastUtils.showConfirmDialog(this,
                        true,
                        getString(R.string.bc_quit_course_message),
                        getString(R.string.bc_quit_course_confirm),
                        "",
                        () -> {
                        },
                        () -> {
                            showLoading();
                            presenter.deleteCourses(courseIds.toString(), 1124, getRequestTag());
                        });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.bc_my_course));
        setRightText(getString(R.string.bc_manage),getResources().getColor(R.color.bc_title_right_text));
        initView();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to the screen reloads page 1, which replaces any further pages that load-more
        // had appended.
        page = 1;
        presenter.getMyCourses(page, pageSize, 1118, getRequestTag());
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 1118) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            MyCourseResponse response = (MyCourseResponse) event.getData();
            // A total of 0 goes to the else branch, where the adapter gets an empty list and
            // load-more is turned off.
            if (response != null && response.getData().getTotalX()>0) {
                showEmpty(false);
                // A single page of results disables load-more; more pages enable it.
                if (response.getData().getPages() <= 1) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                courses = response.getData().getRecords();
                adapter.setData(courses);
                adapter.notifyDataSetChanged();
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                adapter.setData(new ArrayList<Course>());
                adapter.notifyDataSetChanged();
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else if (event.getRequestCode() == 1119) {
            smartRefreshLayout.finishLoadMore();
            hideLoading();
            MyCourseResponse response = (MyCourseResponse) event.getData();
            if (response != null && response.getData() != null) {
                // Compares the total with the number of rows requested so far. With pageSize 10 on
                // page 2, a total of 25 gives 25 > 20 and passes true, while a total of 15 passes
                // false.
                if (response.getData().getTotalX() > (pageSize * page)) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                List<Course> appendData = response.getData().getRecords();
                // The new records are added after the ones already shown instead of replacing
                // them.
                adapter.appendData(appendData);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else if (event.getRequestCode()==1124) {
            // A finished delete leaves manage mode the same way the title button does, then
            // reloads page 1 so the list reflects the delete.
            manageMode = false;
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(true);
            rlDeleteCourse.setVisibility(View.GONE);
            setRightText(getString(R.string.bc_manage),getResources().getColor(R.color.bc_title_right_text));
            page = 1;
            presenter.getMyCourses(page, pageSize, 1118, getRequestTag());
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 1118) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onFailure(event);
            showEmpty(true);
        } else if (event.getRequestCode() == 1119) {
            // Undoes the page++ that was made before the failed load-more request.
            page--;
            hideLoading();
            super.onFailure(event);
            smartRefreshLayout.finishLoadMore();
        } else if (event.getRequestCode() == 1124) {
            hideLoading();
            super.onFailure(event);
        }
    }

    private void setDeleteCount(TextView view, int count) {
        // A positive count shows the active colour and the count formatted into bc_delete_count;
        // zero or less shows the plain delete label in the inactive colour.
        if (count > 0) {
            view.setTextColor(getResources().getColor(R.color.bc_delete_active));
            view.setText(String.format(getString(R.string.bc_delete_count),String.valueOf(count)));
        } else {
            view.setTextColor(getResources().getColor(R.color.bc_delete_inactive));
            view.setText(getString(R.string.bc_delete));
        }
    }


}
