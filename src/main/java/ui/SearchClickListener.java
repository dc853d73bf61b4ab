package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.MainNewFragment;
import hk.teltafen.education.activity.fragment.MainNewFragment_ViewBinding;

/** Click on the search field of the home page: handed to the page's click method. */
public class SearchClickListener implements View.OnClickListener {
    public final MainNewFragment target;

    public SearchClickListener(MainNewFragment_ViewBinding binding, MainNewFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
