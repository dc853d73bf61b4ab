/*
 * Opens a tapped information item in the shared web screen, passing the item's title and its src
 * link as extras; the view and index are not used.
 */
package ui;

import android.content.Intent;
import android.view.View;

import hk.teltafen.education.activity.CommonWebActivity;
import hk.teltafen.education.activity.InformationActivity;
import hk.teltafen.education.activity.adapter.InformationAdapter;
import hk.teltafen.education.http.bean.Info;

/**
 * A tap on an information item opens its page with its title.
 */
public class InformationClickListener implements InformationAdapter.OnItemClickListener {
    public final InformationActivity activity;

    public InformationClickListener(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int index, Info info) {
        // The intent is started from the activity held at construction, so the web screen opens on
        // top of that activity.
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra(CommonWebActivity.EXTRA_TITLE, info.getTitle());
        intent.putExtra(CommonWebActivity.EXTRA_LINK, info.getSrc());
        activity.startActivity(intent);
    }
}
