package listener;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

/**
 * Step 1, 下一步: checks the code sent to the current phone (936); then the new phone can be entered.
 */
public class NewPhoneClickListener extends PhoneCodeClickListener {

    public NewPhoneClickListener(ChangeBindPhoneActivity activity) {
        super(activity);
    }

    @Override
    protected void submit(String phone, String code) {
        activity.verifyModel.verifyPhone(phone, code, 936, activity.getRequestTag());
    }
}
