/*
 * Shows a share dialog for one content item and, when the share type argument is 1, a delete row
 * as well. onCreateView reads the item id, fallback image URL and share type from the arguments.
 * Each of the four share rows sends a share-item request with channel 1 to 4 under request code
 * 1115, tagged with this fragment's request tag. When the response arrives in onSuccess,
 * shareMedia hands the link to a sender and closes the dialog. Delete closes the dialog, asks for
 * confirmation, and only then calls the registered OnDeleteListener.
 */
package hk.teltafen.education.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.ResponseEvent;

import api.ListPager;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaItemOneResponse;

import util.ToastUtils;
import util.Logger;

import share.ShareSender;
import share.WxShareSender;

/**
 * 分享dialog
 */

public class DialogPlayShareFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = DialogPlayShareFragment.class.getSimpleName();

    /**
     * Argument keys read in onCreateView. getArguments() is used there without a null check, so
     * the caller must always set an arguments Bundle.
     */
    public static final String KEY_SHARE_ID = "SHARE_ID";
    public static final String KEY_SHARE_IMG_URL = "SHARE_IMG_URL";
    public static final String KEY_SHARE_TYPE = "SHARE_TYPE";

    @BindView(R.id.ll_qq)
    public LinearLayout llQq;
    @BindView(R.id.ll_qq_zone)
    public LinearLayout llQqZone;
    @BindView(R.id.ll_wx)
    public LinearLayout llWx;
    @BindView(R.id.ll_wx_zone)
    public LinearLayout llWxZone;
    @BindView(R.id.ll_delete_layout)
    public LinearLayout llDeleteLayout;
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Set from the arguments in onCreateView. shareId is sent with every share request, and
     * shareImgUrl is the fallback thumbnail when the item has no URLs.
     */
    public int shareId;
    public String shareImgUrl;
    public ListPager shareApi;
    /**
     * A value of 0 hides the delete row and 1 shows it; any other value leaves the visibility
     * defined in the layout.
     */
    public int shareType = 0;
    /**
     * May stay null. The confirm callback checks it before calling it.
     */
    public OnDeleteListener deleteListener;

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set here in onCreate, before the dialog is built, for it to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.MyDialog);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_play_share_layout, container, false);
        ButterKnife.bind(this, view);
        // Recreated on each view creation; onClick needs it before any share row can be tapped.
        shareApi = new ListPager();
        shareId = getArguments().getInt(KEY_SHARE_ID);
        shareType = getArguments().getInt(KEY_SHARE_TYPE);
        shareImgUrl = getArguments().getString(KEY_SHARE_IMG_URL);
        Logger.log(TAG, "imgUrl=" + shareImgUrl);

        if (shareType == 0) {
            llDeleteLayout.setVisibility(View.GONE);
        } else if (shareType == 1) {
            llDeleteLayout.setVisibility(View.VISIBLE);
        }

        llQq.setOnClickListener(this);
        llQqZone.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llWxZone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        return view;
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Only events whose tag passes isOwnRequest are handled, and requests from this dialog
        // carry getRequestTag(), so replies meant for other screens are ignored.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // 1115 is the request code onClick uses for every share-item request.
        if (event.getRequestCode() == 1115) {
            MediaItemOneResponse response = (MediaItemOneResponse) event.getData();
            // A missing response or missing item shows the not-shareable notice and closes the
            // dialog without sharing.
            if (response == null || response.getData() == null) {
                ToastUtils.show("该内容暂不支持分享!");
                dismissAllowingStateLoss();
            } else {
                // The channel is taken from the response's share type, not from the row that was
                // tapped.
                shareMedia(response.getShareType(), response.getData());
            }
        }
    }

    /**
     * Returns early with a notice when the share URL is empty. Channels 1 and 2 use ShareSender
     * with arguments in the order (title, desc, url, logo). Channels 3 and 4 use WxShareSender
     * with the order (url, logo, title, desc). Any other channel sends nothing but still closes
     * the dialog.
     */
    private void shareMedia(int shareMedia, MediaItem data) {
        String url = data.getShareUrl();
        Logger.log(TAG, "shareUrl=" + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("该内容暂不支持分享!");
            dismissAllowingStateLoss();
            return;
        }
        String title = data.getTitle();
        // The description is the publisher text followed by a fixed suffix. For example, publisher
        // P gives P followed by the suffix.
        String desc = data.getPublisher() + "发布了内容，一起来看看!";
        // The first entry of the item's URL list is used as the share thumbnail; when the list is
        // empty, the image URL passed in the arguments is used instead.
        String logo = data.getUrl().isEmpty() ? shareImgUrl : data.getUrl().get(0);
        if (shareMedia == 1) {
            new ShareSender(getActivity()).share(shareMedia, title, desc, url, logo);
        } else if (shareMedia == 2) {
            new ShareSender(getActivity()).share(shareMedia, title, desc, url, logo);
        } else if (shareMedia == 3) {
            new WxShareSender(getActivity()).share(shareMedia, url, logo, title, desc);
        } else if (shareMedia == 4) {
            new WxShareSender(getActivity()).share(shareMedia, url, logo, title, desc);
        }
        // The dialog closes once the send has been started, whatever the channel.
        dismissAllowingStateLoss();
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 1115) {
            // The dialog closes before the base class handles the failure; the error path below
            // does the same.
            dismissAllowingStateLoss();
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 1115) {
            dismissAllowingStateLoss();
            super.onError(event);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows map to channels: ll_qq is 1, ll_qq_zone is 2, ll_wx is 3 and ll_wx_zone is 4. All
        // of them share the single request code 1115.
        switch (v.getId()) {
            case R.id.ll_qq:
                shareApi.requestShareItem(1, shareId, 1115, getRequestTag());
                break;
            case R.id.ll_qq_zone:
                shareApi.requestShareItem(2, shareId, 1115, getRequestTag());
                break;
            case R.id.ll_wx:
                shareApi.requestShareItem(3, shareId, 1115, getRequestTag());
                break;
            case R.id.ll_wx_zone:
                shareApi.requestShareItem(4, shareId, 1115, getRequestTag());
                break;
            case R.id.ll_delete:
                // The share dialog closes before the confirmation appears. The first callback does
                // nothing; only the second one runs the delete listener.
                dismissAllowingStateLoss();
                ToastUtils.showConfirmDialog(getContext(), true, "是否确认删除该内容?", getString(R.string.ok), "", () -> {
                }, () -> {
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    }
                });
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Implemented by the host, which is called only after the user confirms deletion.
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
