/*
 * Binds TrainingFeedbackActivity to its layout. The constructor finds the complaint, report and
 * suggestion views and attaches a click listener to each. unbind detaches these listeners and
 * drops every held reference.
 */
package hk.teltafen.education.activity;

import listener.FirstClickListener;
import listener.SecondClickListener;
import listener.ThirdClickListener;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class TrainingFeedbackActivity_ViewBinding implements Unbinder {
  public TrainingFeedbackActivity target;

  public View complaintView;

  public View reportView;

  public View suggestionView;

  @UiThread
  public TrainingFeedbackActivity_ViewBinding(TrainingFeedbackActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingFeedbackActivity_ViewBinding(TrainingFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the searched view tree, naming the bound
    // method in its message.
    view = Utils.findRequiredView(source, R.id.complaint_layout, "method 'onClick'");
    complaintView = view;
    view.setOnClickListener(new FirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.report_layout, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new SecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.suggestion_layout, "method 'onClick'");
    suggestionView = view;
    view.setOnClickListener(new ThirdClickListener(this, target));
  }

  @Override
@CallSuper
  public void unbind() {
    // A second unbind throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    complaintView.setOnClickListener(null);
    complaintView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
  }

  
}
