package hk.teltafen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import hk.teltafen.education.widget.MyScrollView;
import hk.teltafen.education.widget.rating.XLHRatingBar;

/**
 * Binds the fields of InstitutionsDetailActivity to views by resource id. Every field assigned in
 * the constructor has a matching null assignment in unbind, so adding or removing a field means
 * changing both places.
 */
public class InstitutionsDetailActivity_ViewBinding implements Unbinder {
  public InstitutionsDetailActivity target;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity content.
   * Call it only after the content view is set.
   */
  @UiThread
  public InstitutionsDetailActivity_ViewBinding(InstitutionsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains all the listed ids can serve as source.
   */
  @UiThread
  public InstitutionsDetailActivity_ViewBinding(InstitutionsDetailActivity target, View source) {
    // The target is kept so unbind can clear the same activity later.
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // of another type. The quoted string only feeds that message.
    target.ivArrowsLeft = Utils.findRequiredViewAsType(source, 2131231170, "field 'ivArrowsLeft'", ImageView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, 2131231943, "field 'tvComments'", TextView.class);
    target.tvGiveLike = Utils.findRequiredViewAsType(source, 2131231983, "field 'tvGiveLike'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, 2131231672, "field 'scrollView'", MyScrollView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, 2131232049, "field 'tvSchoolName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, 2131232073, "field 'tvStartTime'", TextView.class);
    target.tvReviewNum = Utils.findRequiredViewAsType(source, 2131232043, "field 'tvReviewNum'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, 2131231962, "field 'tvDistance'", TextView.class);
    target.tvSubjectClassify = Utils.findRequiredViewAsType(source, 2131232076, "field 'tvSubjectClassify'", TextView.class);
    // The cast is checked, so the layout must declare a FlexboxLayout here, or a subclass of it.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, 2131231033, "field 'flexboxLayout'", FlexboxLayout.class);
    target.tvSchoolPhone = Utils.findRequiredViewAsType(source, 2131232052, "field 'tvSchoolPhone'", TextView.class);
    target.tvSchoolAddress = Utils.findRequiredViewAsType(source, 2131232048, "field 'tvSchoolAddress'", TextView.class);
    target.ivSchoolMark = Utils.findRequiredViewAsType(source, 2131231231, "field 'ivSchoolMark'", ImageView.class);
    target.rlScoreLayout = Utils.findRequiredViewAsType(source, 2131231625, "field 'rlScoreLayout'", RelativeLayout.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, 2131232095, "field 'tvTotalScore'", TextView.class);
    target.tvTeachQuality = Utils.findRequiredViewAsType(source, 2131232079, "field 'tvTeachQuality'", TextView.class);
    target.tvTrainEnvironment = Utils.findRequiredViewAsType(source, 2131232108, "field 'tvTrainEnvironment'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, 2131232057, "field 'tvSecurity'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, 2131231624, "field 'rlScore'", RelativeLayout.class);
    target.xlhRatingBar = Utils.findRequiredViewAsType(source, 2131232192, "field 'xlhRatingBar'", XLHRatingBar.class);
    target.rlPartyBranch = Utils.findRequiredViewAsType(source, 2131231612, "field 'rlPartyBranch'", RelativeLayout.class);
    target.tvPartyBranchName = Utils.findRequiredViewAsType(source, 2131232026, "field 'tvPartyBranchName'", TextView.class);
    target.tvMembersNum = Utils.findRequiredViewAsType(source, 2131232003, "field 'tvMembersNum'", TextView.class);
    target.tvSetUpTime = Utils.findRequiredViewAsType(source, 2131232062, "field 'tvSetUpTime'", TextView.class);
    target.rlSchoolPermission = Utils.findRequiredViewAsType(source, 2131231623, "field 'rlSchoolPermission'", RelativeLayout.class);
    target.rlFireAccept = Utils.findRequiredViewAsType(source, 2131231597, "field 'rlFireAccept'", RelativeLayout.class);
    target.rlCommerceInfo = Utils.findRequiredViewAsType(source, 2131231580, "field 'rlCommerceInfo'", RelativeLayout.class);
    target.rlRiskFeeAccount = Utils.findRequiredViewAsType(source, 2131231620, "field 'rlRiskFeeAccount'", RelativeLayout.class);
    target.rlSafetyLiabilityInsurance = Utils.findRequiredViewAsType(source, 2131231621, "field 'rlSafetyLiabilityInsurance'", RelativeLayout.class);
    target.llInstSituation = Utils.findRequiredViewAsType(source, 2131231307, "field 'llInstSituation'", LinearLayout.class);
    // Each of the five qualification rows binds an icon, a second icon suffixed Has, and a label.
    // Their state labels are bound separately further down.
    target.ivSchoolPermission = Utils.findRequiredViewAsType(source, 2131231232, "field 'ivSchoolPermission'", ImageView.class);
    target.ivSchoolPermissionHas = Utils.findRequiredViewAsType(source, 2131231233, "field 'ivSchoolPermissionHas'", ImageView.class);
    target.tvSchoolPermission = Utils.findRequiredViewAsType(source, 2131232050, "field 'tvSchoolPermission'", TextView.class);
    target.ivFireAccept = Utils.findRequiredViewAsType(source, 2131231198, "field 'ivFireAccept'", ImageView.class);
    target.ivFireAcceptHas = Utils.findRequiredViewAsType(source, 2131231199, "field 'ivFireAcceptHas'", ImageView.class);
    target.tvFireAcceptance = Utils.findRequiredViewAsType(source, 2131231974, "field 'tvFireAcceptance'", TextView.class);
    target.ivCommerceInfo = Utils.findRequiredViewAsType(source, 2131231188, "field 'ivCommerceInfo'", ImageView.class);
    target.ivCommerceInfoHas = Utils.findRequiredViewAsType(source, 2131231189, "field 'ivCommerceInfoHas'", ImageView.class);
    target.tvCommerceInfo = Utils.findRequiredViewAsType(source, 2131231947, "field 'tvCommerceInfo'", TextView.class);
    target.ivRiskFee = Utils.findRequiredViewAsType(source, 2131231226, "field 'ivRiskFee'", ImageView.class);
    target.ivRiskFeeHas = Utils.findRequiredViewAsType(source, 2131231227, "field 'ivRiskFeeHas'", ImageView.class);
    target.tvRiskFee = Utils.findRequiredViewAsType(source, 2131232044, "field 'tvRiskFee'", TextView.class);
    target.ivSafetyInsurance = Utils.findRequiredViewAsType(source, 2131231229, "field 'ivSafetyInsurance'", ImageView.class);
    target.ivSafetyInsuranceHas = Utils.findRequiredViewAsType(source, 2131231230, "field 'ivSafetyInsuranceHas'", ImageView.class);
    target.tvSafetyInsurance = Utils.findRequiredViewAsType(source, 2131232046, "field 'tvSafetyInsurance'", TextView.class);
    target.tvTrainClassify = Utils.findRequiredViewAsType(source, 2131232097, "field 'tvTrainClassify'", TextView.class);
    target.tvTrainContent = Utils.findRequiredViewAsType(source, 2131232098, "field 'tvTrainContent'", TextView.class);
    target.tvTrainObject = Utils.findRequiredViewAsType(source, 2131232100, "field 'tvTrainObject'", TextView.class);
    target.tvTrainSiteState = Utils.findRequiredViewAsType(source, 2131232101, "field 'tvTrainSiteState'", TextView.class);
    target.rlTrainSiteState = Utils.findRequiredViewAsType(source, 2131231639, "field 'rlTrainSiteState'", RelativeLayout.class);
    target.rlEnvironmentImage = Utils.findRequiredViewAsType(source, 2131231592, "field 'rlEnvironmentImage'", RelativeLayout.class);
    target.tvEnvironmentImageNum = Utils.findRequiredViewAsType(source, 2131231965, "field 'tvEnvironmentImageNum'", TextView.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, 2131232002, "field 'tvLookMore'", TextView.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, 2131231070, "field 'imageRecycler'", RecyclerView.class);
    target.tvGoComments = Utils.findRequiredViewAsType(source, 2131231985, "field 'tvGoComments'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, 2131231832, "field 'llEmpty'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, 2131231342, "field 'llTop'", LinearLayout.class);
    // Each tab binds a layout, a label and a plain View. findRequiredView checks only that the
    // view exists, not its type.
    target.llClass = Utils.findRequiredViewAsType(source, 2131231280, "field 'llClass'", LinearLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, 2131231931, "field 'tvClass'", TextView.class);
    target.viewClass = Utils.findRequiredView(source, 2131232162, "field 'viewClass'");
    target.llTeacher = Utils.findRequiredViewAsType(source, 2131231340, "field 'llTeacher'", LinearLayout.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, 2131232080, "field 'tvTeacher'", TextView.class);
    target.viewTeacher = Utils.findRequiredView(source, 2131232176, "field 'viewTeacher'");
    target.llComment = Utils.findRequiredViewAsType(source, 2131231283, "field 'llComment'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, 2131231937, "field 'tvComment'", TextView.class);
    target.viewComment = Utils.findRequiredView(source, 2131232163, "field 'viewComment'");
    target.llSmallClass = Utils.findRequiredViewAsType(source, 2131231335, "field 'llSmallClass'", LinearLayout.class);
    target.tvClassMore = Utils.findRequiredViewAsType(source, 2131231934, "field 'tvClassMore'", TextView.class);
    target.classRecycler = Utils.findRequiredViewAsType(source, 2131230926, "field 'classRecycler'", RecyclerView.class);
    target.llTeacherGroup = Utils.findRequiredViewAsType(source, 2131231341, "field 'llTeacherGroup'", LinearLayout.class);
    target.tvTeacherMore = Utils.findRequiredViewAsType(source, 2131232083, "field 'tvTeacherMore'", TextView.class);
    target.teacherRecycler = Utils.findRequiredViewAsType(source, 2131231807, "field 'teacherRecycler'", RecyclerView.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, 2131231284, "field 'llCommentContent'", LinearLayout.class);
    target.tvCommentMore = Utils.findRequiredViewAsType(source, 2131231939, "field 'tvCommentMore'", TextView.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, 2131230943, "field 'commentRecycler'", RecyclerView.class);
    // holderLayout and realLayout both appear in the layout. The Real set repeats the class,
    // teacher and comment trio under separate ids, so each copy must be present.
    target.holderLayout = Utils.findRequiredViewAsType(source, 2131231300, "field 'holderLayout'", LinearLayout.class);
    target.realLayout = Utils.findRequiredViewAsType(source, 2131231326, "field 'realLayout'", LinearLayout.class);
    target.llRealClass = Utils.findRequiredViewAsType(source, 2131231324, "field 'llRealClass'", LinearLayout.class);
    target.tvRealClass = Utils.findRequiredViewAsType(source, 2131232034, "field 'tvRealClass'", TextView.class);
    target.viewRealClass = Utils.findRequiredView(source, 2131232172, "field 'viewRealClass'");
    target.llRealTeacher = Utils.findRequiredViewAsType(source, 2131231327, "field 'llRealTeacher'", LinearLayout.class);
    target.tvRealTeacher = Utils.findRequiredViewAsType(source, 2131232036, "field 'tvRealTeacher'", TextView.class);
    target.viewRealTeacher = Utils.findRequiredView(source, 2131232174, "field 'viewRealTeacher'");
    target.llRealComment = Utils.findRequiredViewAsType(source, 2131231325, "field 'llRealComment'", LinearLayout.class);
    target.tvRealComment = Utils.findRequiredViewAsType(source, 2131232035, "field 'tvRealComment'", TextView.class);
    target.viewRealComment = Utils.findRequiredView(source, 2131232173, "field 'viewRealComment'");
    // These state labels follow the same order as the qualification rows bound earlier.
    target.tvSchoolState = Utils.findRequiredViewAsType(source, 2131232051, "field 'tvSchoolState'", TextView.class);
    target.tvFireAcceptanceState = Utils.findRequiredViewAsType(source, 2131231975, "field 'tvFireAcceptanceState'", TextView.class);
    target.tvCommerceInfoState = Utils.findRequiredViewAsType(source, 2131231948, "field 'tvCommerceInfoState'", TextView.class);
    target.tvRiskFeeState = Utils.findRequiredViewAsType(source, 2131232045, "field 'tvRiskFeeState'", TextView.class);
    target.tvSafetyInsuranceState = Utils.findRequiredViewAsType(source, 2131232047, "field 'tvSafetyInsuranceState'", TextView.class);
    target.tvTipsContent = Utils.findRequiredViewAsType(source, 2131232088, "field 'tvTipsContent'", TextView.class);
    target.tvHealthContent = Utils.findRequiredViewAsType(source, 2131231986, "field 'tvHealthContent'", TextView.class);
    target.llLatestPublish = Utils.findRequiredViewAsType(source, 2131231308, "field 'llLatestPublish'", LinearLayout.class);
    target.llHealth = Utils.findRequiredViewAsType(source, 2131231298, "field 'llHealth'", LinearLayout.class);
    target.viewBelowInstSituation = Utils.findRequiredView(source, 2131232160, "field 'viewBelowInstSituation'");
    target.rlComment = Utils.findRequiredViewAsType(source, 2131231578, "field 'rlComment'", RelativeLayout.class);
    target.underScoreAboveDang = Utils.findRequiredView(source, 2131232177, "field 'underScoreAboveDang'");
    target.viewAboveClass = Utils.findRequiredView(source, 2131232158, "field 'viewAboveClass'");
    target.viewAboveComment = Utils.findRequiredView(source, 2131232159, "field 'viewAboveComment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionsDetailActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above fails on every later call.
    this.target = null;

    // Every view reference is dropped so the views can be released while the activity object may
    // still be held. This list must cover every field bound above.
    target.ivArrowsLeft = null;
    target.tvComments = null;
    target.tvGiveLike = null;
    target.scrollView = null;
    target.tvSchoolName = null;
    target.tvStartTime = null;
    target.tvReviewNum = null;
    target.tvDistance = null;
    target.tvSubjectClassify = null;
    target.flexboxLayout = null;
    target.tvSchoolPhone = null;
    target.tvSchoolAddress = null;
    target.ivSchoolMark = null;
    target.rlScoreLayout = null;
    target.tvTotalScore = null;
    target.tvTeachQuality = null;
    target.tvTrainEnvironment = null;
    target.tvSecurity = null;
    target.rlScore = null;
    target.xlhRatingBar = null;
    target.rlPartyBranch = null;
    target.tvPartyBranchName = null;
    target.tvMembersNum = null;
    target.tvSetUpTime = null;
    target.rlSchoolPermission = null;
    target.rlFireAccept = null;
    target.rlCommerceInfo = null;
    target.rlRiskFeeAccount = null;
    target.rlSafetyLiabilityInsurance = null;
    target.llInstSituation = null;
    target.ivSchoolPermission = null;
    target.ivSchoolPermissionHas = null;
    target.tvSchoolPermission = null;
    target.ivFireAccept = null;
    target.ivFireAcceptHas = null;
    target.tvFireAcceptance = null;
    target.ivCommerceInfo = null;
    target.ivCommerceInfoHas = null;
    target.tvCommerceInfo = null;
    target.ivRiskFee = null;
    target.ivRiskFeeHas = null;
    target.tvRiskFee = null;
    target.ivSafetyInsurance = null;
    target.ivSafetyInsuranceHas = null;
    target.tvSafetyInsurance = null;
    target.tvTrainClassify = null;
    target.tvTrainContent = null;
    target.tvTrainObject = null;
    target.tvTrainSiteState = null;
    target.rlTrainSiteState = null;
    target.rlEnvironmentImage = null;
    target.tvEnvironmentImageNum = null;
    target.tvLookMore = null;
    target.imageRecycler = null;
    target.tvGoComments = null;
    target.llEmpty = null;
    target.llTop = null;
    target.llClass = null;
    target.tvClass = null;
    target.viewClass = null;
    target.llTeacher = null;
    target.tvTeacher = null;
    target.viewTeacher = null;
    target.llComment = null;
    target.tvComment = null;
    target.viewComment = null;
    target.llSmallClass = null;
    target.tvClassMore = null;
    target.classRecycler = null;
    target.llTeacherGroup = null;
    target.tvTeacherMore = null;
    target.teacherRecycler = null;
    target.llCommentContent = null;
    target.tvCommentMore = null;
    target.commentRecycler = null;
    target.holderLayout = null;
    target.realLayout = null;
    target.llRealClass = null;
    target.tvRealClass = null;
    target.viewRealClass = null;
    target.llRealTeacher = null;
    target.tvRealTeacher = null;
    target.viewRealTeacher = null;
    target.llRealComment = null;
    target.tvRealComment = null;
    target.viewRealComment = null;
    target.tvSchoolState = null;
    target.tvFireAcceptanceState = null;
    target.tvCommerceInfoState = null;
    target.tvRiskFeeState = null;
    target.tvSafetyInsuranceState = null;
    target.tvTipsContent = null;
    target.tvHealthContent = null;
    target.llLatestPublish = null;
    target.llHealth = null;
    target.viewBelowInstSituation = null;
    target.rlComment = null;
    target.underScoreAboveDang = null;
    target.viewAboveClass = null;
    target.viewAboveComment = null;
  }
}
