/*
 * Shows an app-update prompt, downloads the APK from a URL into the app's cache directory with
 * OkHttp, shows download progress, and then turns the same button into an install action. Callers
 * configure it through the chained setters before it is shown, because onCreate reads version,
 * update text, cancel text and the hidden-cancel flag once. Download callbacks run on OkHttp's
 * background thread and post every UI change to the main looper. The isStall flag and apkFile are
 * shared between the download listener and the button handler. Cancelling dismisses the dialog and
 * sends {"type":"cancel"} to the optional JS callback.
 */
package wthx.child.study.alipay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import wthx.child.study.childstudy.BuildConfig;
import hk.teltafen.education.R;

public class UpdateDialog extends Dialog {
    /**
     * Stays false until a download succeeds; while false the update button downloads, and once
     * true it installs apkFile.
     */
    private boolean isStall = false;
    /**
     * Assigned on the download thread before the main-thread post that sets isStall, so it is set
     * whenever the install branch can run.
     */
    private File apkFile;
    private String apkUrl, version, updateContent, cancelBtnText;
    private TextView tvPercent, tvLarge, btnUpdate, btnCancel;
    private ProgressBar progressBarUpdate;
    View dialog_group_progress, dialog_group_update;
    private Context context;
    private UniJSCallback cancelCallback;
    /**
     * Kept so that hideCancelBtn called before onCreate still hides the button when the views are
     * bound.
     */
    private boolean cancelHidden = false;

    /**
     * cancelCallback may be null; the cancel handler checks for it before invoking.
     */
    public UpdateDialog(Context context, UniJSCallback cancelCallback) {
        super(context);
        this.context = context;
        this.cancelCallback = cancelCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this runs, which is why hideCancelBtn null-checks
        // btnCancel.
        setContentView(R.layout.dialog_update);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(version);
        TextView tvUpdateContent = findViewById(R.id.tv_update_content);
        tvUpdateContent.setText(updateContent);
        progressBarUpdate = findViewById(R.id.progress_bar_update);
        tvPercent = findViewById(R.id.tv_percent);
        tvLarge = findViewById(R.id.tv_large);
        btnUpdate = findViewById(R.id.btn_update);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setText(cancelBtnText);
        if (cancelHidden) btnCancel.setVisibility(View.GONE);
        dialog_group_update = findViewById(R.id.dialog_group_update);
        dialog_group_progress = findViewById(R.id.dialog_group_progress);
        // The first click swaps the update group for the progress group and starts the download;
        // after success the update group returns and the same button installs.
        btnUpdate.setOnClickListener(v -> {
            if (!isStall) {
                dialog_group_update.setVisibility(View.GONE);
                dialog_group_progress.setVisibility(View.VISIBLE);
                downloadApk();
            } else {
                installApk(apkFile);
            }
        });
        // Dismisses first, then reports the cancel to JS as a JSON object with type "cancel".
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (cancelCallback != null) {
                JSONObject object = new JSONObject();
                object.put("type","cancel");
                cancelCallback.invoke(object);
            }
        });
        // Clears the window's default background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public UpdateDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpdateDialog setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
        return this;
    }

    public UpdateDialog setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    /**
     * Works before or after onCreate: the flag covers the first case, the direct visibility change
     * the second.
     */
    public UpdateDialog hideCancelBtn() {
        cancelHidden = true;
        if (btnCancel != null) btnCancel.setVisibility(View.GONE);
        return this;
    }

    public UpdateDialog setDownloadUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    private void downloadApk() {
        // Builds the file name from version with dots removed, so version "3.1.3" gives
        // "dianti313.apk"; version must be set or replace throws.
        StringBuffer buffer = new StringBuffer("dianti");
        buffer.append(version.replace(".", "")).append(".apk");
        OnDownloadListener listener = new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File apkFile) {
                UpdateDialog.this.apkFile = apkFile;
                // Called from the OkHttp thread, so the state switch and view changes are posted
                // to the main looper.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    isStall = true;
                    dialog_group_update.setVisibility(View.VISIBLE);
                    dialog_group_progress.setVisibility(View.GONE);
                    btnUpdate.setText("安裝");
                });
            }

            @Override
            public void onDownloading(int progress, long totalByte, long writeByte) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    // Integer division gives whole MiB, truncated: 5,500,000 bytes shows as 5M,
                    // and anything under 1,048,576 bytes shows as 0M.
                    long large1 = writeByte / 1024 / 1024;
                    long large2 = totalByte / 1024 / 1024;
                    String write = large1 + "M";
                    String total = large2 + "M";
                    progressBarUpdate.setProgress(progress);
                    tvPercent.setText(progress + "%");
                    tvLarge.setText(write + "/" + total);
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    Toast.makeText(context, "下载失败,请检查网络是否正常!", Toast.LENGTH_LONG).show();
                });
                // The toast is tied to the context rather than the dialog, so it stays up while
                // the dialog closes 2000 ms later.
                Handler mainHandler2 = new Handler(Looper.getMainLooper());
                mainHandler2.postDelayed(() -> {
                    dismiss();
                }, 2000);
            }
        };
        // Saves into the app's private cache directory under the name built above.
        startDownloadApk(this.apkUrl, context.getCacheDir(), buffer.toString(), listener);
    }


    /**
     * @param urlPath 目标文件信息
     * @param destFileDir 保存到本地的文件目录
     * @param destFileName 保存到本地的文件名信息
     * @param listener 文件下载状态监听器
     */
    private void startDownloadApk(final String urlPath, File destFileDir, final String destFileName, OnDownloadListener listener) {
        // 根据url地址创建请求
        Request request = new Request.Builder().url(urlPath).build();
        // Each download uses a new client, and enqueue returns at once; both callbacks below run
        // on an OkHttp worker thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Network-level failures reach the same handler as the errors caught in
                // onResponse, so the dialog shows the toast and dismisses.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buffer = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                if (!destFileDir.exists()) destFileDir.mkdirs();
                File file = new File(destFileDir, destFileName);
                try {
                    // A non-2xx status is thrown into the catch below, so an error response body
                    // is never written out as the APK.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    is = response.body().byteStream();
                    // OkHttp returns -1 here when the server sends no length.
                    long total = response.body().contentLength();

                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        sum += len;
                        // Computed in float: 1,048,576 bytes written of 4,194,304 gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress, total, sum);
                    }
                    // Flushes before reporting success; the stream itself is closed in finally
                    // after the success call.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Catches the HTTP-status exception as well as read, write and file-creation
                    // errors.
                    listener.onDownloadFailed(e);
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try so a failing close on one still closes
                    // the other; close errors are ignored.
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * All three methods are called from the OkHttp worker thread, never from the main thread.
     */
    protected interface OnDownloadListener {
        void onDownloadSuccess(File apkFile);

        void onDownloading(int progress, long totalByte, long writeByte);

        void onDownloadFailed(Exception e);
    }

    private void installApk(File apkFile) {
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 26+ without permission to install unknown apps, opens that settings page for this
        // package instead of installing; isStall stays true, so a later tap on the button tries
        // the install again.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !context.getPackageManager().canRequestPackageInstalls()) {
            Log.e("==============", "跳轉");
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            context.startActivity(intent);
        } else {
            // Grants the installer read access to the content URI on API levels above 23.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // getUriForFile throws IllegalArgumentException when no FileProvider with this
            // authority covers the cache file.
            Uri apkUri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID, apkFile);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Starts the installer only if some activity resolves the intent, so nothing happens
            // instead of an ActivityNotFoundException.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(install, 0);
            if (resInfoList.size() > 0) context.startActivity(install);
        }
    }

}
