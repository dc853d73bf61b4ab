/*
 * Wires AnXingInstitutionFragment's views in the form that ButterKnife.bind(this, view) builds.
 * The constructor looks up each required view by id, stores it on the fragment, and attaches a
 * listener to each of the three sort headers. It keeps those header views so that unbind can later
 * detach the listeners. unbind reverses all of this and may run only once.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ui.PositionSortListener;
import ui.ScoreSortListener;
import ui.CommentSortListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class AnXingInstitutionFragment_ViewBinding implements Unbinder {
    public AnXingInstitutionFragment target;

    public View positionView;
    public View scoreView;
    public View commentView;

    @UiThread
    public AnXingInstitutionFragment_ViewBinding(AnXingInstitutionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.positionTitle = Utils.findRequiredViewAsType(source, R.id.tv_position_title, "field 'positionTitle'", TextView.class);
        target.scoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'scoreTitle'", TextView.class);
        target.commentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'commentTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.positionUpImg = Utils.findRequiredView(source, R.id.view_position_up, "field 'positionUpImg'");
        target.scoreUpImg = Utils.findRequiredView(source, R.id.view_score_up, "field 'scoreUpImg'");
        target.commentUpImg = Utils.findRequiredView(source, R.id.view_comment_up, "field 'commentUpImg'");
        // The header containers are not stored on the fragment; only this binding keeps them, so
        // that their listeners can be cleared.
        view = Utils.findRequiredView(source, R.id.ll_position, "method 'onClick'");
        positionView = view;
        view.setOnClickListener(new PositionSortListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
        scoreView = view;
        view.setOnClickListener(new ScoreSortListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
        commentView = view;
        view.setOnClickListener(new CommentSortListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AnXingInstitutionFragment target = this.target;
        // Nulling target before anything else makes a second unbind throw instead of clearing the
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.positionTitle = null;
        target.scoreTitle = null;
        target.commentTitle = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.positionUpImg = null;
        target.scoreUpImg = null;
        target.commentUpImg = null;

        // Removing each listener means the header views no longer hold the objects built from this
        // binding and the fragment.
        positionView.setOnClickListener(null);
        positionView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
