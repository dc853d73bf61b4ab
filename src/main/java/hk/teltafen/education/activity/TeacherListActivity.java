/*
 * Shows a paged list of teachers for the stb id passed in the intent, 20 per page, with
 * pull-to-refresh and load-more handled by a TeacherRefreshListener built around this activity.
 * onCreate checks the id and wires up the list, while onResume sends the first request (925) only
 * while no reply to it has been stored. Replies are filtered by tag and routed by request code:
 * 925 replaces the list and sets the title count, 930 appends to the adapter, and a failed or
 * errored 930 steps page back by one.
 */
package hk.teltafen.education.activity;

import listener.TeacherItemListener;
import listener.TeacherRefreshListener;

import adapter.TeacherAdapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.ApiPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Teacher;
import hk.teltafen.education.http.bean.TeacherResponse;
import hk.teltafen.education.http.bean.VoteNumResponse;
import hk.teltafen.education.widget.SpacesItemDecoration;

import java.util.List;

import util.Logger;
import util.ToastUtils;

public class TeacherListActivity extends BaseTitleActivity {
    public static final String TAG = TeacherListActivity.class.getSimpleName();

    public RelativeLayout contentLayout;
    public LinearLayout emptyLayout;
    public TextView voteButton;
    public ApiPresenter requestHelper;
    public SmartRefreshLayout refreshLayout;
    public TeacherAdapter teacherAdapter;
    public RecyclerView teacherListView;
    public int stbId;
    /**
     * Non-null once any 925 reply has been stored, even one without data; onResume uses this to
     * load the first page only once.
     */
    public TeacherResponse teacherResponse;
    public List<Teacher> teachers;
    /**
     * The page last requested, starting at 1, with 20 teachers per page.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        setTitleText("教师");
        requestHelper = new ApiPresenter();
        initView();

        // A missing extra gives -1, which shows the empty layout and returns before the list and
        // refresh listener are set up.
        stbId = getIntent().getIntExtra("STB_ID", -1);
        if (stbId == -1) {
            setContentVisible(false);
            return;
        } else {
            setContentVisible(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teacherListView.setLayoutManager(linearLayoutManager);
        // Only a bottom spacing of the normal size dimension is added between rows.
        teacherListView.addItemDecoration(new SpacesItemDecoration(0, 0, 0,
                getResources().getDimensionPixelOffset(R.dimen.size_normal)));

        teacherAdapter = new TeacherAdapter(this);
        teacherAdapter.setOnItemClickListener(new TeacherItemListener(this));
        teacherListView.setAdapter(teacherAdapter);


        // One listener receives both refresh and load-more; load-more starts off until a 925 reply
        // shows more than one page.
        refreshLayout.setOnRefreshLoadMoreListener(new TeacherRefreshListener(this));

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failed or errored 925 leaves teacherResponse null, so returning to the screen retries
        // the first page; after any successful reply it does not.
        if (teacherResponse == null) {
            if (stbId != -1) {
                requestTeachers(page, 925);
            } else {
                setContentVisible(false);
            }
        }
    }

    private void initView() {
        contentLayout = findViewById(R.id.activity_teacher_content_layout);
        emptyLayout = findViewById(R.id.activity_teacher_empty_layout);
        refreshLayout = findViewById(R.id.activity_teacher_refresh);
        teacherListView = findViewById(R.id.activity_teacher_recycleview);
    }

    private void setContentVisible(boolean visible) {
        if (visible) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 925) {  //获取教师列表
            // Pairs with showLoading in requestTeachers; each 925 and 930 callback path hides it.
            hideLoading();
            teacherResponse = (TeacherResponse) event.getData();
            refreshLayout.finishRefresh();
            if (teacherResponse == null || teacherResponse.getData() == null) {
                Logger.log(TAG, "ClassResponse is null");
                setContentVisible(false);
                return;
            }
            // The title shows the server's total, not the number of rows loaded.
            setTitleText("教师(" + teacherResponse.getData().getTotal() + ")");
            // With page 1, a total of 45 gives 45 > 20 and allows more; a total of 7 does not, nor
            // does a total of exactly 20.
            if (teacherResponse.getData().getTotal() > page * 20) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }

            // Empties the previous list object before the field points at the new records.
            if (teachers != null) {
                teachers.clear();
            }
            teachers = teacherResponse.getData().getRecords();
            if (teachers != null && teachers.size() > 0) {
                setContentVisible(true);
                teacherAdapter.setData(teachers);
                teacherListView.setAdapter(teacherAdapter);
                teacherAdapter.notifyDataSetChanged();
            } else {
                setContentVisible(false);
            }
        } else if (event.getRequestCode() == 930) { //刷新教师列表
            hideLoading();
            refreshLayout.finishLoadMore();
            // A local variable shadows the field, so load-more replies leave the stored first-page
            // response unchanged.
            TeacherResponse teacherResponse = (TeacherResponse) event.getData();
            if (teacherResponse == null || teacherResponse.getData() == null) {
                refreshLayout.setEnableLoadMore(false);
                return;
            }

            if (teacherResponse.getData().getTotal() > page * 20) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            List<Teacher> teachers;
            teachers = teacherResponse.getData().getRecords();
            // Appended to the adapter only; the teachers field still holds the first page.
            teacherAdapter.appendData(teachers);
        } else if (event.getRequestCode() == 915) { //点赞
            VoteNumResponse voteNumResponse = (VoteNumResponse) event.getData();
            // A zero count or an unsuccessful response shows a failure toast.
            if (voteNumResponse.getData() == 0 || !voteNumResponse.isSuccess()) {
                Logger.log(TAG, "VoteNumResponse is null");
                ToastUtils.show("点赞失败");
                return;
            }
            ToastUtils.show("点赞成功");
            Drawable drawable = getResources().getDrawable(R.mipmap.class_vote_selected);
            voteButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            voteButton.setText(String.valueOf(voteNumResponse.getData()));
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 925) {//获取教师列表
            hideLoading();
            refreshLayout.finishRefresh(false);
            super.onFailure(event);
            setContentVisible(false);
        } else if (event.getRequestCode() == 930) { //刷新列表
            // Steps page back by one, so the page counter matches the last page that loaded.
            page--;
            hideLoading();
            refreshLayout.finishLoadMore(false);
            super.onFailure(event);
        } else if (event.getRequestCode() == 915) {//点赞
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 925) {//获取教师列表
            hideLoading();
            refreshLayout.finishRefresh(false);
            super.onError(event);
            setContentVisible(false);
        } else if (event.getRequestCode() == 930) { //刷新列表
            page--;
            hideLoading();
            refreshLayout.finishLoadMore(false);
            super.onError(event);
        } else if (event.getRequestCode() == 915) {//点赞
            super.onError(event);
        }
    }

    /**
     * The page parameter shadows the field. Each call shows the loading indicator, and every 925
     * and 930 callback path hides it again.
     */
    private void requestTeachers(int page, int requestID) {
        showLoading();
        requestHelper.getTeacherList(stbId, page, 20, requestID, getRequestTag());
    }
}
