package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import account.AccountManager;

import adapter.InstitutionAdapter;

import hk.teltafen.education.activity.fragment.AnXingInstitutionFragment;
import hk.teltafen.education.activity.fragment.MainFragment;
import hk.teltafen.education.http.bean.SearchInstitution;

/**
 * A tap on an institution of the search list opens its detail, with the user's coordinates and
 * the distance.
 */
public class ItemClickListener implements InstitutionAdapter.OnItemClickListener {
    /** The detail screen (InstitutionsDetailActivity), named so that this list need not build it. */
    public static final String DETAIL_ACTIVITY = "hk.teltafen.education.activity.InstitutionsDetailActivity";

    public final Context context;

    public ItemClickListener(AnXingInstitutionFragment fragment) {
        this.context = fragment.getContext();
    }

    public ItemClickListener(MainFragment fragment) {
        this.context = fragment.getContext();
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
