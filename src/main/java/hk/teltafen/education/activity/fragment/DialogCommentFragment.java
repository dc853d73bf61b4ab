/*
 * Runs a comment sheet for one media item. It loads pages through a presenter, flattens them into
 * a mixed list of parent comments, reply toggles and replies, and posts new comments or replies
 * from a separate input dialog. setupList wires the binders, adapter and paging and sends the
 * first load. The presenter's answers come back through onSuccess, onFailure and onError, which
 * update the list and, after a post, reset to page one and reload. The shared state is records
 * (every page loaded so far), items (what the adapter shows), pageNum and replyTarget, which
 * decides whether sendBack posts a reply or a top-level comment.
 */
package hk.teltafen.education.activity.fragment;


import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseDialogFragment;
import base.SheetStateCallback;

import binder.ChildCommentBinder;
import binder.MoreCommentBinder;
import binder.ParentCommentBinder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Evaluation;
import hk.teltafen.education.http.bean.EvaluationResponse;
import hk.teltafen.education.http.bean.MediaChildComment;
import hk.teltafen.education.http.bean.MediaComment;
import hk.teltafen.education.http.bean.MediaLoadMoreComment;
import hk.teltafen.education.http.bean.MediaParentComment;
import hk.teltafen.education.http.bean.Reply;
import hk.teltafen.education.widget.DialogCommentDialog;
import hk.teltafen.education.widget.SpacesItemDecoration;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import presenter.CommentPresenter;

import refresh.LoadMoreListener;

import util.Logger;
import util.ToastUtils;

/**
 * Bottom-sheet list of comments on one media item, with paging, top-level comments and replies.
 * Presenter calls carry a request code that onSuccess, onFail and onError match: 926 first page or
 * reload, 933 next page, 1116 new comment, 511 / 1117 reply to a parent / child comment, 927
 * from the parent reply callback. Callbacks whose tag is not this fragment's request tag are ignored.
 */
public class DialogCommentFragment extends BaseDialogFragment implements DialogCommentDialog.SendBackListener, ParentCommentBinder.ParentCommentListener, MoreCommentBinder.MoreCommentListener {
    @BindView(R.id.record_refresh)
    public SmartRefreshLayout recordRefresh;
    @BindView(R.id.rv_comment_list)
    public RecyclerView rvCommentList;
    @BindView(R.id.iv_back_img)
    public ImageView ivBackImg;
    @BindView(R.id.ll_dialog_comment)
    public LinearLayout llDialogComment;
    @BindView(R.id.no_comment)
    public TextView noComment;
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;

    public static final String TAG = DialogCommentFragment.class.getSimpleName();
    public static final String KEY_USER_ID = "USER_ID";
    public static final String KEY_MEDIA_ID = "MEDIA_ID";

    /**
     * Assigned only in onStart, and only when the sheet view is found; the close button and
     * getBehavior read it without a check.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new SheetStateCallback(this);
    public DialogCommentDialog commentDialog;
    /**
     * setupList replaces userId and mediaId with the argument values. Bundle.getInt returns 0 for
     * a missing key, so these two defaults are always overwritten.
     */
    public int userId = 747;
    public int mediaId = 4;
    /**
     * pageNum is the last page requested. Load more raises it before sending the request, a
     * failure or error on that page lowers it again, and every successful post resets it to 1.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public int sortType = 4;
    public int filterId = -1;
    public String replierName;
    public MultiTypeAdapter adapter;
    public ChildCommentBinder childBinder;
    public ParentCommentBinder parentBinder;
    public CommentPresenter presenter;
    /**
     * Set when a parent comment is tapped. It is cleared when the input dialog reports dismissal
     * or a reply request finishes; while it is set, sendBack sends a reply to this comment.
     */
    public MediaParentComment replyTarget;
    public MoreCommentBinder moreBinder;
    public List<MediaComment> items = new ArrayList<>();
    /**
     * Holds the records of every page loaded. A first-page answer replaces it with the response's
     * list and later pages are appended, so appending needs a first page to have set it already.
     */
    public List<Evaluation.Records> records;
    public ResultListener resultListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_comment, container, false);
        ButterKnife.bind(this, view);
        bindClose();
        setupList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast expects the base class to build a BottomSheetDialog. The sheet container is
        // made transparent, sized to getDialogHeight with an equal peek height, and set expanded,
        // so it opens at full size.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            params.height = getDialogHeight();
            bottomSheet.setLayoutParams(params);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(getDialogHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    private void setupList() {
        userId = getArguments().getInt(KEY_USER_ID);
        mediaId = getArguments().getInt(KEY_MEDIA_ID);
        presenter = new CommentPresenter();
        parentBinder = new ParentCommentBinder(userId);
        childBinder = new ChildCommentBinder(userId);
        moreBinder = new MoreCommentBinder();
        parentBinder.setCommentListener(this);
        moreBinder.setMoreListener(this);
        // Reply callbacks from the binders go straight to the presenter with their own request
        // codes. They carry this fragment's request tag so the callbacks below accept them.
        parentBinder.setReplyCallback((ParentCommentBinder.ParentReplyCallback) targetId -> {
            presenter.getCommentComment(targetId, sortType, 927, getRequestTag());
        });
        childBinder.setReplyCallback((repliedId, comment) -> {
            presenter.sendChildReply(repliedId, comment, sortType, 1117, getRequestTag());
        });
        adapter = new MultiTypeAdapter();
        adapter.register(MediaParentComment.class, parentBinder);
        adapter.register(MediaChildComment.class, childBinder);
        adapter.register(MediaLoadMoreComment.class, moreBinder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCommentList.addItemDecoration(new SpacesItemDecoration(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.comment_item_space)));
        rvCommentList.setLayoutManager(layoutManager);
        rvCommentList.setAdapter(adapter);
        // The first page is requested as soon as the view is created. Pull-to-refresh is switched
        // off, so load more is the only paging gesture.
        showLoading();
        presenter.loadComments(pageNum, pageSize, mediaId, sortType, filterId, 926, getRequestTag());
        recordRefresh.setEnableRefresh(false);
        // Load more increases pageNum first, so the request asks for the next page; the failure
        // and error handlers undo the increase.
        recordRefresh.setOnLoadMoreListener((LoadMoreListener) refreshLayout -> {
            pageNum += 1;
            presenter.loadComments(pageNum, pageSize, mediaId, sortType, filterId, 933, getRequestTag());
        });
    }


    /**
     * 计算对话框高度
     */
    public int getDialogHeight() {
        // 屏幕高度减去其1/4
        return getResources().getDisplayMetrics().heightPixels
                - getResources().getDisplayMetrics().heightPixels / 4;
    }

    private void bindClose() {
        ivBackImg.setOnClickListener(view -> {
            // Hides the sheet through its behavior before dismissing, which relies on onStart
            // having set bottomSheetBehavior.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            dismissAllowingStateLoss();
        });

    }

    @Override
    public void onSuccess(ResponseEvent event) {
        super.onSuccess(event);
        // super.onSuccess runs for every event, but only events carrying this fragment's tag reach
        // the request-code handling below.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 926) {
            // 评论列表返回
            hideLoading();
            EvaluationResponse response = (EvaluationResponse) event.getData();
            // A missing or empty first page turns off load more and shows the empty label instead
            // of rendering the list.
            if (response == null || response.getData() == null || response.getData().getTotal() <= 0) {
                // 显示暂无評論
                noComment.setVisibility(View.VISIBLE);
                tvCommentCount.setText(getString(R.string.comment_count_none));
                // 不许加载更多
                recordRefresh.setEnableLoadMore(false);

            } else {
                // 暂无評論消失
                noComment.setVisibility(View.GONE);
                // 显示评论总数
                int total = response.getData().getTotal();
                tvCommentCount.setText(String.format(getString(R.string.x_ping_lun), String.valueOf(total)));
                // Load more stays enabled only when the server reports more than one page, and the
                // response's record list becomes the new records.
                recordRefresh.setEnableLoadMore(response.getData().getPages() > 1);
                records = response.getData().getRecords();
                renderRecords(response.getData());
            }
        } else if (event.getRequestCode() == 933) {
            // 评论分页获取返回
            hideLoading();
            recordRefresh.finishLoadMore();
            EvaluationResponse response = (EvaluationResponse) event.getData();
            if (response == null || response.getData() == null || response.getData().getTotal() <= 0) {
                // 不许加载更多
                recordRefresh.setEnableLoadMore(false);
            } else {
                // More pages are allowed while total is greater than pageSize * pageNum: with total 25
                // and pageSize 10, page 2 gives 25 > 20 (more) and page 3 gives 25 > 30 (stop).
                recordRefresh.setEnableLoadMore(response.getData().getTotal() > pageSize * pageNum);
                // New records are appended and the whole list is rebuilt, which also closes every
                // reply toggle that was open.
                records.addAll(response.getData().getRecords());
                renderRecords(response.getData());
            }
        } else if (event.getRequestCode() == 1116) {
            // 发表评论返回
            hideLoading();
            // After a new comment, the input dialog closes, replierName is cleared and the
            // listener gets code 1. The list then reloads from page 1 under code 926, so counts
            // and order come from the server again.
            dismissCommentDialog();
            replierName = "";
            ToastUtils.show(getString(R.string.comment_reply_success));
            if (resultListener != null) {
                resultListener.onResult(1);
            }
            pageNum = 1;
            presenter.loadComments(pageNum, pageSize, mediaId, sortType, filterId, 926, getRequestTag());
        } else if (event.getRequestCode() == 511 || event.getRequestCode() == 1117) {
            // Both reply paths finish like a new comment but report code 2. They drop replyTarget
            // so the next post is a top-level comment.
            replyTarget = null;
            // 评论回复返回
            hideLoading();
            dismissCommentDialog();
            replierName = "";
            ToastUtils.show(getString(R.string.comment_replied_success));
            if (resultListener != null) {
                resultListener.onResult(2);
            }
            pageNum = 1;
            presenter.loadComments(pageNum, pageSize, mediaId, sortType, filterId, 926, getRequestTag());


        } else if (event.getRequestCode() == 927) {
            // The 927 result is not used for the list; only the loading indicator is hidden.
            hideLoading();
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Unlike onSuccess, the base handler is called only for this fragment's own events with a
        // known request code, and only after the local cleanup.
        if (event.getRequestCode() == 926) {
            hideLoading();
            super.onFailure(event);

        } else if (event.getRequestCode() == 933) {
            hideLoading();
            recordRefresh.finishLoadMore(false);
            // Undoes the increase made by load more so the next attempt asks for the same page.
            // With pageNum 2, load more sets 3, and a failure brings it back to 2.
            pageNum -= 1;
            super.onFailure(event);
        } else if (event.getRequestCode() == 1116) {
            // 发表评论返回
            hideLoading();
            // Error code 994 adds a toast before the base failure handling; other error codes get
            // only the base handling.
            if (event.getErrorCode() == 994) {
                ToastUtils.show("此账号已被限制操作");
            }
            super.onFailure(event);
        } else if (event.getRequestCode() == 511 || event.getRequestCode() == 1117) {
            replyTarget = null;
            // 评论回复返回
            hideLoading();
            if (event.getErrorCode() == 994) {
                ToastUtils.show("此账号已被限制操作");
            }
            super.onFailure(event);

        } else if (event.getRequestCode() == 927) {
            hideLoading();
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 926) {
            hideLoading();
            super.onError(event);
        } else if (event.getRequestCode() == 933) {
            hideLoading();
            recordRefresh.finishLoadMore(false);
            // This is the same rollback as in onFailure; onError adds no toast for error code 994.
            pageNum -= 1;
            super.onError(event);
        } else if (event.getRequestCode() == 1116) {
            // 发表评论返回
            hideLoading();
            super.onError(event);
        } else if (event.getRequestCode() == 511 || event.getRequestCode() == 1117) {
            replyTarget = null;
            // 评论回复返回
            hideLoading();
            super.onError(event);

        } else if (event.getRequestCode() == 927) {
            hideLoading();
            super.onError(event);
        }
    }

    public void dismissCommentDialog() {
        // Only a visible dialog is dismissed and its reference dropped; a hidden dialog keeps its
        // reference.
        if (commentDialog != null && !commentDialog.isHidden()) {
            commentDialog.dismissAllowingStateLoss();
            commentDialog = null;
        }
    }

    @OnClick(R.id.rl_dialog_comment_replier)
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_dialog_comment_replier:
                // Opens the dialog with the general hint and the current replierName. Whether
                // sendBack replies or comments depends on replyTarget at send time.
                commentDialog = new DialogCommentDialog(getActivity(), getString(R.string.comment_hint1), replierName, this);
                commentDialog.show(getActivity().getSupportFragmentManager(), DialogCommentFragment.class.getSimpleName());
                break;
        }
    }

    @Override
    public void sendBack(String content) {
        showLoading();
        // A reply goes to the tapped parent's commentator under code 511; otherwise a new comment
        // is posted on mediaId under code 1116. The loading indicator shown here stays until a
        // callback hides it.
        if (replyTarget != null) {
            presenter.replyComment(replyTarget.getCommentator(), replyTarget.getCommentatorId(), content, replyTarget.getId(), sortType, 511, getRequestTag());
        } else {
            presenter.commentMedia(mediaId, content, 1116, getRequestTag());
        }

    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Returns null until onStart has found the sheet.
     */
    public static BottomSheetBehavior getBehavior(DialogCommentFragment fragment) {
        return fragment.bottomSheetBehavior;
    }

    /**
     * Receives 1 after a new comment succeeds and 2 after a reply to a parent or child comment
     * succeeds.
     */
    public interface ResultListener {
        public void onResult(int code);
    }

    @Override
    public void onReplierDismiss(String replierName) {
        // Stores the replierName handed back on dismissal so the next dialog opens with it.
        // Clearing replyTarget means a dialog reopened from the input bar posts a top-level
        // comment.
        this.replierName = replierName;
        if (replyTarget != null) {
            replyTarget = null;
        }
    }

    @Override
    public void onParentCommentClick(MediaParentComment data) {
        // Remembers the tapped parent so sendBack replies to it, and builds the dialog hint from
        // that commentator's name.
        replyTarget = data;
        String hintTxt = String.format(getString(R.string.comment_hint2), data.getCommentator());
        commentDialog = new DialogCommentDialog(getActivity(), hintTxt, replierName, this);
        commentDialog.show(getActivity().getSupportFragmentManager(), DialogCommentFragment.class.getSimpleName());
    }

    private void renderRecords(Evaluation data) {
        // items is rebuilt from the records of every page loaded, with each parent followed by one
        // toggle row when it has replies.
        items.clear();
        List<Evaluation.Records> list = records;
        // 组合数据
        for (int i = 0; i < list.size(); i++) {
            Evaluation.Records p = list.get(i);
            MediaParentComment parent = new MediaParentComment();
            parent.setCommentator(p.getCommentator());
            parent.setCommentatorId(p.getCommentatorId());
            parent.setComments(p.getComments());
            parent.setCreateTime(p.getCreateTime());
            parent.setReplyNum(p.getReplyNum());
            parent.setTargetId(p.getTargetId());
            parent.setId(p.getId());
            parent.setCommentatorAvatar(p.getCommentatorAvatar());
            parent.setVoteNum(p.getVoteNum());
            items.add(parent);
            // 有回复时追加展开项
            List<Reply> replyList = p.getReplies();
            // Example: records A (2 replies), B (none) and C (1 reply) give the items A,
            // toggle(position 0, size 2), B, C, toggle(position 2, size 1). The stored position is
            // an index into records, not items, and every toggle starts closed.
            if (replyList != null && replyList.size() > 0) {
                MediaLoadMoreComment comment = new MediaLoadMoreComment();
                comment.setPosition(records.indexOf(p));
                comment.setOpen(false);
                comment.setSize(replyList.size());
                items.add(comment);
            }
        }
        adapter.setItems(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreClick(View view, MediaLoadMoreComment data, int position) {
        Logger.log(TAG, "-------position="+data.getPosition() + " size=" + data.getSize());
        // Closing removes the size rows just above the toggle. With A at 0, replies at 1 and 2 and
        // the toggle at 3, removing position-1 and then position-2 deletes indexes 2 and 1,
        // leaving A and the toggle. The adapter is told that 2 rows went from index 1.
        if (data.isOpen()) {
            data.setOpen(false);
            int replyCount = data.getSize();
            for (int i = 1; i <= replyCount; i++) {
                items.remove(position - i);
            }
            adapter.setItems(items);
            adapter.notifyItemRangeRemoved(position - replyCount, replyCount);
        } else {

            int p = data.getPosition();
            // Opening looks up the parent in records by the toggle's stored index. A null records
            // list, or an index past its end, leaves the row closed.
            if(records == null){
                return;
            }
            if(records.size() > p){
                Evaluation.Records r = records.get(p);
                List<Reply> replyList = r.getReplies();
                if (replyList != null && replyList.size() > 0) {
                    for (int k = 0; k < replyList.size(); k++) {
                        Reply f = replyList.get(k);
                        MediaChildComment child = new MediaChildComment();
                        child.setByReplier(f.getByReplier());
                        child.setByReplierId(f.getByReplierId());
                        child.setContent(f.getContent());
                        child.setCreateTime(f.getCreateTime());
                        child.setReplier(f.getReplier());
                        child.setReplierAvatar(f.getReplierAvatar());
                        child.setReplyNum(f.getReplyNum());
                        child.setVoteNum(f.getVoteNum());
                        child.setReplierId(f.getReplierId());
                        child.setId(f.getId());
                        child.setParentId(r.getId());
                        // Each reply is inserted at the toggle's adapter position plus k, so the
                        // replies appear in order between the parent and the toggle, which moves
                        // down by the reply count.
                        items.add(position + k, child);
                    }
                    data.setOpen(true);
                    adapter.setItems(items);
                    adapter.notifyItemRangeInserted(position, replyList.size());
                }
            }
        }

    }
}
