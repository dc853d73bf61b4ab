/*
 * ButterKnife view binding for BusinessInformationActivity: it finds each view annotated with
 * @BindView by id and assigns it to the matching field of the activity. unbind clears those fields
 * and may run only once.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class BusinessInformationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, which marks the bindings as cleared.
     */
    private BusinessInformationActivity target;

    @UiThread
    public BusinessInformationActivity_ViewBinding(BusinessInformationActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessInformationActivity_ViewBinding(BusinessInformationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or of the wrong type, and its
        // message names the field given here.
        target.businessInfoIv = Utils.findRequiredViewAsType(source, R.id.business_info_iv, "field 'businessInfoIv'", ImageView.class);
        target.businessInfoPhoneTv = Utils.findRequiredViewAsType(source, R.id.business_info_phone_tv, "field 'businessInfoPhoneTv'", TextView.class);
        target.businessInfoAddressTv = Utils.findRequiredViewAsType(source, R.id.business_info_address_tv, "field 'businessInfoAddressTv'", TextView.class);
        target.businessInfoNameTv = Utils.findRequiredViewAsType(source, R.id.business_info_name_tv, "field 'businessInfoNameTv'", TextView.class);
        target.businessInfoCodeTv = Utils.findRequiredViewAsType(source, R.id.business_info_code_tv, "field 'businessInfoCodeTv'", TextView.class);
        target.businessInfoRegisterMoneyTv = Utils.findRequiredViewAsType(source, R.id.business_info_register_money_tv, "field 'businessInfoRegisterMoneyTv'", TextView.class);
        target.businessInfoRepresentTv = Utils.findRequiredViewAsType(source, R.id.business_info_represent_tv, "field 'businessInfoRepresentTv'", TextView.class);
        target.businessInfoBuiltTimeTv = Utils.findRequiredViewAsType(source, R.id.business_info_built_time_tv, "field 'businessInfoBuiltTimeTv'", TextView.class);
        target.businessInfoRunningTimeTv = Utils.findRequiredViewAsType(source, R.id.business_info_running_time_tv, "field 'businessInfoRunningTimeTv'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessInformationActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets every bound field to null so the activity stops holding its views.
        target.businessInfoIv = null;
        target.businessInfoPhoneTv = null;
        target.businessInfoAddressTv = null;
        target.businessInfoNameTv = null;
        target.businessInfoCodeTv = null;
        target.businessInfoRegisterMoneyTv = null;
        target.businessInfoRepresentTv = null;
        target.businessInfoBuiltTimeTv = null;
        target.businessInfoRunningTimeTv = null;
        target.tvMoney = null;
        target.tvDate = null;
    }
}
