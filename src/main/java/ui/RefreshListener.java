package ui;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.fragment.MyAttentionFragment;

/**
 * Pull to refresh and load more of the attention tab's posts (group E's constructor): refresh loads
 * page 1 again (960), load more the next page (961).
 */
public class RefreshListener implements OnRefreshLoadMoreListener {
    public MyAttentionFragment attentionFragment;

    public RefreshListener(MyAttentionFragment fragment) {
        this.attentionFragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (attentionFragment != null) {
            MyAttentionFragment.requestDynamicsOf(attentionFragment, MyAttentionFragment.setPageIndex(attentionFragment, 1), 960);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (attentionFragment != null) {
            MyAttentionFragment.requestDynamicsOf(attentionFragment,
                    MyAttentionFragment.setPageIndex(attentionFragment, MyAttentionFragment.pageIndexOf(attentionFragment) + 1), 961);
        }
    }
}
