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
     * The attendance records of the children in studentIds (comma separated), limited to the
     * classes in classIds (comma separated) when that is not empty; newest first.
     */
    public void requestAttendance(String studentIds, String classIds, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("studentIds", studentIds);
        params.put("classIds", classIds);
        HttpCore.post("api/attendance/list", params, AttendanceResponse.class, requestCode, tag);
    }

    /** The signed-in user (MainActivity asks while none is kept; group I). */
    public void fetchUserInfo(int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", AccountManager.getInstance().getToken());
        HttpCore.post("api/account/userInfo", params, UserInfoResponse.class, requestCode, tag);
    }
}
