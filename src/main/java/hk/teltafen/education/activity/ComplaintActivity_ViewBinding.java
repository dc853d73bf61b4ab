/*
 * Looks up the complaint screen's views under a root view and stores them in the activity's
 * fields. It also attaches a click listener, built from this binding and the activity, to each of
 * three views: the submit button, the institution layout and the children layout. Those three
 * views are kept in this object's own fields so unbind can detach their listeners later. unbind
 * undoes all of it and may run only once per binding.
 */
package hk.teltafen.education.activity;

import listener.ComplaintActivityFirstClickListener;
import listener.ComplaintActivitySecondClickListener;
import listener.ComplaintActivityThirdClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import hk.teltafen.education.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  public ComplaintActivity target;

  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not of the given class, so a layout change fails here at bind time.
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'imageRecyclerView'", RecyclerView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.selectOurChildrenView = Utils.findRequiredViewAsType(source, R.id.select_our_children_view, "field 'selectOurChildrenView'", TextView.class);
    target.selectInstitutionalView = Utils.findRequiredViewAsType(source, R.id.select_institutional_view, "field 'selectInstitutionalView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.complaintContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'complaintContentView'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickBtn'");
    // The view is stored on this binding so unbind can clear its listener; the other two clickable
    // views follow the same pattern.
    firstClickView = view;
    view.setOnClickListener(new ComplaintActivityFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.institution_layout, "method 'onClickBtn'");
    secondClickView = view;
    view.setOnClickListener(new ComplaintActivitySecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.children_layout, "method 'onClickBtn'");
    thirdClickView = view;
    view.setOnClickListener(new ComplaintActivityThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    final ComplaintActivity target = this.target;
    // Clearing target first makes a second call fail here rather than act on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRecyclerView = null;
    target.flexboxLayout = null;
    target.selectOurChildrenView = null;
    target.selectInstitutionalView = null;
    target.scrollView = null;
    target.complaintContentView = null;
    target.nameEditText = null;
    target.phoneEditText = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
