/*
 * Wires a MainFragment to its inflated layout. The constructor looks up each required view in the
 * source tree, stores it into the fragment's fields, and attaches click listeners built with both
 * this binding and the fragment. Views that carry a click handler are also kept in this object's
 * own fields, so that unbind can detach their listeners later. unbind reverses the constructor: it
 * clears the sixteen fragment fields, removes all nine click listeners and drops the references,
 * and it can succeed only once per binding.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import ui.CommentClickListener;
import ui.DeleteListener;
import ui.InquireListener;
import ui.LocationClickListener;
import ui.MainInformationListener;
import ui.PositionClickListener;
import ui.SaferyDutyListener;
import ui.ScoreClickListener;
import ui.WhiteListListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import hk.teltafen.education.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks a binding that has already
     * been cleared.
     */
    public MainFragment target;

    /**
     * Each view field below holds a view that was given a click listener, and is kept only so
     * unbind can set that listener back to null.
     */
    public View mainInformationView;
    public View mainWhiteListView;
    public View mainSaferyDutyRiskView;
    public View ivDeleteView;
    public View mainInquireView;
    public View locationView;
    public View positionView;
    public View scoreView;
    public View commentView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, and the quoted text names the
        // field or method in that error; findRequiredViewAsType also casts the view to the given
        // class.
        target.positionTitle = Utils.findRequiredViewAsType(source, R.id.position_title, "field 'positionTitle'", TextView.class);
        target.scoreTitle = Utils.findRequiredViewAsType(source, R.id.score_title, "field 'scoreTitle'", TextView.class);
        target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_smartRefresh, "field 'smartRefreshLayout'",
                SmartRefreshLayout.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.main_search_edit, "field 'searchEditText'", EditText.class);
        target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'", TextView.class);
        // These three arrow images are stored as plain View, so no cast is made and any view type
        // with that id is accepted.
        target.positionUpImg = Utils.findRequiredView(source, R.id.position_up_img, "field 'positionUpImg'");
        target.scoreUpImg = Utils.findRequiredView(source, R.id.score_up_img, "field 'scoreUpImg'");
        target.commentUpImg = Utils.findRequiredView(source, R.id.comment_up_img, "field 'commentUpImg'");
        target.mainBanner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'mainBanner'", Banner.class);

        // For a view that is both a field and a click target, the view is fetched once, cast for
        // the field, then kept and given a listener; the same local variable is reused for each
        // such view.
        view = Utils.findRequiredView(source, R.id.main_information_rl, "field 'mainInformationRl' and method 'onViewClicked'");

        target.mainInformationRl = Utils.castView(view, R.id.main_information_rl, "field 'mainInformationRl'",
                RelativeLayout.class);
        mainInformationView = view;
        view.setOnClickListener(new MainInformationListener(this, target));

        view = Utils.findRequiredView(source, R.id.main_white_list_rl, "field 'mainWhiteListRl' and method 'onViewClicked'");

        target.mainWhiteListRl = Utils.castView(view, R.id.main_white_list_rl, "field 'mainWhiteListRl'", RelativeLayout.class);
        mainWhiteListView = view;
        view.setOnClickListener(new WhiteListListener(this, target));

        view = Utils.findRequiredView(source, R.id.main_safery_duty_risk, "field 'mainSaferyDutyRisk' and method 'onViewClicked'");

        target.mainSaferyDutyRisk = Utils.castView(view, R.id.main_safery_duty_risk, "field 'mainSaferyDutyRisk'", RelativeLayout.class);
        mainSaferyDutyRiskView = view;
        view.setOnClickListener(new SaferyDutyListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");

        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DeleteListener(this, target));

        view = Utils.findRequiredView(source, R.id.main_inquire, "field 'mainInquire' and method 'onViewClicked'");

        target.mainInquire = Utils.castView(view, R.id.main_inquire, "field 'mainInquire'", RelativeLayout.class);
        mainInquireView = view;
        view.setOnClickListener(new InquireListener(this, target));

        // The four buttons from here on have no fragment field; only this binding keeps a
        // reference to them, for unbind.
        view = Utils.findRequiredView(source, R.id.location_btn, "method 'onClick'");

        locationView = view;
        view.setOnClickListener(new LocationClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.position_btn, "method 'onClick'");

        positionView = view;
        view.setOnClickListener(new PositionClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.score_btn, "method 'onClick'");

        scoreView = view;
        view.setOnClickListener(new ScoreClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.comment_btn, "method 'onClick'");

        commentView = view;
        view.setOnClickListener(new CommentClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second call throws because the first one already set target to null; the local copy
        // lets the rest of the method still clear the fragment's fields after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.positionTitle = null;
        target.scoreTitle = null;
        target.commentTitle = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.searchEditText = null;
        target.locationTitle = null;
        target.positionUpImg = null;
        target.scoreUpImg = null;
        target.commentUpImg = null;
        target.mainBanner = null;
        target.mainInformationRl = null;
        target.mainWhiteListRl = null;
        target.mainSaferyDutyRisk = null;
        target.ivDelete = null;
        target.mainInquire = null;

        // Setting each listener to null means these views no longer hold listener objects that
        // were built with this binding and the fragment; the view fields are then dropped as well.
        mainInformationView.setOnClickListener(null);
        mainInformationView = null;
        mainWhiteListView.setOnClickListener(null);
        mainWhiteListView = null;
        mainSaferyDutyRiskView.setOnClickListener(null);
        mainSaferyDutyRiskView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        mainInquireView.setOnClickListener(null);
        mainInquireView = null;

        locationView.setOnClickListener(null);
        locationView = null;
        positionView.setOnClickListener(null);
        positionView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }

}
