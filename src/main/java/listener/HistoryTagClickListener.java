package listener;

import android.view.View;

import hk.teltafen.education.activity.MainSearchActivity;

/** A tag of the search history: puts its keyword in the search box and searches it. */
public class HistoryTagClickListener implements View.OnClickListener {
    public final MainSearchActivity activity;
    public final String tag;

    public HistoryTagClickListener(MainSearchActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText(tag);
        activity.searchEditText.setSelection(tag.length());
        SearchEditorActionListener.search(activity, tag);
    }
}
