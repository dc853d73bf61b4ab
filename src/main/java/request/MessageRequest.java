package request;

import account.AccountManager;

import event.OnEventListener;
import event.ResponseEvent;
import event.UiEventHandler;

import hk.teltafen.education.http.bean.AttendanceResponse;
import hk.teltafen.education.http.bean.DictionaryResponse;
import hk.teltafen.education.http.bean.InstitutionSelectResponse;
import hk.teltafen.education.http.bean.MessageListResponse;
import hk.teltafen.education.http.bean.NoticeResponse;
import hk.teltafen.education.http.bean.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

import presenter.AppInfoPresenter;

/**
 * Requests of messages and notices, the app's dictionary and the institutions a parent can complain about.
 */
public class MessageRequest {

    /**
     * Keeps the dictionary the server last answered in AccountManager, where the screens that
     * need it (complaint tags, service phone, score types) look first.
     */
    public static final OnEventListener DICTIONARY_KEEPER = new OnEventListener() {
        @Override
        public void onEvent(int event, android.os.Message msg) {
            if (event == ResponseEvent.SUCCESS && msg.obj instanceof ResponseEvent
                    && ((ResponseEvent) msg.obj).getData() instanceof DictionaryResponse) {
                AccountManager.getInstance().setDictionary(((DictionaryResponse) ((ResponseEvent) msg.obj).getData()).getData());
            }
        }
    };

    /** The dictionary: complaint tags, score types, guardianships, customer service ... */
    public void requestDictionary(int requestCode, long tag) {
        UiEventHandler.getInstance().getDispatcher().register(DICTIONARY_KEEPER);
        HttpCore.post("api/config/dictionary", null, DictionaryResponse.class, requestCode, tag);
    }

    /** One page of the signed-in user's messages of a category (notify, ax, comments, follow, like). */
    public void requestMessageList(String type, int page, int size, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        params.put("size", size);
        HttpCore.post("api/message/list", params, MessageListResponse.class, requestCode, tag);
    }

    /** Marks every message of the category read; the answer is the categories' unread counts. */
    public void requestUnreadCount(String type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpCore.post("api/message/readAll", params, NoticeResponse.class, requestCode, tag);
    }

    /** Marks one message read. */
    public void markRead(int id, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpCore.post("api/message/read", params, NoticeResponse.class, requestCode, tag);
    }

    /** The categories with the signed-in user's unread counts. */
    public void fetchUnreadMessages(int requestCode, long tag) {
        HttpCore.post("api/message/notices", null, NoticeResponse.class, requestCode, tag);
    }

    /** The institutions (id, name) a complaint can be about. */
    public void getInstitutionList(int requestCode, long tag) {
        HttpCore.post("api/complaint/institutions", null, InstitutionSelectResponse.class, requestCode, tag);
    }

    /**
     * One page of a child's attendance records (ChildRoutes), newest first; classId 0 = every
     * class.
     */
    public void requestAttendance(int studentId, int classId, int pageNo, int pageSize, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("classId", classId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpCore.post("api/child/attendance", params, AttendanceResponse.class, requestCode, tag);
    }

    /** Keeps the user fetchUserInfo asked for in AccountManager (its caller does not read the answer). */
    public static final OnEventListener USER_KEEPER = new OnEventListener() {
        @Override
        public void onEvent(int event, android.os.Message msg) {
            if (event == ResponseEvent.SUCCESS && msg.obj instanceof ResponseEvent
                    && ((ResponseEvent) msg.obj).getData() instanceof UserInfoResponse
                    && ((UserInfoResponse) ((ResponseEvent) msg.obj).getData()).getData() != null) {
                AccountManager.getInstance().setUserInfo(((UserInfoResponse) ((ResponseEvent) msg.obj).getData()).getData());
            }
        }
    };

    /** The signed-in user (through the session request of AppInfoPresenter), kept in AccountManager. */
    public void fetchUserInfo(int requestCode, long tag) {
        UiEventHandler.getInstance().getDispatcher().register(USER_KEEPER);
        new AppInfoPresenter().requestUserInfo(AccountManager.getInstance().getToken(), requestCode, tag);
    }
}
