/*
 * Connects the view fields of InstitutionsDetailActivity to views in its layout, and disconnects
 * them again. Binding looks up each id under a root view, checks the view's type against the
 * field's type, and stores it in the field. The one-argument constructor uses the window's decor
 * view as that root. The two-argument constructor accepts any root. unbind sets every field to
 * null and forgets the activity. The order is fixed: bind after the content view is set, and
 * unbind once. A second unbind throws IllegalStateException.
 */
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

import hk.teltafen.education.R;
import hk.teltafen.education.widget.MyScrollView;
import hk.teltafen.education.widget.rating.XLHRatingBar;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the instance and release its views
 * through unbind().
 */
public class InstitutionsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value means the bindings have
   * already been cleared.
   */
  public InstitutionsDetailActivity target;

  @UiThread
  public InstitutionsDetailActivity_ViewBinding(InstitutionsDetailActivity target) {
    // The decor view is the root of the whole window, so views placed by setContentView are found
    // under it. Calling this before the layout is set makes every required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking an explicit root lets the same field assignments run against any view hierarchy that
   * contains these ids.
   */
  @UiThread
  public InstitutionsDetailActivity_ViewBinding(InstitutionsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view has another type. The quoted description names the field in that message.
    target.ivArrowsLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrows_left, "field 'ivArrowsLeft'", ImageView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvGiveLike = Utils.findRequiredViewAsType(source, R.id.tv_give_like, "field 'tvGiveLike'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // Ids are matched exactly as declared in R.id. Some use camelCase and others snake_case, and
    // renaming one in the layout needs the same change here.
    target.tvSubjectClassify = Utils.findRequiredViewAsType(source, R.id.tvSubjectClassify, "field 'tvSubjectClassify'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.tvSchoolPhone = Utils.findRequiredViewAsType(source, R.id.tv_school_phone, "field 'tvSchoolPhone'", TextView.class);
    target.tvSchoolAddress = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tvSchoolAddress'", TextView.class);
    // The field name and the id differ in spelling style. The id decides which view is found.
    target.ivSchoolMark = Utils.findRequiredViewAsType(source, R.id.iv_schoolMark, "field 'ivSchoolMark'", ImageView.class);
    target.rlScoreLayout = Utils.findRequiredViewAsType(source, R.id.rl_score_layout, "field 'rlScoreLayout'", RelativeLayout.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tvTotalScore, "field 'tvTotalScore'", TextView.class);
    target.tvTeachQuality = Utils.findRequiredViewAsType(source, R.id.tvTeachQuality, "field 'tvTeachQuality'", TextView.class);
    target.tvTrainEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_trainEnvironment, "field 'tvTrainEnvironment'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tv_security, "field 'tvSecurity'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    // The field is typed as the custom rating widget, so the view under xhlRatingBar must be that
    // class or a subclass.
    target.xlhRatingBar = Utils.findRequiredViewAsType(source, R.id.xhlRatingBar, "field 'xlhRatingBar'", XLHRatingBar.class);
    target.rlPartyBranch = Utils.findRequiredViewAsType(source, R.id.rl_partyBranch, "field 'rlPartyBranch'", RelativeLayout.class);
    target.tvPartyBranchName = Utils.findRequiredViewAsType(source, R.id.tvPartyBranchName, "field 'tvPartyBranchName'", TextView.class);
    target.tvMembersNum = Utils.findRequiredViewAsType(source, R.id.tvMembersNum, "field 'tvMembersNum'", TextView.class);
    target.tvSetUpTime = Utils.findRequiredViewAsType(source, R.id.tvSetUpTime, "field 'tvSetUpTime'", TextView.class);
    // Five rows follow, each a RelativeLayout: school permission, fire acceptance, commerce info,
    // risk fee account and safety liability insurance. Their image and text views are bound
    // further down.
    target.rlSchoolPermission = Utils.findRequiredViewAsType(source, R.id.rl_schoolPermission, "field 'rlSchoolPermission'", RelativeLayout.class);
    target.rlFireAccept = Utils.findRequiredViewAsType(source, R.id.rl_fireAccept, "field 'rlFireAccept'", RelativeLayout.class);
    target.rlCommerceInfo = Utils.findRequiredViewAsType(source, R.id.rl_commerce_info, "field 'rlCommerceInfo'", RelativeLayout.class);
    target.rlRiskFeeAccount = Utils.findRequiredViewAsType(source, R.id.rl_riskFeeAccount, "field 'rlRiskFeeAccount'", RelativeLayout.class);
    target.rlSafetyLiabilityInsurance = Utils.findRequiredViewAsType(source, R.id.rl_safetyLiabilityInsurance, "field 'rlSafetyLiabilityInsurance'", RelativeLayout.class);
    // The field name is shorter than the id ll_institution_situation. Lookups go by id only.
    target.llInstSituation = Utils.findRequiredViewAsType(source, R.id.ll_institution_situation, "field 'llInstSituation'", LinearLayout.class);
    // Each of the five rows gets three views in the same order: a plain image, an image whose
    // field ends in "Has", and a text view.
    target.ivSchoolPermission = Utils.findRequiredViewAsType(source, R.id.ivSchoolPermission, "field 'ivSchoolPermission'", ImageView.class);
    target.ivSchoolPermissionHas = Utils.findRequiredViewAsType(source, R.id.ivSchoolPermissionHas, "field 'ivSchoolPermissionHas'", ImageView.class);
    target.tvSchoolPermission = Utils.findRequiredViewAsType(source, R.id.tv_schoolPermission, "field 'tvSchoolPermission'", TextView.class);
    target.ivFireAccept = Utils.findRequiredViewAsType(source, R.id.ivFireAccept, "field 'ivFireAccept'", ImageView.class);
    target.ivFireAcceptHas = Utils.findRequiredViewAsType(source, R.id.ivFireAcceptHas, "field 'ivFireAcceptHas'", ImageView.class);
    target.tvFireAcceptance = Utils.findRequiredViewAsType(source, R.id.tvFireAcceptance, "field 'tvFireAcceptance'", TextView.class);
    target.ivCommerceInfo = Utils.findRequiredViewAsType(source, R.id.ivCommerceInfo, "field 'ivCommerceInfo'", ImageView.class);
    target.ivCommerceInfoHas = Utils.findRequiredViewAsType(source, R.id.ivCommerceInfoHas, "field 'ivCommerceInfoHas'", ImageView.class);
    target.tvCommerceInfo = Utils.findRequiredViewAsType(source, R.id.tvCommerceInfo, "field 'tvCommerceInfo'", TextView.class);
    target.ivRiskFee = Utils.findRequiredViewAsType(source, R.id.ivRiskFee, "field 'ivRiskFee'", ImageView.class);
    target.ivRiskFeeHas = Utils.findRequiredViewAsType(source, R.id.ivRiskFeeHas, "field 'ivRiskFeeHas'", ImageView.class);
    target.tvRiskFee = Utils.findRequiredViewAsType(source, R.id.tvRiskFee, "field 'tvRiskFee'", TextView.class);
    target.ivSafetyInsurance = Utils.findRequiredViewAsType(source, R.id.ivSafetyInsurance, "field 'ivSafetyInsurance'", ImageView.class);
    target.ivSafetyInsuranceHas = Utils.findRequiredViewAsType(source, R.id.ivSafetyInsuranceHas, "field 'ivSafetyInsuranceHas'", ImageView.class);
    target.tvSafetyInsurance = Utils.findRequiredViewAsType(source, R.id.tvSafetyInsurance, "field 'tvSafetyInsurance'", TextView.class);
    target.tvTrainClassify = Utils.findRequiredViewAsType(source, R.id.tvTrainClassify, "field 'tvTrainClassify'", TextView.class);
    target.tvTrainContent = Utils.findRequiredViewAsType(source, R.id.tvTrainContent, "field 'tvTrainContent'", TextView.class);
    target.tvTrainObject = Utils.findRequiredViewAsType(source, R.id.tvTrainObject, "field 'tvTrainObject'", TextView.class);
    target.tvTrainSiteState = Utils.findRequiredViewAsType(source, R.id.tv_trainSiteState, "field 'tvTrainSiteState'", TextView.class);
    // The field is bound to the id exactly as written here, and that id is spelled differently
    // from the field name. A change to either side has to keep this pairing.
    target.rlTrainSiteState = Utils.findRequiredViewAsType(source, R.id.rl_trainStieState, "field 'rlTrainSiteState'", RelativeLayout.class);
    target.rlEnvironmentImage = Utils.findRequiredViewAsType(source, R.id.rl_environment_image, "field 'rlEnvironmentImage'", RelativeLayout.class);
    target.tvEnvironmentImageNum = Utils.findRequiredViewAsType(source, R.id.tvEnvironmentImageNum, "field 'tvEnvironmentImageNum'", TextView.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    // Three RecyclerViews in this binding (images, classes, teachers) and a fourth for comments
    // further down are stored without an adapter. Setting adapters is left to the activity.
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    target.tvGoComments = Utils.findRequiredViewAsType(source, R.id.tv_goComments, "field 'tvGoComments'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // Classes, teachers and comments each get a container, a text view and a plain View. The
    // lookup without a type keeps the plain View untyped.
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    // findRequiredView still throws when the id is absent but does no type check, since the field
    // is a plain View.
    target.viewClass = Utils.findRequiredView(source, R.id.view_class, "field 'viewClass'");
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.viewTeacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'viewTeacher'");
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    target.llSmallClass = Utils.findRequiredViewAsType(source, R.id.ll_small_class, "field 'llSmallClass'", LinearLayout.class);
    target.tvClassMore = Utils.findRequiredViewAsType(source, R.id.tv_class_more, "field 'tvClassMore'", TextView.class);
    target.classRecycler = Utils.findRequiredViewAsType(source, R.id.class_recycler, "field 'classRecycler'", RecyclerView.class);
    target.llTeacherGroup = Utils.findRequiredViewAsType(source, R.id.ll_teacher_group, "field 'llTeacherGroup'", LinearLayout.class);
    target.tvTeacherMore = Utils.findRequiredViewAsType(source, R.id.tv_teacher_more, "field 'tvTeacherMore'", TextView.class);
    target.teacherRecycler = Utils.findRequiredViewAsType(source, R.id.teacher_recycler, "field 'teacherRecycler'", RecyclerView.class);
    // The field llCommentContent is bound to the generic id ll_content.
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llCommentContent'", LinearLayout.class);
    target.tvCommentMore = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    // holderLayout and realLayout come before a second trio of class, teacher and comment views
    // whose fields carry "Real". The two sets are separate views in the same layout.
    target.holderLayout = Utils.findRequiredViewAsType(source, R.id.ll_holder, "field 'holderLayout'", LinearLayout.class);
    target.realLayout = Utils.findRequiredViewAsType(source, R.id.real_layout, "field 'realLayout'", LinearLayout.class);
    target.llRealClass = Utils.findRequiredViewAsType(source, R.id.ll_real_class, "field 'llRealClass'", LinearLayout.class);
    target.tvRealClass = Utils.findRequiredViewAsType(source, R.id.tv_real_class, "field 'tvRealClass'", TextView.class);
    target.viewRealClass = Utils.findRequiredView(source, R.id.view_real_class, "field 'viewRealClass'");
    target.llRealTeacher = Utils.findRequiredViewAsType(source, R.id.ll_real_teacher, "field 'llRealTeacher'", LinearLayout.class);
    target.tvRealTeacher = Utils.findRequiredViewAsType(source, R.id.tv_real_teacher, "field 'tvRealTeacher'", TextView.class);
    target.viewRealTeacher = Utils.findRequiredView(source, R.id.view_real_teacher, "field 'viewRealTeacher'");
    target.llRealComment = Utils.findRequiredViewAsType(source, R.id.ll_real_comment, "field 'llRealComment'", LinearLayout.class);
    target.tvRealComment = Utils.findRequiredViewAsType(source, R.id.tv_real_comment, "field 'tvRealComment'", TextView.class);
    target.viewRealComment = Utils.findRequiredView(source, R.id.view_real_comment, "field 'viewRealComment'");
    // One state text view for each of the five rows bound earlier, in the same order.
    target.tvSchoolState = Utils.findRequiredViewAsType(source, R.id.tvSchoolState, "field 'tvSchoolState'", TextView.class);
    target.tvFireAcceptanceState = Utils.findRequiredViewAsType(source, R.id.tvFireAcceptanceState, "field 'tvFireAcceptanceState'", TextView.class);
    target.tvCommerceInfoState = Utils.findRequiredViewAsType(source, R.id.tvCommerceInfoState, "field 'tvCommerceInfoState'", TextView.class);
    target.tvRiskFeeState = Utils.findRequiredViewAsType(source, R.id.tvRiskFeeState, "field 'tvRiskFeeState'", TextView.class);
    target.tvSafetyInsuranceState = Utils.findRequiredViewAsType(source, R.id.tvSafetyInsuranceState, "field 'tvSafetyInsuranceState'", TextView.class);
    target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipsContent'", TextView.class);
    // tvHealthContent is bound to the id tv_tip_content2, not to an id named after the field.
    target.tvHealthContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content2, "field 'tvHealthContent'", TextView.class);
    target.llLatestPublish = Utils.findRequiredViewAsType(source, R.id.ll_latest_publish, "field 'llLatestPublish'", LinearLayout.class);
    target.llHealth = Utils.findRequiredViewAsType(source, R.id.ll_health, "field 'llHealth'", LinearLayout.class);
    target.viewBelowInstSituation = Utils.findRequiredView(source, R.id.viewBelowInstSituation, "field 'viewBelowInstSituation'");
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    // The field name is used as it stands. It is an untyped View like the other divider-style
    // fields.
    target.underScoreAboveDang = Utils.findRequiredView(source, R.id.underscore_above_dang, "field 'underScoreAboveDang'");
    target.viewAboveClass = Utils.findRequiredView(source, R.id.viewAboveClass, "field 'viewAboveClass'");
    target.viewAboveComment = Utils.findRequiredView(source, R.id.viewAboveComment, "field 'viewAboveComment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below, after this.target
    // is set to null.
    InstitutionsDetailActivity target = this.target;
    // Only one unbind is allowed, because target is nulled on the first call. A second call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means an exception during clearing still leaves this
    // binding marked as cleared.
    this.target = null;

    // Each field is set to null so the activity no longer holds its views after unbind. Any later
    // use of these fields by the activity sees null.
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
    // llEmpty, like every field here, is cleared in the same order it was bound in the
    // constructor. That keeps the two lists easy to compare.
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
    // The five state text views are released with the rest. Nothing here changes their visibility
    // or content.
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
    // This is the last field bound in the constructor. A field added there without a matching line
    // in this method keeps its view after unbind.
    target.viewAboveComment = null;
  }
}
