/*
 * Decides where a tapped help entry leads, using the context of the adapter it was built with. An
 * entry with a non-empty file URL opens the picture list, titled with the entry's keywords. Any
 * other entry opens the detail screen with its id and title.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.HelpCenterActivity;
import hk.teltafen.education.activity.HelpDetailActivity;
import hk.teltafen.education.activity.HelpImageListActivity;
import hk.teltafen.education.http.bean.HelpImage;

/**
 * A tap on a help entry: an entry with a picture opens the picture list at that entry, one without
 * opens its text.
 */
public class HelpImageClickListener implements View.OnClickListener {
    public final HelpCenterActivity.HelpCenterImageAdapter adapter;
    public final HelpImage item;

    public HelpImageClickListener(HelpCenterActivity.HelpCenterImageAdapter adapter, HelpImage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.getContext();
        Intent intent;
        // TextUtils.isEmpty counts both null and an empty string as empty, so an entry whose file
        // URL is null or blank takes the text branch.
        if (!TextUtils.isEmpty(item.getFileUrl())) {
            intent = new Intent(context, HelpImageListActivity.class);
            // The picture list gets the entry's keywords, not its title, as its title extra.
            intent.putExtra(HelpImageListActivity.EXTRA_TITLE, item.getKeyWords());
        } else {
            intent = new Intent(context, HelpDetailActivity.class);
            intent.putExtra(HelpDetailActivity.EXTRA_ID, item.getId());
            intent.putExtra(HelpDetailActivity.EXTRA_TITLE, item.getTitle());
        }
        context.startActivity(intent);
    }
}
