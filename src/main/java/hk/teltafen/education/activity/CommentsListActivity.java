/*
 * Shows a paged list of evaluations for the stbId taken from the intent, with pull-to-refresh and
 * load-more through a SmartRefreshLayout. onResume asks ApiPresenter for the first page while no
 * response is stored. Replies come back through onSuccess, onError and onFailure, sorted by
 * request code: 926 replaces the list, 933 appends a further page, and 927 reports a like and
 * updates likeCountView. The static accessors give the listener objects attached in onCreate
 * access to pageNum, records, presenter and likeCountView, and let them trigger requests. The
 * load-more checks compare the total with pageNum * 20, and 20 is the page size sent in
 * requestEvaluations.
 */
package hk.teltafen.education.activity;

import listeners.CommentItemListener;
import listeners.CommentsRefreshListener;

import adapters.CommentAdapter3;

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
import hk.teltafen.education.http.bean.Evaluation;
import hk.teltafen.education.http.bean.EvaluationResponse;
import hk.teltafen.education.http.bean.VoteNumResponse;
import hk.teltafen.education.widget.DividerLine;
import hk.teltafen.education.widget.SpacesItemDecoration;

import java.util.List;

import util.Logger;
import util.ToastUtils;

public class CommentsListActivity extends BaseTitleActivity {
	public static final String TAG = CommentsListActivity.class.getSimpleName();

	public ApiPresenter presenter;

	public SmartRefreshLayout refreshLayout;
	public RecyclerView recyclerView;

	public RelativeLayout contentLayout;
	public LinearLayout emptyLayout;


	public CommentAdapter3 adapter;

	/**
	 * Holds -1 when the intent has no STB_ID extra. onResume then shows the empty layout instead
	 * of sending a request.
	 */
	public int stbId;

	public List<Evaluation.Records> records;

	/**
	 * Set by every 926 success, even to null. onResume reloads only while this is null, so after a
	 * null reply or a failed first load the next resume requests again.
	 */
	public EvaluationResponse evaluationResponse;
	/**
	 * Starts at 1 and changes only through setPageNum. Both load-more checks in onSuccess read it.
	 */
	public int pageNum = 1;

	/**
	 * Set only through setLikeCountView. The 927 branch of onSuccess writes to it, so it must be
	 * assigned before a like reply arrives.
	 */
	public TextView likeCountView;

	// Accessors used by the listener classes in the listeners package
	public static TextView setLikeCountView(CommentsListActivity activity, TextView view) {
		activity.likeCountView = view;
		return view;
	}

	public static int getPageNum(CommentsListActivity activity) {
		return activity.pageNum;
	}

	public static List getRecords(CommentsListActivity activity) {
		return activity.records;
	}

	public static ApiPresenter getPresenter(CommentsListActivity activity) {
		return activity.presenter;
	}

	public static int setPageNum(CommentsListActivity activity, int pageNum) {
		activity.pageNum = pageNum;
		return pageNum;
	}

	/**
	 * Static entry point that lets outside callers reach the private requestEvaluations.
	 */
	public static void requestEvaluationsOf(CommentsListActivity activity, int page, int requestCode) {
		activity.requestEvaluations(page, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments_list);
		setTitleText("评价");
		presenter = new ApiPresenter();
		stbId = getIntent().getIntExtra("STB_ID", -1);

		contentLayout = findViewById(R.id.content_layout);
		emptyLayout = findViewById(R.id.empty_layout);

		refreshLayout = findViewById(R.id.smart_refresh_layout);
		recyclerView = findViewById(R.id.comments_recycler_view);

		DividerLine dividerLine = new DividerLine(1);
		dividerLine.setSize(2);
		dividerLine.setColor(getResources().getColor(R.color.f3));
		dividerLine.setLeftAndRightMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10),
				getResources().getDimensionPixelOffset(R.dimen.dp_10));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(dividerLine);
		recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0,
				getResources().getDimensionPixelOffset(R.dimen.dp_12)));
		adapter = new CommentAdapter3 (this);
		adapter.setCommentListener(new CommentItemListener(this));
		recyclerView.setAdapter(adapter);

		// Load-more stays off until a first-page reply shows a total larger than one page.
		refreshLayout.setOnRefreshLoadMoreListener(new CommentsRefreshListener(this));
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setEnableRefresh(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A stored response means the list is already loaded, so returning to the screen does not
		// refetch it.
		if (evaluationResponse == null){
			if (stbId != -1) {
				requestEvaluations(pageNum, 926);
			}else {
				setContentVisible(false);
			}
		}
	}

	/**
	 * Loads one page of evaluations; the request code tells the first page from further pages.
	 */
	private void requestEvaluations(int page, int requestCode) {
		showLoading();
		// The page size of 20 must match the pageNum * 20 checks in onSuccess. getRequestTag marks
		// the request so that isOwnRequest can tell its replies apart from other screens' replies.
		presenter.getEvaluationList(page, 20, stbId, 1, stbId,
				requestCode, getRequestTag());
	}

	private void setContentVisible(boolean isVisible) {
		if (isVisible) {
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}else {
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Replies tagged for other requesters are ignored.
		if (!isOwnRequest(event.getTag())){
			return;
		}
		if (event.getRequestCode() == 926){
			hideLoading();
			evaluationResponse = (EvaluationResponse)event.getData();
			refreshLayout.finishRefresh();
			if (evaluationResponse == null || evaluationResponse.getData() == null){
				Logger.log(TAG, "EvaluationResponse is null");
				setContentVisible(false);
				return;
			}
			setTitleText("评价(" + evaluationResponse.getData().getTotal() + ")");
			// Load-more is enabled while total exceeds pageNum * 20. For example, with total 45 page 2
			// gives 45 > 40, so true, and page 3 gives 45 < 60, so false.
			if (evaluationResponse.getData().getTotal() > pageNum * 20) {
				refreshLayout.setEnableLoadMore(true);
			} else {
				refreshLayout.setEnableLoadMore(false);
			}
			// The previous list is emptied before the field takes the new page's list.
			if (records != null) {
				records.clear();
			}
			records = evaluationResponse.getData().getRecords();
			if (records == null || records.size() <= 0){
				setContentVisible(false);
				return;
			}
			setContentVisible(true);
			adapter.setData(records);
			// The adapter is set again on the RecyclerView before notifying, so the view rebinds
			// against the new data.
			recyclerView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else if (event.getRequestCode() == 933){
			hideLoading();
			refreshLayout.finishLoadMore();
			EvaluationResponse moreResponse = (EvaluationResponse)event.getData();
			if (moreResponse == null || moreResponse.getData() == null){
				refreshLayout.setEnableLoadMore(false);
				return;
			}
			// The same rule as the first page: total 45 with pageNum 2 gives 45 > 40, so more can
			// load; with pageNum 3 the test fails.
			if (moreResponse.getData().getTotal() > pageNum * 20) {
				refreshLayout.setEnableLoadMore(true);
			}  else {
				refreshLayout.setEnableLoadMore(false);
			}
			List<Evaluation.Records> recordsList = moreResponse.getData().getRecords();
			adapter.appendData(recordsList);
		}else if (event.getRequestCode() == 927) {
			VoteNumResponse voteNumResponse = (VoteNumResponse) event.getData();
			// The data value is the new like count. Zero is treated as a failed like, just like a
			// null or unsuccessful reply.
			if (voteNumResponse == null || !voteNumResponse.isSuccess() || voteNumResponse.getData() == 0) {
				ToastUtils.show("点赞失败");
				return;
			}
			ToastUtils.show("点赞成功");
			Drawable drawable = getResources().getDrawable(
					R.drawable.ic_praised);

			likeCountView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			likeCountView.setText(String.valueOf(voteNumResponse.getData()));
		}
	}

	@Override
	public void onError(ResponseEvent event) {
		if (!isOwnRequest(event.getTag())){
			return;
		}
		// A failed first page marks the refresh as failed and shows the empty layout. A failed
		// further page only stops the load-more spinner. A failed like gets only the base
		// handling, with no hideLoading.
		if (event.getRequestCode() == 926){
			hideLoading();
			refreshLayout.finishRefresh(false);
			super.onError(event);
			setContentVisible(false);
		}else if (event.getRequestCode() == 933){
			hideLoading();
			refreshLayout.finishLoadMore(false);
			super.onError(event);
		}
		else if (event.getRequestCode() == 927) {
			super.onError(event);
		}
	}

	@Override
	public void onFailure(ResponseEvent event) {
		if (!isOwnRequest(event.getTag())){
			return;
		}
		// Same handling as onError, applied to failure events.
		if (event.getRequestCode() == 926){
			hideLoading();
			refreshLayout.finishRefresh(false);
			super.onFailure(event);
			setContentVisible(false);
		}else if (event.getRequestCode() == 933){
			hideLoading();
			refreshLayout.finishLoadMore(false);
			super.onFailure(event);
		}
		else if (event.getRequestCode() == 927) {
			super.onFailure(event);
		}
	}

}
