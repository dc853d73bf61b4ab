package listener;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

/**
 * Step 2, 确定: binds the new phone with the code sent to it (918).
 */
public class VerifyClickListener extends PhoneCodeClickListener {

    public VerifyClickListener(ChangeBindPhoneActivity activity) {
        super(activity);
    }

    @Override
    protected void submit(String phone, String code) {
        activity.phoneModel.bindPhone(phone, code, 918, activity.getRequestTag());
    }
}
