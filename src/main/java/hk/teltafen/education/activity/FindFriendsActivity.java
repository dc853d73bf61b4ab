/*
 * Lets the user match address book contacts against the server and follow or unfollow them. A
 * saved flag decides the screen on resume: when it is set, the contacts permission is requested
 * again and, once granted, a ContactsReaderTask runs on a new thread; otherwise the no-friend
 * layout with an open-address-book button is shown. FriendsHandler takes phone numbers as a
 * String[] and sends them as request 952, whose result fills the friend list, while requests 953
 * and 954 report follow and unfollow. Listener classes reach private methods and fields through
 * the static accessors.
 */
package hk.teltafen.education.activity;

import listener.ContactsAllowListener;
import listener.ContactsCancelListener;
import listener.ContactsReaderTask;
import listener.FriendItemClickListener;
import listener.OpenAddressBookListener;
import listener.PermissionCancelListener;
import listener.PermissionGrantListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contact.FriendAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.ResponseEvent;

import api.ApiCallbackList;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AddressBookFriend;
import hk.teltafen.education.http.bean.AddressBookFriendResponse;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.widget.DividerLine;

import java.lang.ref.WeakReference;
import java.util.List;

import util.PrefsStore;
import util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class FindFriendsActivity extends BaseTitleActivity {
    public static final String TAG = FriendAdapter.class.getSimpleName();

    @BindView(R.id.rl_have_friend)
    public RelativeLayout rlHaveFriend;
    @BindView(R.id.rv_friend)
    public RecyclerView friendRecycler;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    /**
     * Not bound by Butter Knife; onCreate looks it up inside llEmpty instead.
     */
    public TextView emptyText;
    @BindView(R.id.ll_no_friend)
    public LinearLayout llNoFriend;
    @BindView(R.id.tv_open_address_book)
    public TextView tvOpenAddressBook;
    @BindView(R.id.tv_friend_num)
    public TextView tvFriendNum;

    public FriendAdapter friendAdapter;

    public ApiCallbackList presenter;
    /**
     * Set together with followButton by listeners through the static setters; onSuccess compares a
     * followed friend against this value to decide between updating the button and rebinding the
     * list.
     */
    public AddressBookFriend selectedFriend;

    /**
     * Created during field initialization, so the no-argument Handler uses the looper of the
     * thread constructing the activity, and handleMessage runs on that thread.
     */
    public FriendsHandler handler = new FriendsHandler(this);

    public TextView followButton;

    // Static accessors used by the listener classes
    public static void requestContactPermission(FindFriendsActivity activity) {
        activity.requestContactPermission();
    }

    public static ApiCallbackList getPresenter(FindFriendsActivity activity) {
        return activity.presenter;
    }

    public static void fetchAddressBook(FindFriendsActivity activity) {
        activity.fetchAddressBook();
    }

    public static TextView setFollowButton(FindFriendsActivity activity, TextView followButton) {
        activity.followButton = followButton;
        return followButton;
    }

    public static AddressBookFriend setSelectedFriend(FindFriendsActivity activity, AddressBookFriend friend) {
        activity.selectedFriend = friend;
        return friend;
    }

    public static void showFriendsLayout(FindFriendsActivity activity, boolean isHaveFriend) {
        activity.showFriendsLayout(isHaveFriend);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_activity);
        ButterKnife.bind(this);
        setTitleText("发现好友");

        presenter = new ApiCallbackList<>();
        // Must come after ButterKnife.bind, which is what sets llEmpty.
        emptyText = llEmpty.findViewById(R.id.tv_empty_text);

        initFriendList();

        tvOpenAddressBook.setOnClickListener(new OpenAddressBookListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen with the flag set asks for the
        // permission and reloads the list again.
        if (PrefsStore.getBoolean(this, "KEY_IS_GET_ADDRESS_BOOK", false)) {
            showFriendsLayout(true);

            requestContactPermission();
        }
        else {
            showFriendsLayout(false);
        }
    }

    private void showFriendsLayout(boolean isHaveFriend) {
        if (isHaveFriend) {
            rlHaveFriend.setVisibility(View.VISIBLE);
            llNoFriend.setVisibility(View.GONE);
        }
        else {
            rlHaveFriend.setVisibility(View.GONE);
            llNoFriend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (! this.isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 952) {
            hideLoading();

            AddressBookFriendResponse response = (AddressBookFriendResponse) event.getData();
            if (response == null) {
                showFriendList(false);
                return;
            }

            List<AddressBookFriend> data = response.getData();
            if ((data != null) && (data.size() > 0)) {
                showFriendList(true);
                String friendNumText = getResources().getString(R.string.friend_num_text);
                // The count is passed as a string; with 3 friends, "3" is formatted into the
                // friend_num_text resource.
                friendNumText = String.format(friendNumText, "" + data.size());
                tvFriendNum.setText(friendNumText);
                friendAdapter.setData(data);
                friendRecycler.setAdapter(friendAdapter);
                friendAdapter.notifyDataSetChanged();

                // The flag is stored only when at least one friend came back, so a lookup with no
                // matches leaves the next resume on the no-friend layout.
                PrefsStore.putBoolean(this, "KEY_IS_GET_ADDRESS_BOOK", true);
            }
            else {
                showFriendList(false);
            }
        }
        else if (event.getRequestCode() == 953) {
            CommonBean bean = (CommonBean) event.getData();
            ToastUtils.show("关注成功");

            // The friend object travels with the request, so its followed state is updated along
            // with the button text. followButton is the view last stored through setFollowButton,
            // so it is only written when it still belongs to this friend; otherwise the list is
            // rebound.
            AddressBookFriend uiData = (AddressBookFriend) bean.getUiData();
            uiData.setFollowed(true);
            if (uiData == selectedFriend) {
                followButton.setText("已关注");
            }
            else {
                friendAdapter.notifyDataSetChanged();
            }
        }
        else if (event.getRequestCode() == 954) {
            CommonBean bean = (CommonBean) event.getData();
            ToastUtils.show("取消关注成功");

            AddressBookFriend uiData = (AddressBookFriend) bean.getUiData();
            uiData.setFollowed(false);
            if (uiData == selectedFriend) {
                followButton.setText("关注");
            }
            else {
                friendAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (! this.isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 952) {
            // Hides the loading shown when the contact read started, and shows the empty message
            // in place of the list.
            hideLoading();
            showFriendList(false);
            super.onFailure(event);
        }
        else if (event.getRequestCode() == 953) {
            // Error code 996 additionally shows the server's message before the base failure
            // handling runs.
            if (event.getErrorCode() == 996) {
                ToastUtils.show(event.getMessage());
            }

            super.onFailure(event);
        }
        else if (event.getRequestCode() == 954) {
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (! this.isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 952) {
            hideLoading();
            showFriendList(false);
            super.onError(event);
        }
        else if (event.getRequestCode() == 953) {
            super.onError(event);
        }
        else if (event.getRequestCode() == 954) {
            super.onError(event);
        }
    }

    /**
     * The empty text appends the app_name string, so it follows the app's display name.
     */
    private void showFriendList(boolean hasData) {
        if (hasData) {
            friendRecycler.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        else {
            friendRecycler.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            emptyText.setText("通讯录中的好友还没有用" + getString(R.string.app_name));
        }
    }

    @SuppressLint("CheckResult")
    private void requestContactPermission() {
        new RxPermissions(this)
             .requestEach("android.permission.READ_CONTACTS")
             .subscribe(result -> {
                 if (result.granted) {
                     boolean isGetAddressBook = PrefsStore.getBoolean(this, "KEY_IS_GET_ADDRESS_BOOK", false);
                     if (isGetAddressBook) {
                         showLoading();
                         fetchAddressBook();
                     }
                     else {
                         requestAddressBookPermission();
                     }
                 }
                 else {
                     ToastUtils.showDialog(this, false, "友情提示：\n" +
                          "该权限为当前操作必需权限，\n" +
                          "请点击“设置 - 权限”-打开所需权限\n" +
                          "点击取消按钮退出该操作", "去授权", "取消",
                          new PermissionGrantListener(this),
                          new PermissionCancelListener(this));
                 }
             });
    }

    /**
     * Reading happens on a fresh thread so the main thread is not blocked; the task is given the
     * activity, and nothing here waits for it.
     */
    private void fetchAddressBook() {
        ContactsReaderTask task = new ContactsReaderTask(this);
        new Thread(task).start();
    }

    private void initFriendList() {
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(2);
        dividerLine.setColor(getResources().getColor(R.color.bg_line));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        friendRecycler.setLayoutManager(layoutManager);
        friendRecycler.addItemDecoration(dividerLine);

        // The adapter starts out empty; onSuccess fills it and attaches it again.
        friendAdapter = new FriendAdapter(this);
        friendAdapter.setOnItemClickListener(new FriendItemClickListener(this));
        friendRecycler.setAdapter(friendAdapter);
    }

    /**
     * Consent dialog used when permission is granted but the flag is not yet set; its answers go
     * to ContactsAllowListener and ContactsCancelListener.
     */
    private void requestAddressBookPermission() {
        ToastUtils.showDialog(this, true, "是否允许“" + getString(R.string.app_name) +
             "”访问您的通讯录", "允许", "取消",
             new ContactsAllowListener(this),
             new ContactsCancelListener(this));
    }

    public class FriendsHandler extends Handler {
        public WeakReference<FindFriendsActivity> activityRef;

        public FriendsHandler(FindFriendsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be a String[] of phone numbers, or the cast fails; the numbers are sent
            // as request 952 with this screen's tag so onSuccess accepts the reply.
            String[] phones = (String[]) msg.obj;
            FindFriendsActivity.this.showFriendsLayout(true);
            FindFriendsActivity.this.presenter.findFriends(phones, 952, FindFriendsActivity.this.getRequestTag());
        }
    }
}
