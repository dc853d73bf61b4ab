package ui;

import android.view.View;

import adapter.BaseListAdapter;

import hk.teltafen.education.activity.fragment.MyAttentionFragment;
import hk.teltafen.education.http.bean.AttentionDynamic;
import hk.teltafen.education.http.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a post of the attention tab (group E's constructor; other screens' taps are added by their
 * groups): the post opens with the posts shown around it.
 */
public class ItemClickListener implements BaseListAdapter.OnItemClickListener {
    public MyAttentionFragment attentionFragment;

    public ItemClickListener(MyAttentionFragment fragment) {
        this.attentionFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (attentionFragment != null) {
            List<MediaItem> items = new ArrayList<>();
            for (Object dynamic : MyAttentionFragment.dynamicListOf(attentionFragment)) {
                items.add(MyAttentionFragment.mediaItemOf(attentionFragment, (AttentionDynamic) dynamic));
            }
            PostOpener.open(view.getContext(), items, position, 0);
        }
    }
}
