package ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import event.ResponseListener;
import event.UiEventHandler;

import hk.teltafen.education.activity.BaseActivity;

/**
 * Base of the app's pages: receives the answers to the requests it sent (tagged with its own request
 * tag) while it is alive and hands them to the success, failure and error hooks; shows a loading dialog;
 * tells whether the page is the one the user sees.
 */
public class ProductFragment extends Fragment implements ResponseListener {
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

    public boolean isResponseValid(long tag) {
        return isOwnRequest(tag) && isAdded();
    }

    /** Shown to the user: resumed and, inside a pager, the selected page. */
    public boolean isPageVisible() {
        return isResumed() && getUserVisibleHint();
    }

    public boolean isFragmentVisible() {
        return isPageVisible();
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

    /** A page that loads lazily may load now: the user sees it and its view exists. */
    public boolean canLoadData() {
        return getUserVisibleHint() && getView() != null;
    }

    /** A page selected before its view existed gets its visible hint again now that it can load. */
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }
}
