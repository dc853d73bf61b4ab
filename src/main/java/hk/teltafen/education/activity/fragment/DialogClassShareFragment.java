/*
 * Shows a bottom-style dialog with four share rows and a cancel row, using a share link, image
 * link, title and description taken from its arguments. onCreateView binds the views, copies the
 * four argument strings into fields and makes this fragment the click listener for every row.
 * onClick then passes those fields to one of two sender classes with a per-row code and closes the
 * dialog shortly after. The cancel row closes it at once.
 */
package hk.teltafen.education.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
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

import hk.teltafen.education.R;

import share.ShareSender;
import share.WxShareSender;

public class DialogClassShareFragment extends BaseDialogFragment implements View.OnClickListener{

    @BindView(R.id.ll_qq)
    public LinearLayout llQq;
    @BindView(R.id.ll_qq_zone)
    public LinearLayout llQqZone;
    @BindView(R.id.ll_wx)
    public LinearLayout llWx;
    @BindView(R.id.ll_wx_zone)
    public LinearLayout llWxZone;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;


    public static final String TAG = DialogClassShareFragment.class.getSimpleName();

    /**
     * These are the argument keys read in onCreateView. The caller puts all four strings into the
     * Bundle before showing the dialog; any key left out gives a null field, which is handed to
     * the sender unchanged.
     */
    public static final String KEY_SHARE_URL = "SHARE_URL";
    public static final String KEY_SHARE_IMG_URL = "SHARE_IMG_URL";
    public static final String KEY_SHARE_TITLE = "SHARE_TITLE";
    public static final String KEY_SHARE_DESC = "SHARE_DESC";

    public String shareUrl;
    public String shareImgUrl;
    public String shareTitle;
    public String shareDesc;


    @Override
    public void onClick(View v) {
        // Each share row creates a fresh sender for the current activity, passes its own code (1
        // to 4), and posts the dismissal 300 ms later on a Handler. dismissAllowingStateLoss lets
        // that delayed dismissal run even if the activity state has already been saved.
        switch (v.getId()) {
            case R.id.ll_qq:
                ShareSender shareSender = new ShareSender(getActivity());
                shareSender.share(1,shareTitle,shareDesc,shareUrl,shareImgUrl);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        dismissAllowingStateLoss();
                    }
                }, 300);
                break;
            case R.id.ll_qq_zone:
                shareSender = new ShareSender(getActivity());
                shareSender.share(2,shareTitle,shareDesc,shareUrl,shareImgUrl);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        dismissAllowingStateLoss();
                    }
                }, 300);

                break;
            case R.id.ll_wx:
                WxShareSender wxShareSender_1 = new WxShareSender(getActivity());
                // WxShareSender takes its arguments in a different order from ShareSender: the
                // link and image come first, then the title and description.
                wxShareSender_1.share(3, shareUrl,shareImgUrl,shareTitle,shareDesc);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        dismissAllowingStateLoss();
                    }
                }, 300);

                break;
            case R.id.ll_wx_zone:
                WxShareSender wxShareSender_2 = new WxShareSender(getActivity());
                wxShareSender_2.share(4, shareUrl,shareImgUrl,shareTitle,shareDesc);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        dismissAllowingStateLoss();
                    }
                }, 300);
                break;

            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, for the action-sheet style
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_class_share, container, false);
        ButterKnife.bind(this,view);
        // The fragment must be given an arguments Bundle before it is shown, because these reads
        // call getArguments() directly.
        shareUrl = getArguments().getString(KEY_SHARE_URL);
        shareImgUrl = getArguments().getString(KEY_SHARE_IMG_URL);
        shareTitle = getArguments().getString(KEY_SHARE_TITLE);
        shareDesc = getArguments().getString(KEY_SHARE_DESC);

        // The listeners are attached after ButterKnife.bind has filled these fields; setting them
        // earlier would reach null views.
        llQq.setOnClickListener(this);
        llQqZone.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llWxZone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        return view;
    }



}
