/*
 * Connects a MainNewFragment to its inflated view; it is the binding ButterKnife.bind looks up for
 * that class. The constructor fills the search text, location title, four tab text views, pager
 * and location button fields, and gives the search text and the location button click listeners
 * built with this binding and the fragment. unbind clears those eight fields, removes both
 * listeners and can succeed only once.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import ui.SearchClickListener;
import ui.LocationBtnListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.TabViewPager;

public class MainNewFragment_ViewBinding implements Unbinder {
    public MainNewFragment target;

    public View searchTvView;
    public View locationBtnView;

    @UiThread
    public MainNewFragment_ViewBinding(final MainNewFragment target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted description if the id is missing, so a
        // layout without any of these ids fails when bound rather than on first use.
        View view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
        this.target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
        searchTvView = view;
        // The view is kept in searchTvView as well as in the fragment field, so unbind can still
        // remove the listener after the fragment field is cleared.
        view.setOnClickListener(new SearchClickListener(this, target));

        this.target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'",
                TextView.class);
        this.target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'",
                TextView.class);
        this.target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'",
                TextView.class);
        this.target.tvNearBy = Utils.findRequiredViewAsType(source, R.id.tv_near_by, "field 'tvNearBy'",
                TextView.class);
        this.target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'",
                TextView.class);
        this.target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
                TabViewPager.class);

        view = Utils.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'onClick'");
        this.target.locationBtn = Utils.castView(view, R.id.location_btn, "field 'locationBtn'", LinearLayout.class);
        locationBtnView = view;
        view.setOnClickListener(new LocationBtnListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MainNewFragment target = this.target;
        // target doubles as the bound flag: after the first unbind it is null and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTv = null;
        target.locationTitle = null;
        target.tvAttention = null;
        target.tvRecommend = null;
        target.tvNearBy = null;
        target.tvProject = null;
        target.viewPager = null;
        target.locationBtn = null;

        // The two click views are kept in their own fields only so that their listeners can be
        // removed here.
        searchTvView.setOnClickListener(null);
        searchTvView = null;
        locationBtnView.setOnClickListener(null);
        locationBtnView = null;
    }
}
