package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.teltafen.education.http.bean.TencentCosConfigData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import account.AccountManager;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import request.HttpCore;

/**
 * Stand-in for the app's uploader over the Tencent cloud storage (COS) SDK, which no registry here
 * serves: it puts the file (from its path, or the given stream) to the server stand-in under
 * cos/<bucket>/<key> with the session's token and hands the stored file's URL, or the reason of the
 * failure, to the callbacks on the main thread.
 */
public class CosUploader {
    public final Context context;
    public final TencentCosConfigData config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface SuccessCallback {
        void onSuccess(String url);
    }

    public interface ErrorCallback {
        void onError(String message);
    }

    public CosUploader(Context context, TencentCosConfigData config) {
        this.context = context;
        this.config = config;
    }

    public void upload(final String bucket, final String cosPath, final String srcPath, final InputStream stream,
                       final SuccessCallback success, final ErrorCallback error) {
        new Thread(() -> {
            try {
                byte[] bytes = read(stream != null ? stream : new FileInputStream(new File(srcPath)));
                Request.Builder request = new Request.Builder()
                        .url(HttpCore.baseUrl() + "cos/" + bucket + "/" + cosPath)
                        .put(RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
                String token = AccountManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    request.header("token", token);
                }
                try (Response response = HttpCore.client.newCall(request.build()).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.get("code").getAsInt() == 200) {
                        final String url = body.getAsJsonObject("data").get("url").getAsString();
                        main.post(() -> success.onSuccess(url));
                    } else {
                        final String msg = body.get("msg").getAsString();
                        main.post(() -> error.onError(msg));
                    }
                }
            } catch (Exception e) {
                final String msg = String.valueOf(e.getMessage());
                main.post(() -> error.onError(msg));
            }
        }).start();
    }

    static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
