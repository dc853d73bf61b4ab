/*
 * Attaches the special-issue screen's layout views to the activity's fields and wires three click
 * targets. The constructor looks up each required view by id, casts it and stores it on the
 * activity. The OK button and the topic row both get a SpecialIssueOkClickListener, and the back
 * button gets a SpecialIssueBackClickListener; each listener holds this binding and the activity.
 * The OK and back views are also kept here so that unbind can detach their listeners, clear the
 * activity's fields and mark the binding as used up.
 */
package hk.teltafen.education.activity;

import listener.SpecialIssueBackClickListener;
import listener.SpecialIssueOkClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import hk.teltafen.education.R;

public class SpecialIssueActivity_ViewBinding implements Unbinder {
    public SpecialIssueActivity target;

    public View okBtnView;

    public View backView;

    /**
     * With no root view given, the window's decor view is used, so every lookup searches the
     * activity's whole view hierarchy.
     */
    @UiThread
    public SpecialIssueActivity_ViewBinding(SpecialIssueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialIssueActivity_ViewBinding(final SpecialIssueActivity target, View source) {
        this.target = target;

        target.rlSpecialIssue = Utils.findRequiredViewAsType(source, R.id.rlSpecialIssue, "field 'rlSpecialIssue'", RelativeLayout.class);
        target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.imageRecycler, "field 'imageRecycler'", RecyclerView.class);
        target.specialIssueContent = Utils.findRequiredViewAsType(source, R.id.special_issue_content, "field 'specialIssueContent'", EditText.class);
        target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexboxLayout.class);
        View view;
        // findRequiredView throws if the id is absent from the layout; the description string only
        // feeds that error message. The raw view is kept for the listener, and a cast copy goes
        // into the activity field.
        view = Utils.findRequiredView(source, R.id.tv_special_issue_ok, "field 'okBtn' and method 'onClick'");
        target.okBtn = Utils.castView(view, R.id.tv_special_issue_ok, "field 'okBtn'", TextView.class);
        // Kept so that unbind can remove the click listener later; the activity field alone is
        // cleared before that happens.
        okBtnView = view;
        view.setOnClickListener(new SpecialIssueOkClickListener(this,target));
        target.tvAddFlex = Utils.findRequiredViewAsType(source, R.id.tv_add_flex, "field 'tvAddFlex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.special_back_btn, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new SpecialIssueBackClickListener(this,target));
        // the topic row (@OnClick rl_add_topic in the activity)
        view = Utils.findRequiredView(source, R.id.rl_add_topic, "method 'onClick'");
        view.setOnClickListener(new SpecialIssueOkClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialIssueActivity target = this.target;
        // A second unbind throws instead of failing silently, because the target is set to null on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSpecialIssue = null;
        target.imageRecycler = null;
        target.specialIssueContent = null;
        target.flexBoxLayout = null;
        target.okBtn = null;
        target.tvAddFlex = null;

        okBtnView.setOnClickListener(null);
        okBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
