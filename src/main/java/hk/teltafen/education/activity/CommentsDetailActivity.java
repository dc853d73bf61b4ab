/*
 * Shows one comment with its pictures, an institution reply and its thread of replies, and lets
 * the user like it or post a reply. onCreate binds the views, builds the picture grid and reply
 * list, then loads the comment named by the intent extras. bindComment fills the screen after each
 * load and only then attaches the like and reply click handlers. A successfully posted reply
 * reloads the comment and raises replyCount, which both back paths return as the activity result.
 * Replying needs a user name, so a nickname dialog comes first when the account has none, and its
 * outcome arrives through the same request callbacks.
 */
package hk.teltafen.education.activity;

import listeners.CommentsLayoutManager;
import listeners.ReplyItemClickListener;
import listeners.PictureClickListener;
import listeners.CommentDialogCallback;
import listeners.NicknameTextWatcher;
import listeners.DialogCancelListener;
import listeners.NicknameConfirmListener;

import adapters.PictureGridAdapter;
import adapters.CommentReplyAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import dialog.AlertDialogCompat;

import event.ResponseEvent;

import presenter.ApiPresenter;
import presenter.CommentPresenter;
import request.DataHelper;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.adapter.FullyGridLayoutManager;
import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.CommentDetailResponse;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.InstReply;
import hk.teltafen.education.http.bean.VoteNumResponse;
import hk.teltafen.education.widget.DividerLine;
import hk.teltafen.education.widget.InstitutionCommentsDialog;

import util.DateUtils;
import util.ToastUtils;

import image.ImageLoader2;

import account.AccountManager;

public class CommentsDetailActivity extends BaseTitleActivity implements View.OnClickListener
{
    public static int TYPE_COMMENT = 1;
    /**
     * Keys for the extras read in onCreate and for the result extra set in onTitleBackClick.
     */
    public static String EXTRA_COMMENT_ID = "KEY_COMMENT_ID";
    public static String EXTRA_REPLY_NUM = "COMMENT_REPLY_NUM";
    public static String EXTRA_TYPE = "KEY_TYPE";
    public static int TYPE_REPLY = 2;
    public static int TYPE_VOTE = 3;
    public String TAG = CommentsDetailActivity.class.getSimpleName();
    public CommentReplyAdapter adapter;
    /**
     * Read from EXTRA_COMMENT_ID and reused for every reload of the comment.
     */
    public String commentId;
    /**
     * Null until the first successful load; bindComment and the like click both read it.
     */
    public CommentDetailResponse.Comment comment;
    @BindView(R.id.comment_count)
    public TextView commentCount;
    @BindView(R.id.comments_recycler_view)
    public RecyclerView commentsRecyclerView;
    public CommentPresenter commentPresenter;
    public InstitutionCommentsDialog commentDialog;
    /**
     * Read from EXTRA_TYPE, -1 when absent, and passed unchanged to both the load request and the
     * vote request.
     */
    public int commentType;
    @BindView(R.id.image_recycler)
    public RecyclerView imageRecycler;
    @BindView(R.id.iv_user_head)
    public ImageView ivUserHead;
    @BindView(R.id.ll_comment_content)
    public LinearLayout llCommentContent;
    @BindView(R.id.rl_image_layout)
    public RelativeLayout rlImageLayout;
    @BindView(R.id.rl_inst_reply)
    public RelativeLayout rlInstReply;
    /**
     * Counts only replies posted successfully during this visit. onTitleBackClick hands the count back under
     * EXTRA_REPLY_NUM.
     */
    public int replyCount;
    /**
     * Holds the name that is copied into the account's user info when the nickname request
     * succeeds.
     */
    public String nickname;
    /**
     * Error label inside the nickname dialog, null until the dialog is first built; a 602 failure
     * writes its message here.
     */
    public TextView nicknameErrorView;
    public Dialog nicknameDialog;
    public DataHelper profilePresenter;
    public PictureGridAdapter pictureAdapter;
    public ApiPresenter votePresenter;
    /**
     * The view passed to the last like click; the 927 success branch writes the new icon and count
     * into it.
     */
    public TextView voteCountView;
    @BindView(R.id.tv_comments_content)
    public TextView tvCommentsContent;
    @BindView(R.id.tv_comments_give_like_num)
    public TextView tvCommentsGiveLikeNum;
    @BindView(R.id.tv_go_comments)
    public TextView tvGoComments;
    @BindView(R.id.tv_inst_name)
    public TextView tvInstName;
    @BindView(R.id.tv_reply_content)
    public TextView tvReplyContent;
    @BindView(R.id.tv_reply_time)
    public TextView tvReplyTime;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    /**
     * Starts with no comment type, no posted replies, an empty nickname and no nickname dialog.
     */
    public CommentsDetailActivity() {
        this.commentType = -1;
        this.replyCount = 0;
        this.nickname = "";
        this.nicknameErrorView = null;
        this.nicknameDialog = null;
    }

    /**
     * Reply list with a thin divider inset by the same common horizontal margin on both sides;
     * item clicks go to ReplyItemClickListener.
     */
    private void setupReplyList() {
        DividerLine line = new DividerLine(1);
        line.setSize(2);
        line.setColor(getResources().getColor(R.color.window_background));
        line.setLeftAndRightMargin(getResources().getDimensionPixelOffset(R.dimen.common_horizontal_margin), getResources().getDimensionPixelOffset(R.dimen.common_horizontal_margin));
        CommentsLayoutManager layoutManager = new CommentsLayoutManager(this, this, 1, false);
        this.commentsRecyclerView.setLayoutManager(layoutManager);
        this.commentsRecyclerView.addItemDecoration(line);
        this.adapter = new CommentReplyAdapter(this);
        this.adapter.setItemClickListener(new ReplyItemClickListener(this));
        this.commentsRecyclerView.setAdapter(this.adapter);
    }

    /**
     * Picture grid of three columns, with 5 dp gaps converted to pixels for this screen's density.
     */
    private void setupPictureList() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, 1, false);
        this.imageRecycler.setLayoutManager(layoutManager);
        this.imageRecycler.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5.0f), false));
        this.pictureAdapter = new PictureGridAdapter(this);
        this.imageRecycler.setAdapter(this.pictureAdapter);
    }

    @Override
    public void onTitleBackClick() { // the title bar's back: returns the replies posted
        Intent intent = new Intent();
        intent.putExtra(EXTRA_REPLY_NUM, this.replyCount);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path, so either way out delivers the reply count.
        onTitleBackClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comments_give_like_num /*2131231945*/:
                // The tapped view is kept so the like reply can update it. comment is non-null
                // here because this listener is attached only in bindComment, after a comment has
                // loaded.
                this.voteCountView = (TextView) v;
                votePresenter.voteComment(this.comment.getId(), this.commentType, 927, getRequestTag());
                return;
            case R.id.tv_go_comments /*2131231985*/:
                // a nickname is required before commenting
                if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getName())) {
                    showNicknameDialog();
                    return;
                }
                this.commentDialog = new InstitutionCommentsDialog(this, "来发表你的评论吧~", new CommentDialogCallback(this));
                this.commentDialog.show(getSupportFragmentManager(), "dialog");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Binding must follow setContentView and come before both setup methods, which use the
        // bound RecyclerViews.
        ButterKnife.bind(this);
        this.commentPresenter = new CommentPresenter();
        this.votePresenter = new ApiPresenter();
        this.profilePresenter = new DataHelper();
        setTitleText("评论详情");
        this.commentId = getIntent().getStringExtra(EXTRA_COMMENT_ID);
        this.commentType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        setupPictureList();
        setupReplyList();
        // Request code 512 routes the reply to the load branch of onSuccess.
        this.commentPresenter.loadComment(this.commentId, this.
                commentType, 512, getRequestTag());
    }

    // 512: load comment, 511: post comment, 927: vote, 130: set nickname
    @Override
    public void onSuccess(ResponseEvent event) {
        // The base handler runs for every success event before the tag check, whereas the failure
        // and error paths call it only for this screen's own codes.
        super.onSuccess(event);
        if (isOwnRequest(event.getTag())) {
            if (event.getRequestCode() == 512) {
                CommentDetailResponse commentResponse = (CommentDetailResponse) event.getData();
                // A null reply or a null comment leaves the screen as it was and shows no message.
                if (commentResponse != null) {
                    this.comment = commentResponse.getData();
                    if (this.comment != null) {
                        bindComment(this.comment);
                    }
                }
            } else if (event.getRequestCode() == 511) {
                BaseResponse response = (BaseResponse) event.getData();
                // Any code other than 200 counts as a failure, even though the request itself came
                // back successfully.
                if (response.getCode() != 200)
                    ToastUtils.show("评论失败");
                else {
                    // On success the saved draft is cleared, the count handed back on exit grows
                    // by one, and the comment is reloaded so the new reply appears in the list.
                    AccountManager.getInstance().setCommentDraft("");
                    ToastUtils.show("评论成功");
                    this.replyCount++;
                    this.commentPresenter.loadComment(this.commentId, this.commentType, 512, getRequestTag());
                }
            } else if (event.getRequestCode() == 927) {
                VoteNumResponse voteNumResponse = (VoteNumResponse) event
                        .getData();
                // A zero count is treated like a failed flag, so a like that leaves the count at 0
                // shows the failure toast.
                if (voteNumResponse.getData() == 0 || !voteNumResponse
                        .isSuccess()) {
                    ToastUtils.show("点赞失败");
                    return;
                }
                ToastUtils.show("点赞成功");
                Drawable nav_up = getResources().getDrawable(R.mipmap.good_on2);
                this.voteCountView.setCompoundDrawablesWithIntrinsicBounds
                        (nav_up, null, null, null);
                this.voteCountView.setText(String.valueOf(voteNumResponse.getData()));
            }else if (event.getRequestCode() == 130) {
                // Only code 200 saves the name locally and closes the dialog; any other code
                // leaves the dialog open and shows no message.
                if(((CommonResponse)event.getData()).getCode()==200){
                    ToastUtils.show("昵称设置成功");
                    AccountManager.getInstance().getUserInfo().setName(this.nickname);
                    this.nicknameDialog.dismiss();
                }

            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (isOwnRequest(event.getTag())) {
            if (event.getRequestCode() == 512) {
                super.onFailure(event);
            } else if (event.getRequestCode() == 511) {
                ToastUtils.show("评论失败");
                super.onFailure(event);
            } else if (event.getRequestCode() == 927) {
                super.onFailure(event);
            }else if (event.getRequestCode() == 130) {
                    CommonResponse response = (CommonResponse)event.getData();
                    // Code 602 puts the server's message, prefixed with an asterisk, into the
                    // dialog's error label. Any other code does nothing, and this branch skips the
                    // base failure handler.
                    if(response.getCode()==602) {
                        nicknameErrorView.setText("*" + response.getMsg());
                        nicknameErrorView.setTextColor(getResources().getColor(R.color
                                .selector_btn_text));
                    }

            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (isOwnRequest(event.getTag())) {
            if (event.getRequestCode() == 512) {
                super.onError(event);
            } else if (event.getRequestCode() == 511) {
                // A failed reply shows its toast before the base handler runs, in both the failure
                // path and the error path.
                ToastUtils.show("评论失败");
                super.onError(event);
            } else if (event.getRequestCode() == 927) {
                super.onError(event);
            }else if (event.getRequestCode() == 130) {
                super.onError(event);
            }
        }
    }

    /**
     * Fills every header view from the loaded comment, and runs again after each successful reply.
     */
    private void bindComment(CommentDetailResponse.Comment comment) {
        InstReply instReply = comment.getInstReply();
        // The institution reply block shows only when the comment carries one.
        if (instReply == null)
            this.rlInstReply.setVisibility(8);
        else {
            this.rlInstReply.setVisibility(0);
            this.tvInstName.setText(comment.getInstSubName());
            this.tvReplyTime.setText(DateUtils.formatDate(instReply.getCreateTime()));
            this.tvReplyContent.setText(instReply.getContent());
        }
        // An empty or null avatar URL falls back to the bundled default image.
        if (TextUtils.isEmpty(comment.getCommentatorAvatar()))
            this.ivUserHead.setImageResource(R.mipmap.default_hl);
        else ImageLoader2.getInstance().load(comment.getCommentatorAvatar(), this.ivUserHead);
        this.tvUserName.setText(comment.getCommentator());
        this.tvTime.setText(DateUtils.formatDate(comment.getCreateTime()));
        this.tvCommentsContent.setText(comment.getComments());
        this.tvCommentsGiveLikeNum.setText("" + comment.getVoteNum());
        // The reply heading is reset to zero first and replaced only when replies exist; with
        // three replies it reads 评论(3). The replies come from this.comment, which is the object
        // the caller passed in.
        this.commentCount.setText("评论(0)");
        // The picture block is hidden when the list is null or empty.
        if (comment.getPictures() == null || comment.getPictures().size() <= 0) this.rlImageLayout.setVisibility(View.GONE);
        else {
            this.rlImageLayout.setVisibility(View.VISIBLE);
            this.pictureAdapter.setData(comment.getPictures());
            this.pictureAdapter.setItemClickListener(new PictureClickListener(this, comment));
            this.pictureAdapter.notifyDataSetChanged();
        }
        // Click handlers are attached only here, so taps do nothing until the first comment has
        // loaded; each reload sets the same listener again.
        this.tvGoComments.setOnClickListener(this);
        this.tvCommentsGiveLikeNum.setOnClickListener(this);
        if (this.comment.getReplies() != null && this.comment.getReplies().size() > 0) {
            this.adapter.setData(this.comment.getReplies());
            this.adapter.notifyDataSetChanged();
            this.commentCount.setText("评论(" + this.comment.getReplies().size() + ")");
        }
    }

    /**
     * Builds the nickname dialog from a custom layout and keeps both the dialog and its error
     * label in fields, so the 130 callbacks can close it or show a message.
     */
    private void  showNicknameDialog(){
        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_nickname, null);
        RelativeLayout rlCancel = v.findViewById(R.id.rl_cancel);
        RelativeLayout rlConfirm = v.findViewById(R.id.rl_confirm);
        EditText nicknameText = v.findViewById(R.id.tv_nickname);
        nicknameErrorView = v.findViewById(R.id.tv_nickname_error);
        nicknameText.addTextChangedListener(new NicknameTextWatcher(this));
        this.nicknameDialog = builder.create();
        this.nicknameDialog.show();
        // The custom view is set on the window after show, replacing the window's content.
        this.nicknameDialog.getWindow().setContentView(v);
        this.nicknameDialog.getWindow().clearFlags(131072);
        rlCancel.setOnClickListener(new DialogCancelListener(this));
        // The confirm listener receives the text field so it can read the entered name.
        rlConfirm.setOnClickListener(new NicknameConfirmListener(this, nicknameText));
    }
}
