/*
 * Binds views from a root view into RegionSelectionActivity's fields and attaches a
 * RegionSelectionClickListener to the position button, and unbind undoes all of it. The
 * one-argument constructor passes the window's decor view as the root to the two-argument
 * constructor. That constructor looks up each id, and Utils fails if a required view is missing or
 * has the wrong type. unbind may run only once, because a second call finds target null and
 * throws.
 */
package hk.teltafen.education.activity;

import support.RegionSelectionClickListener;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class RegionSelectionActivity_ViewBinding implements Unbinder {
    /**
     * Set by the two-argument constructor and cleared by unbind. Null means the bindings are
     * already released.
     */
    public RegionSelectionActivity target;
    /**
     * Kept apart from the activity's postionBtn field because unbind nulls that field before it
     * detaches the listener through this reference.
     */
    public View postionBtnView;

    @UiThread
    public RegionSelectionActivity_ViewBinding(RegionSelectionActivity regionSelectionActivity) {
        // Searches the whole window, so the bound ids must already be in the activity's inflated
        // layout.
        this(regionSelectionActivity, regionSelectionActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        RegionSelectionActivity regionSelectionActivity = this.target;
        if (regionSelectionActivity != null) {
            this.target = null;
            regionSelectionActivity.cityRecycle = null;
            regionSelectionActivity.countyRecycler = null;
            regionSelectionActivity.postionBtn = null;
            regionSelectionActivity.positionTitle = null;
            this.postionBtnView.setOnClickListener(null);
            this.postionBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public RegionSelectionActivity_ViewBinding(RegionSelectionActivity regionSelectionActivity, View view) {
        this.target = regionSelectionActivity;
        regionSelectionActivity.cityRecycle = Utils.findRequiredViewAsType(view, R.id.city_recycler, "field 'cityRecycle'", RecyclerView.class);
        regionSelectionActivity.countyRecycler = Utils.findRequiredViewAsType(view, R.id.county_recycler, "field 'countyRecycler'", RecyclerView.class);
        // Fetched as a plain View so that one instance is both cast into the field and given the
        // click listener. The description string names both uses for any lookup error.
        View positionButton = Utils.findRequiredView(view, R.id.potision_btn, "field 'postionBtn' and method 'onClick'");
        regionSelectionActivity.postionBtn = Utils.castView(positionButton, R.id.potision_btn, "field 'postionBtn'", RelativeLayout.class);
        this.postionBtnView = positionButton;
        positionButton.setOnClickListener(new RegionSelectionClickListener(this, regionSelectionActivity));
        regionSelectionActivity.positionTitle = Utils.findRequiredViewAsType(view, R.id.potision_title, "field 'positionTitle'", TextView.class);
    }
}
