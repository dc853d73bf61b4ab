package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import account.AccountManager;

import adapter.BaseListAdapter;
import adapter.InstitutionAdapter;

import hk.teltafen.education.activity.fragment.AnXingInstitutionFragment;
import hk.teltafen.education.activity.fragment.MainFragment;
import hk.teltafen.education.activity.fragment.MyAttentionFragment;
import hk.teltafen.education.http.bean.AttentionDynamic;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.SearchInstitution;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on an institution of the search list opens its detail, with the user's coordinates and
 * the distance. A tap on a post of the attention tab opens it with the posts shown around it.
 */
public class ItemClickListener implements InstitutionAdapter.OnItemClickListener, BaseListAdapter.OnItemClickListener {
    /** The detail screen (InstitutionsDetailActivity), named so that this list need not build it. */
    public static final String DETAIL_ACTIVITY = "hk.teltafen.education.activity.InstitutionsDetailActivity";

    public Context context;
    public MyAttentionFragment attentionFragment;

    public ItemClickListener(AnXingInstitutionFragment fragment) {
        this.context = fragment.getContext();
    }

    public ItemClickListener(MainFragment fragment) {
        this.context = fragment.getContext();
    }

    public ItemClickListener(MyAttentionFragment fragment) {
        this.attentionFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        List<MediaItem> items = new ArrayList<>();
        for (Object dynamic : MyAttentionFragment.dynamicListOf(attentionFragment)) {
            items.add(MyAttentionFragment.mediaItemOf(attentionFragment, (AttentionDynamic) dynamic));
        }
        PostOpener.open(view.getContext(), items, position, 0);
    }

    @Override
    public void onItemClick(View view, int position, SearchInstitution institution) {
        open(view.getContext(), institution);
    }

    public static void open(Context context, SearchInstitution institution) {
        Intent intent = new Intent().setClassName(context, DETAIL_ACTIVITY);
        intent.putExtra("STB_ID", institution.getId());
        intent.putExtra("LATITUDE", AccountManager.getInstance().getLatitude());
        intent.putExtra("LONGITUDE", AccountManager.getInstance().getLongitude());
        intent.putExtra("DISTANCE", institution.getDistance());
        context.startActivity(intent);
    }
}
