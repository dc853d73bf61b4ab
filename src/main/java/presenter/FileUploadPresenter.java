/*
 * Uploads files as a multipart form outside HttpCore.post, reusing its client, base URL and Gson,
 * and adds the account token when there is one. uploadFiles and uploadFile both go through send,
 * which enqueues the call and turns the HTTP outcome into a ResponseEvent handed to deliver;
 * nothing is returned to the caller.
 */
package presenter;

import android.text.TextUtils;

import event.ResponseEvent;
import event.UiEventHandler;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.FileManyUploadResponse;
import hk.teltafen.education.http.bean.FileUploadResponse;

import account.AccountManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import request.HttpCore;

/**
 * Uploads files to the server as multipart parts named "files"; the answer is posted like every
 * requester's (51 success, 52 failure, 53 error) through HttpCore's client.
 */
public class FileUploadPresenter {

    /** Several files; the answer (FileManyUploadResponse) holds the URL of each stored file. */
    public void uploadFiles(List<File> files, int requestCode, long tag) {
        send("api/file/uploadMany", files, FileManyUploadResponse.class, requestCode, tag);
    }

    /** One file by its path; the answer (FileUploadResponse) holds its URL as downloadPath. */
    public void uploadFile(String path, int requestCode, long tag) {
        // A single file takes the same path as several, as a one-element list, so it is still sent
        // as a part named files.
        send("api/file/upload", Collections.singletonList(new File(path)), FileUploadResponse.class, requestCode, tag);
    }

    static void send(String path, List<File> files, final Type type, final int requestCode, final long tag) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // Each file becomes its own part under the same name, with its file name and a generic
            // binary type; an empty list makes the multipart build() throw IllegalStateException
            // on the caller's thread before any request is made.
            body.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request.Builder request = new Request.Builder().url(HttpCore.baseUrl() + path).post(body.build());
        String token = AccountManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        HttpCore.client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new ResponseEvent(ResponseEvent.ERROR, requestCode, tag, null, 0, "网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    // Unlike HttpCore.post, a non-2xx status gets no message of its own: parsed
                    // stays null and the ERROR carries the status code; a 2xx body that Gson reads
                    // as null, such as an empty one, takes the same branch with that 2xx code.
                    BaseResponse parsed = response.isSuccessful() ? HttpCore.gson.fromJson(text, type) : null;
                    if (parsed == null) {
                        deliver(new ResponseEvent(ResponseEvent.ERROR, requestCode, tag, null, response.code(), "上传失败"));
                    } else if (parsed.getCode() == 200) {
                        deliver(new ResponseEvent(ResponseEvent.SUCCESS, requestCode, tag, parsed, 200, parsed.getMsg()));
                    } else {
                        deliver(new ResponseEvent(ResponseEvent.FAILURE, requestCode, tag, parsed, parsed.getCode(), parsed.getMsg()));
                    }
                } catch (Exception e) {
                    // A JSON syntax error or a failure while reading the body ends here, with code
                    // 0.
                    deliver(new ResponseEvent(ResponseEvent.ERROR, requestCode, tag, null, 0, "数据解析失败"));
                }
            }
        });
    }

    /**
     * Uses the same UiEventHandler route as HttpCore, so listeners cannot tell an upload answer
     * from any other.
     */
    static void deliver(ResponseEvent event) {
        UiEventHandler.getInstance().post(event);
    }
}
