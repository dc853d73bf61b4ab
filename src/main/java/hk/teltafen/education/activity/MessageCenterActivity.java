/*
 * Shows a message-center screen that fetches a list of notice categories through MessageApi and
 * fills five rows from it. onResume starts the fetch only while no response is stored, and
 * onActivityResult fetches again when a result for REQUEST_CODE comes back with RESULT_OK.
 * onSuccess, onError and onFailure first drop events whose tag belongs to another screen, then act
 * only on request code 959, the code every fetch here uses. No row gets a click listener until a
 * successful response has built one from its matching Notice.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.CenterNoticeClickListener;
import listener.NotifyClickListener;
import listener.CommentClickListener;
import listener.FollowClickListener2;
import listener.LikeClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.ResponseEvent;

import api.MessageApi;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Notice;
import hk.teltafen.education.http.bean.NoticeResponse;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseTitleActivity {

    @BindView(R.id.rl_an)
    public RelativeLayout rlAn;
    @BindView(R.id.iv_head_pic)
    public ImageView ivHeadPic;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_arrows_right)
    public ImageView ivArrowsRight;
    @BindView(R.id.tv_red_dot)
    public ImageView tvRedDot;
    @BindView(R.id.rl_notice)
    public RelativeLayout rlNotice;
    @BindView(R.id.tv_notice_num)
    public TextView tvNoticeNum;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;
    @BindView(R.id.tv_comment_num)
    public TextView tvCommentNum;
    @BindView(R.id.rl_fans)
    public RelativeLayout rlFans;
    @BindView(R.id.tv_fans_num)
    public TextView tvFansNum;
    @BindView(R.id.rl_get_like)
    public RelativeLayout rlGetLike;
    @BindView(R.id.tv_get_like_num)
    public TextView tvGetLikeNum;

    /**
     * Created in onCreate; both request sites run later in the lifecycle and rely on it being
     * non-null.
     */
    public MessageApi presenter;
    /**
     * Last notice response; once non-null it stops onResume from fetching again on later resumes.
     */
    public NoticeResponse noticeResponse;
    /**
     * Replaced by the response's list on each success, not appended to.
     */
    public List<Notice> notices = new ArrayList<>();
    /**
     * Request code that onActivityResult compares against; only a result for this code with
     * RESULT_OK triggers a new fetch.
     */
    public final static int REQUEST_CODE = 0x04D2;

    @Override
    public void onError(ResponseEvent event) {
        // Request events for other screens arrive here too, so the tag check keeps them from
        // touching this screen.
        if (!isOwnRequest(event.getTag())) return;

        // Only errors of the notice request reach the base class handling; other codes are
        // ignored.
        if (event.getRequestCode() == 959) super.onError(event);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;

        if (event.getRequestCode() == 959) {
            noticeResponse = (NoticeResponse) event.getData();
            if (null != noticeResponse) {
                notices = noticeResponse.getData();
                // An empty list leaves the rows and the account's unread count as they were.
                if (notices != null && notices.size() > 0) {
                    // Sums unread across every notice, including codes that match no row: ax with
                    // 2, notify with 3 and an unlisted code with 1 give 6.
                    int unread = 0;
                    for (int i = 0; i < notices.size(); i++) {
                        unread += notices.get(i).getUnreadNum();
                        final Notice notice = notices.get(i);
                        // Each known code drives one row; if the list holds a code twice, the
                        // later notice overwrites that row's views and listener.
                        if (notice.getCode().equals("ax")) {
                            // This row shows only a dot, not a number, hidden when the count is
                            // zero.
                            tvRedDot.setVisibility(notice.getUnreadNum() == 0 ? View.GONE : View.VISIBLE);
                            tvName.setText(notice.getName());
                            rlAn.setOnClickListener(new CenterNoticeClickListener(this, notice));
                        } else if (notice.getCode().equals("notify")) {
                            tvNoticeNum.setVisibility(notice.getUnreadNum() == 0 ? View.GONE : View.VISIBLE);
                            // Concatenation turns the count into text; the badge hides at zero but
                            // its text is still updated.
                            tvNoticeNum.setText(notice.getUnreadNum() + "");
                            rlNotice.setOnClickListener(new NotifyClickListener(this, notice));
                        } else if (notice.getCode().equals("comments")) {
                            tvCommentNum.setVisibility(notice.getUnreadNum() == 0 ? View.GONE : View.VISIBLE);
                            tvCommentNum.setText(notice.getUnreadNum() + "");
                            rlComment.setOnClickListener(new CommentClickListener(this, notice));
                        } else if (notice.getCode().equals("follow")) {
                            tvFansNum.setVisibility(notice.getUnreadNum() == 0 ? View.GONE : View.VISIBLE);
                            tvFansNum.setText(notice.getUnreadNum() + "");
                            rlFans.setOnClickListener(new FollowClickListener2(this, notice));
                        } else if (notice.getCode().equals("like")) {
                            tvGetLikeNum.setVisibility(notice.getUnreadNum() == 0 ? View.GONE : View.VISIBLE);
                            tvGetLikeNum.setText(notice.getUnreadNum() + "");
                            rlGetLike.setOnClickListener(new LikeClickListener(this, notice));
                        }
                    }
                    // Stores the total even when no notice matched a row.
                    AccountManager.getInstance().setUnreadCount(unread);
                }
            }
        }


    }

    @Override
    public void onFailure(ResponseEvent event) {

        if (!isOwnRequest(event.getTag())) return;

        if (event.getRequestCode() == 959) super.onFailure(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Fetches on every matching result, without the stored-response check onResume
            // applies.
            presenter.requestNotices(959, getRequestTag());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window.
        setContentView(R.layout.activity_message_center);
        setTitleText("消息中心");
        ButterKnife.bind(this);

        presenter = new MessageApi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A success whose data is null leaves this null, so the next resume asks again.
        if (noticeResponse == null) {
            presenter.requestNotices(959, getRequestTag());
        }
    }

}
