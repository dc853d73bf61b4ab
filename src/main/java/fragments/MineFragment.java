/*
 * Shows the user's header and a menu whose rows each start an activity. Each resume redraws at
 * once from the user info cached in AccountManager. The fresh info from the server is written back
 * to that cache before it is drawn. Each tapped row is matched to its screen by index across two
 * parallel arrays.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.AccountManager;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.LearnRecordActivity;
import hk.teltafen.education.activity.MessageCenterActivity;
import hk.teltafen.education.activity.MineAttentionActivity;
import hk.teltafen.education.activity.MineFansActivity;
import hk.teltafen.education.activity.MineLikeActivity;
import hk.teltafen.education.activity.MyChildrenActivity;
import hk.teltafen.education.activity.MyCourseActivity;
import hk.teltafen.education.activity.PersonalCenterActivity;
import hk.teltafen.education.activity.SettingActivity;
import hk.teltafen.education.activity.TrainingFeedbackActivity;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.http.bean.UserInfoResponse;

import image.ImageLoader2;

import request.UserRequester;

import ui.ProductFragment;

/**
 * MainActivity's 我的 tab: the signed-in parent (avatar, nickname, signature) and the screens only this
 * tab opens. refresh() shows the user info AccountManager holds and, while signed in, fetches it
 * again (134).
 */
public class MineFragment extends ProductFragment implements View.OnClickListener {
    public ImageView avatarView;
    public TextView nameText;
    public TextView signatureText;
    public UserRequester requester;

    /** Row id -> the screen it opens. */
    public static final int[] ROWS = {R.id.mine_header, R.id.mine_children, R.id.mine_course, R.id.mine_learn_record,
            R.id.mine_like, R.id.mine_attention, R.id.mine_fans, R.id.mine_message, R.id.mine_feedback, R.id.mine_setting};
    /**
     * ROWS[i] opens SCREENS[i], so both arrays must keep the same order and length (ten each): the
     * header opens PersonalCenterActivity and the setting row opens SettingActivity.
     */
    public static final Class<?>[] SCREENS = {PersonalCenterActivity.class, MyChildrenActivity.class,
            MyCourseActivity.class, LearnRecordActivity.class, MineLikeActivity.class, MineAttentionActivity.class,
            MineFansActivity.class, MessageCenterActivity.class, TrainingFeedbackActivity.class, SettingActivity.class};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        avatarView = view.findViewById(R.id.mine_avatar);
        nameText = view.findViewById(R.id.mine_name);
        signatureText = view.findViewById(R.id.mine_signature);
        // Each id in ROWS must exist in fragment_mine, since findViewById's result is used without
        // a null check.
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        requester = new UserRequester();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Shows the user info held now and, while signed in, asks the server for it again. */
    public void refresh() {
        // refresh is public and may run while no view exists; returning avoids touching text views
        // that are not yet inflated.
        if (getView() == null) {
            return;
        }
        showUser(AccountManager.getInstance().getUserInfo());
        if (AccountManager.getInstance().isLoggedIn()) {
            requester.fetchUserInfo(134, getRequestTag());
        }
    }

    public void showUser(UserInfo user) {
        // The signed-out state wins even when AccountManager still holds a user object.
        if (user == null || !AccountManager.getInstance().isLoggedIn()) {
            nameText.setText(R.string.g_not_signed_in);
            signatureText.setText("");
            avatarView.setImageResource(R.drawable.ic_empty_placeholder);
            return;
        }
        // An empty name falls back to the phone number.
        nameText.setText(TextUtils.isEmpty(user.getName()) ? user.getPhone() : user.getName());
        signatureText.setText(user.getPersonalSignature());
        ImageLoader2.getInstance().load(user.getAvatar(), avatarView);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.getRequestCode() == 134) {
            UserInfo user = ((UserInfoResponse) event.getData()).getData();
            // Stored before drawing, so the next refresh and any other reader of AccountManager
            // see the new info.
            AccountManager.getInstance().setUserInfo(user);
            showUser(user);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares the tapped id with every row and starts the screen at the matching index.
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == v.getId()) {
                startActivity(new Intent(getActivity(), SCREENS[i]));
            }
        }
    }
}
