/*
 * Shows a paged list of open courses that can be narrowed by a grade and a subject picked from a
 * drop-down popup. onCreate sets up the list, the refresh layout and course taps. Each onResume
 * reloads page 1 with the current filter ids and fetches the grade and subject lists again.
 * Results come back through onSuccess, onError and onFailure, which skip events whose tag
 * isOwnRequest rejects and then branch on request code: 536 replaces the list, 537 appends a page,
 * 538 stores grades and 539 stores subjects. Picking a popup entry stores its id and asks for page
 * 1 again.
 */
package hk.teltafen.education.activity;

import listener.CourseRefreshListener;
import listener.FilterCloseListener;

import filter.GradeFilterAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.CourseAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiClient;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonGradeAndCourseResponse;
import hk.teltafen.education.http.bean.Course;
import hk.teltafen.education.http.bean.Grade;
import hk.teltafen.education.http.bean.MyCourseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课展示页面
 */
public class OpenCourseActivity extends BaseTitleActivity {
    @BindView(R.id.open_course_rv)
    public RecyclerView openCourseRv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.choose_grade_tv)
    public TextView chooseGradeTv;
    @BindView(R.id.choose_grade_iv)
    public ImageView chooseGradeIv;
    @BindView(R.id.choose_grade_ll)
    public LinearLayout chooseGradeLl;
    @BindView(R.id.choose_subject_tv)
    public TextView chooseSubjectTv;
    @BindView(R.id.choose_subject_iv)
    public ImageView chooseSubjectIv;
    @BindView(R.id.choose_subject_ll)
    public LinearLayout chooseSubjectLl;

    /**
     * Created in onCreate and shared by every request this screen makes, so any request must come
     * after onCreate has run.
     */
    public ApiClient httpClient;
    public CourseAdapter courseAdapter;
    /**
     * One field serves both filters: each showFilterPopup call replaces it, and clicks and picks
     * act only on the latest instance.
     */
    public PopupWindow gradePopup;
    public LinearLayout emptyView;
    /**
     * Starts at -1 until the user picks an entry; the three ids are passed unchanged to every
     * requestCourses call, and nothing in this class changes organId.
     */
    public int selectedGradeId=-1;
    public int selectedSubjectId=-1;
    public int organId =-1;
    /**
     * Replaced as a whole only by a non-empty 538 response. A popup built before that response
     * arrives gets the initial empty list.
     */
    public List<Grade> gradeList=new ArrayList<>();
    public List<Grade> subjectList=new ArrayList<>();
    /**
     * These two values are only compared with each other to choose which list and which label a
     * popup works on, so they just need to differ.
     */
    public int gradeFilterType=444;
    public int subjectFilterType=555;
    public boolean filterChanged=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_course_activity);
        ButterKnife.bind(this);
        // Looked up by hand rather than bound; onSuccess shows either it or the course list, never
        // both.
        emptyView=findViewById(R.id.emptyView);
        setTitleText("公开课");
        httpClient = new ApiClient();
        // 设置数据列表
        courseAdapter = new CourseAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        openCourseRv.setLayoutManager(layoutManager);
        openCourseRv.setAdapter(courseAdapter);
        // 刷新和加载事件
        refreshLayout.setOnRefreshLoadMoreListener(new CourseRefreshListener(this));
        // A tapped course opens PlayVideoActivity with that course's id; the false flag is passed
        // through as is.
        courseAdapter.setOnItemClickListener((view, position, data) -> {
            PlayVideoActivity.start(this,data.getId(),false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        requestCourses(organId, selectedGradeId,selectedSubjectId, 1);
        // 请求年级和科目信息
        httpClient.requestGrades(538, getRequestTag());
        httpClient.requestSubjects(539, getRequestTag());
    }

    @OnClick({R.id.choose_grade_tv, R.id.choose_grade_iv, R.id.choose_grade_ll, R.id.choose_subject_tv, R.id.choose_subject_iv, R.id.choose_subject_ll})
    public void onViewClicked(View view) {
        // The text, arrow and container of one header share a branch. Both labels go back to
        // normal weight, a new popup is built, and the tapped label is made bold only when that
        // popup is not already showing.
        switch (view.getId()) {
            case R.id.choose_grade_tv:
            case R.id.choose_grade_iv:
            case R.id.choose_grade_ll:
                chooseGradeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                chooseSubjectTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                showFilterPopup(gradeFilterType);
                if (gradePopup != null) {
                    // Switches on focus just before display, replacing the false set in
                    // showFilterPopup, so the popup takes input focus while shown.
                    gradePopup.setFocusable(true);
                    //判断PopWindow是否显示了
                    if (!gradePopup.isShowing()) {
                        //最后在主页面上显示
                        gradePopup.showAsDropDown(chooseGradeLl);
                        //选中标题加粗
                        chooseGradeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
                break;
            case R.id.choose_subject_tv:
            case R.id.choose_subject_iv:
            case R.id.choose_subject_ll:
                chooseGradeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                chooseSubjectTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The subject branch mirrors the grade branch: it reuses gradePopup and anchors it
                // under chooseGradeLl.
                showFilterPopup(subjectFilterType);
                if (gradePopup != null) {
                    gradePopup.setFocusable(true);
                    //判断PopWindow是否显示了
                    if (!gradePopup.isShowing()) {
                        //最后在主页面上显示
                        gradePopup.showAsDropDown(chooseGradeLl);
                        //选中标题加粗
                        chooseSubjectTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
                break;
        }
    }

    /**
     * Builds a new popup on every call and fills its adapter from gradeList or subjectList at that
     * moment, so a later reassignment of either list does not reach a popup already built.
     */
    private void showFilterPopup(int filterType) {
        //显示popWindow初始化View
        View contentView = LayoutInflater.from(this).inflate(R.layout.grade_filter_rv, null);
        //初始化视图控件
        RecyclerView gradeRv=contentView.findViewById(R.id.filter_rv);
        View closeV=contentView.findViewById(R.id.close_v);
        LinearLayoutManager layoutMgr = new LinearLayoutManager(this);
        layoutMgr.setOrientation(RecyclerView.VERTICAL);
        gradeRv.setLayoutManager(layoutMgr);
        GradeFilterAdapter filterAdapter=new GradeFilterAdapter(this);
        if(filterType==gradeFilterType){
            filterAdapter.setData(gradeList);
        }else if(filterType==subjectFilterType){
            filterAdapter.setData(subjectList);
        }
        // A pick stores the chosen id and label for its own filter, closes the popup and requests
        // page 1 with both ids, so the two filters combine. Example: with grade 3 already chosen,
        // picking subject 7 calls requestCourses(organId, 3, 7, 1).
        filterAdapter.setOnItemClickListener((view, position, data) -> {
            filterChanged=true;
            if(filterType==gradeFilterType){
                chooseGradeTv.setText(data.getName());
                gradePopup.dismiss();
                selectedGradeId=data.getId();
                // Removes the bold set when the popup opened and turns the label black to mark a
                // chosen value.
                chooseGradeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                chooseGradeTv.setTextColor(getResources().getColor(R.color.colorBlack));
            }else if(filterType==subjectFilterType){
                chooseSubjectTv.setText(data.getName());
                gradePopup.dismiss();
                selectedSubjectId=data.getId();
                chooseSubjectTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                chooseSubjectTv.setTextColor(getResources().getColor(R.color.colorBlack));
            }
            requestCourses(organId, selectedGradeId, selectedSubjectId, 1);
        });
        gradeRv.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
        //创建显示popWindow
        gradePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示的View
        gradePopup.setContentView(contentView);
        gradePopup.setOutsideTouchable(true);
        // Left unfocusable here; onViewClicked turns focus on just before showing the popup.
        gradePopup.setFocusable(false);
        closeV.setOnClickListener(new FilterCloseListener(this));
    }


    @Override
    public void onSuccess(ResponseEvent response) {
        if (!isOwnRequest(response.getTag())) {
            return;
        }
        // 536 is the page-1 response from requestCourses, and its records replace whatever the
        // adapter held.
        if (536 == response.getRequestCode()) {
            // 刷新数据
            refreshLayout.finishRefresh(true);
            MyCourseResponse resp = (MyCourseResponse) response.getData();
            if (resp != null) {
                // 我的课程列表
                if (resp.getData() != null) {
                    if (resp.getData().getRecords().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        openCourseRv.setVisibility(View.VISIBLE);
                        List<Course> courses = resp.getData().getRecords();
                        // Load-more is turned back on for every fresh page 1 and turned off when
                        // fewer than the page size of 20 records arrive. Example: 20 records keep
                        // it on, while 13 mean there is no further page.
                        refreshLayout.setEnableLoadMore(true);
                        if (courses.size() < 20) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        courseAdapter.setData(courses);
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the empty view and hides the list; the adapter
                        // keeps its previous data.
                        emptyView.setVisibility(View.VISIBLE);
                        openCourseRv.setVisibility(View.GONE);
                    }
                }
            }
        } else if (537 == response.getRequestCode()) {
            // 加载更多
            refreshLayout.finishLoadMore(true);
            MyCourseResponse resp = (MyCourseResponse) response.getData();
            if (resp != null) {
                if (resp.getData() != null) {
                    if (resp.getData().getRecords().size() > 0) {
                        List<Course> courses = resp.getData().getRecords();
                        if (courses.size() < 20) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        courseAdapter.appendData(courses);
                    }
                }
            }
        }else if(538==response.getRequestCode()){
            CommonGradeAndCourseResponse resp = (CommonGradeAndCourseResponse) response.getData();
            if (resp != null) {
                if (resp.getData() != null) {
                    if (resp.getData().size() > 0) {
                        // Only a non-empty answer replaces the stored grades, so an empty or null
                        // response keeps the older list.
                        gradeList=resp.getData();
                    }
                }
            }
        }else if(539==response.getRequestCode()){
            CommonGradeAndCourseResponse resp = (CommonGradeAndCourseResponse) response.getData();
            if (resp != null) {
                if (resp.getData() != null) {
                    if (resp.getData().size() > 0) {
                        // Same rule for subjects: only a non-empty 539 answer replaces the stored
                        // list.
                        subjectList=resp.getData();
                    }
                }
            }
        }
    }

    @Override
    public void onError(ResponseEvent obj) {
        if (!isOwnRequest(obj.getTag())) {
            return;
        }
        if (536 == obj.getRequestCode()) {
            refreshLayout.finishRefresh(false);
            super.onError(obj);
        } else if (537 == obj.getRequestCode()) {
            refreshLayout.finishLoadMore(false);
            super.onError(obj);
        }else if (538 == obj.getRequestCode()) {
            super.onError(obj);
        }else if (539 == obj.getRequestCode()) {
            super.onError(obj);
        }
    }

    /**
     * The page size is fixed at 20, the same number the < 20 checks in onSuccess use. Page 1 is
     * sent with code 536 and any other page with 537, so page 3, for example, comes back as 537
     * and is appended.
     */
    private void requestCourses(int organId , int grade,int subject, int page) {
        httpClient.requestOpenCourses(organId , grade,subject, page, 20, (page == 1 ? 536 : 537), getRequestTag());
    }

    @Override
    public void onFailure(ResponseEvent obj) {
        if (!isOwnRequest(obj.getTag())) {
            return;
        }
        if (536 == obj.getRequestCode()) {
            refreshLayout.finishRefresh(false);
            super.onFailure(obj);
        } else if (537 == obj.getRequestCode()) {
            refreshLayout.finishLoadMore(false);
            super.onFailure(obj);
        }else if (538 == obj.getRequestCode()) {
            super.onFailure(obj);
        }else if (539 == obj.getRequestCode()) {
            super.onFailure(obj);
        }
    }
}
