package base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import event.ResponseListener;
import event.UiEventHandler;

import hk.teltafen.education.activity.BaseActivity;

/**
 * Base of the app's bottom-sheet dialogs: receives the answers to the requests it sent (tagged with its
 * own request tag) while it is alive and hands them to the success, failure and error hooks; shows a
 * loading dialog.
 */
public class BaseDialogFragment extends BottomSheetDialogFragment implements ResponseListener {
    public final long requestTag = BaseActivity.TAGS.incrementAndGet();
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiEventHandler.getInstance().getDispatcher().register(this);
    }

    @Override
    public void onDestroy() {
        UiEventHandler.getInstance().getDispatcher().unregister(this);
        hideLoading();
        super.onDestroy();
    }

    public long getRequestTag() {
        return requestTag;
    }

    public boolean isOwnRequest(long tag) {
        return tag == requestTag;
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity());
            loadingDialog.setContentView(new ProgressBar(getActivity()));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
