/*
 * Binds the licence screen's image view and empty layout into a SchoolLicenseActivity and clears
 * them again on unbind. No click listeners are attached, so unbind only nulls the two fields; it
 * throws if called a second time.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class SchoolLicenseActivity_ViewBinding implements Unbinder {
  public SchoolLicenseActivity target;

  @UiThread
  public SchoolLicenseActivity_ViewBinding(SchoolLicenseActivity target) {
    // Uses the decor view as the root, so setContentView must already have inflated both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolLicenseActivity_ViewBinding(SchoolLicenseActivity target, View source) {
    this.target = target;

    target.schoolLicenseIv = Utils.findRequiredViewAsType(source, R.id.school_license_iv, "field 'schoolLicenseIv'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind reaches the exception above.
    this.target = null;

    target.schoolLicenseIv = null;
    target.llEmpty = null;
  }
}
