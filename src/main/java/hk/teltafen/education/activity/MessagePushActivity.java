/*
 * Lets the user turn four kinds of message push on or off, keeping each choice in PrefsStore under
 * its own key. onCreate reads each key with a default of true and sets the toggles, and only then
 * registers this activity as their listener, so restoring saved state writes nothing back.
 * onCheckedChanged maps the toggled view's id to its key and stores the new state.
 */
package hk.teltafen.education.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.teltafen.education.R;

import util.PrefsStore;

public class MessagePushActivity extends BaseTitleActivity implements CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "MessagePushActivity";
    @BindView(R.id.tb_system_notice)
    public ToggleButton tbSystemNotice;
    @BindView(R.id.tb_comment)
    public ToggleButton tbComment;
    @BindView(R.id.tb_fans)
    public ToggleButton tbFans;
    @BindView(R.id.tb_get_like)
    public ToggleButton tbGetLike;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ids other than the four fall through with no effect.
        switch (buttonView.getId()) {
            case R.id.tb_system_notice:
                PrefsStore.putBoolean(this, "KEY_MESSAGE_PUSH_NOTICE", isChecked);
                // The button already has this state; CompoundButton notifies only on a real
                // change, so this does not call the listener again.
                tbSystemNotice.setChecked(isChecked);
                break;
            case R.id.tb_comment:
                PrefsStore.putBoolean(this, "KEY_MESSAGE_PUSH_COMMENT", isChecked);
                tbComment.setChecked(isChecked);
                break;
            case R.id.tb_fans:
                PrefsStore.putBoolean(this, "KEY_MESSAGE_PUSH_FANS", isChecked);
                tbFans.setChecked(isChecked);
                break;
            case R.id.tb_get_like:
                PrefsStore.putBoolean(this, "KEY_MESSAGE_PUSH_LIKE", isChecked);
                tbGetLike.setChecked(isChecked);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
        setTitleText("消息推送");
        ButterKnife.bind(this);

        // With default true, a push kind counts as on until the user switches it off.
        boolean isNoticePush = PrefsStore.getBoolean(this, "KEY_MESSAGE_PUSH_NOTICE", true);

        tbSystemNotice.setChecked(isNoticePush);

        boolean isCommentPush = PrefsStore.getBoolean(this, "KEY_MESSAGE_PUSH_COMMENT", true);

        tbComment.setChecked(isCommentPush);

        boolean isFansPush = PrefsStore.getBoolean(this, "KEY_MESSAGE_PUSH_FANS", true);

        tbFans.setChecked(isFansPush);

        boolean isLikePush = PrefsStore.getBoolean(this, "KEY_MESSAGE_PUSH_LIKE", true);

        tbGetLike.setChecked(isLikePush);

        // Registered after the initial setChecked calls so loading does not trigger writes.
        tbSystemNotice.setOnCheckedChangeListener(this);
        tbComment.setOnCheckedChangeListener(this);
        tbFans.setOnCheckedChangeListener(this);
        tbGetLike.setOnCheckedChangeListener(this);
    }

}
