/*
 * Sends every form request of the app: post turns a parameter map into a form body, adds the
 * account token when there is one and enqueues the call on the one shared client. The asynchronous
 * callback reads the body, parses it with the shared Gson into the caller's type, lets an optional
 * Filler touch it and turns the outcome into a ResponseEvent with the caller's requestCode and
 * tag, handed to deliver.
 */
package request;

import android.text.TextUtils;

import com.google.gson.Gson;

import event.ResponseEvent;
import event.UiEventHandler;

import hk.teltafen.education.App;
import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.BaseResponse;

import account.AccountManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one HTTP core of every requester: posts a form to the server, parses the {code, msg, data}
 * answer into the caller's bean and posts it as a ResponseEvent on the main thread.
 */
public final class HttpCore {
    /**
     * Shared by every request here and by the file uploads, so they all use one connection pool
     * and dispatcher.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public static final Gson gson = new Gson();

    private HttpCore() {
    }

    /** The server's base URL: the system property server.url, else the string resource server_url. */
    public static String baseUrl() {
        String url = System.getProperty("server.url");
        if (TextUtils.isEmpty(url)) {
            url = App.getInstance().getString(R.string.server_url);
        }
        // A trailing slash is added only when missing, so paths given without a leading slash,
        // like api/child/list, join into one URL either way.
        return url.endsWith("/") ? url : url + "/";
    }

    public static void post(String path, Map<String, ?> params, final Type type, final int requestCode,
                            final long tag) {
        post(path, params, type, requestCode, tag, null);
    }

    public static void post(String path, Map<String, ?> params, final Type type, final int requestCode,
                            final long tag, final Filler filler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are left out; others become text through String.valueOf, e.g. an int
                // 5 is sent as 5 and a boolean as true or false.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request.Builder request = new Request.Builder().url(baseUrl() + path).post(form.build());
        String token = AccountManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new ResponseEvent(ResponseEvent.ERROR, requestCode, tag, null, 0, "网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    // The body is read before the status check, so it is consumed and closed in
                    // every case; a non-2xx status then gives ERROR with that status in both code
                    // and message.
                    if (!response.isSuccessful()) {
                        deliver(new ResponseEvent(ResponseEvent.ERROR, requestCode, tag, null, response.code(), "服务器错误(" + response.code() + ")"));
                        return;
                    }
                    BaseResponse parsed = gson.fromJson(body, type);
                    if (parsed == null) {
                        deliver(new ResponseEvent(ResponseEvent.ERROR, requestCode, tag, null, 0, "数据解析失败"));
                        return;
                    }
                    if (filler != null) {
                        // The filler runs before the code check, so it also sees failure answers;
                        // if it throws, the catch below reports a parse failure.
                        filler.fill(parsed);
                    }
                    if (parsed.getCode() == 200) {
                        deliver(new ResponseEvent(ResponseEvent.SUCCESS, requestCode, tag, parsed, 200, parsed.getMsg()));
                    } else {
                        deliver(new ResponseEvent(ResponseEvent.FAILURE, requestCode, tag, parsed, parsed.getCode(), parsed.getMsg()));
                    }
                } catch (Exception e) {
                    deliver(new ResponseEvent(ResponseEvent.ERROR, requestCode, tag, null, 0, "数据解析失败"));
                }
            }
        });
    }

    static void deliver(ResponseEvent event) {
        UiEventHandler.getInstance().post(event);
    }

    /** Puts the caller's own object into a parsed answer before it is delivered (e.g. CommonBean.uiData). */
    public interface Filler {
        void fill(BaseResponse parsed);
    }
}
