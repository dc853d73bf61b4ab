/*
 * Lets the user write a text comment of up to 500 characters and attach up to 6 images picked
 * through PictureSelector. On submit the text is returned to the caller with setResult. When
 * images are attached, they are first uploaded through FileUploadPresenter, and the saved URLs
 * come back as events from the UI dispatcher. Those events are accepted only if their tag matches
 * a token this activity created. Unsubmitted text is kept as a draft in AccountManager in onStop
 * and restored in onCreate; after a submit the draft is cleared.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.CommentMediaListener;
import listener.CommentTextWatcher;

import gallery.GridImageAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import event.EventDispatcher;
import event.UiEventHandler;
import event.OnEventListener;
import event.ResponseEvent;

import presenter.FileUploadPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.adapter.FullyGridLayoutManager;
import hk.teltafen.education.http.bean.FileManyUploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.ToastUtils;
import util.ImageEngine;
import util.PictureStyleFactory;
import util.DistanceUtils;

import permission.PermissionResult;
import permission.PermissionRequest;

import function.PermissionConsumer;

/**
 * 发表评论 页面
 */
public class InstitutionCommentsActivity extends AppCompatActivity implements View.OnClickListener, OnEventListener {
    public static final String TAG = "InstitutionCommentsActivity";
    public EditText contentEdit;
    public Dialog progressDialog;
    public RecyclerView mediaRecycler;
    /**
     * Written only through the static setter below and never read inside this class.
     */
    public CharSequence pendingText;
    public List<LocalMedia> selectedResults;
    public TextView submitButton;
    public int maxSelectNum = 6;
    /**
     * A single list instance that is handed to the adapter, the picker's selectionData and the
     * preview. It is refilled in place rather than replaced, so all of them keep seeing the same
     * object.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public GridImageAdapter mediaAdapter;
    public ImageView addMediaButton;
    public FileUploadPresenter uploader;
    public List<String> uploadedUrls;
    /**
     * Empty until an upload succeeds with at least one URL, so a text-only comment returns an
     * empty string under UPLOAD_URL_KEY.
     */
    public String uploadUrl = "";
    /**
     * Set just before finish, so the onStop that follows clears the draft instead of saving the
     * submitted text.
     */
    private boolean submitted = false;
    public int maxLength = 500;
    public static final String COMMENTS_CONTENT_KEY = "COMMENTS_CONTENT";
    public static final String UPLOAD_URL_KEY = "UPLOAD_URL";

    public static CharSequence getPendingText(InstitutionCommentsActivity activity) {
        return activity.pendingText;
    }

    public static int getMaxLength(InstitutionCommentsActivity activity) {
        return activity.maxLength;
    }

    /**
     * Returns the live selection list itself, not a copy.
     */
    public static List getSelectedMedia(InstitutionCommentsActivity activity) {
        return activity.selectedMedia;
    }

    public static int getMaxSelectNum(InstitutionCommentsActivity activity) {
        return activity.maxSelectNum;
    }

    public static CharSequence setPendingText(InstitutionCommentsActivity activity, CharSequence pendingText) {
        activity.pendingText = pendingText;
        return pendingText;
    }

    /**
     * eventBus and mediaListener are declared further down, but field initializers run before
     * onCreate, so both are ready here. Upload results depend on this registration, and it is
     * undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_institution_comments);

        eventBus.register(this);

        contentEdit = findViewById(R.id.edit_content);
        mediaRecycler = findViewById(R.id.recycler);
        submitButton = findViewById(R.id.tv_submit);
        addMediaButton = findViewById(R.id.iv_addMedia);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(InstitutionCommentsActivity.this, 4, GridLayoutManager.VERTICAL, false);
        mediaRecycler.setLayoutManager(manager);

        int spacing = ScreenUtils.dip2px(InstitutionCommentsActivity.this, 3.0F);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, spacing, false);
        mediaRecycler.addItemDecoration(itemDecoration);
        mediaAdapter = new GridImageAdapter(InstitutionCommentsActivity.this, mediaListener);
        mediaAdapter.setList(selectedMedia);
        mediaAdapter.setSelectMax(maxSelectNum);
        mediaRecycler.setAdapter(mediaAdapter);
        // Taps on an image open a full-screen preview starting at that position. Taps on a video
        // play it, preferring the Android Q path when one is set and falling back to the plain
        // path.
        mediaAdapter.setOnItemClickListener((v, position) -> {
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                if (mimeType != PictureConfig.TYPE_VIDEO) {
                    PictureSelector.create(InstitutionCommentsActivity.this).openGallery(PictureMimeType.ofImage())
                            .imageEngine(ImageEngine.getInstance())
                            .setPictureStyle(PictureStyleFactory.getInstance().createStyle(InstitutionCommentsActivity.this))
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(false)
                            .imageEngine(ImageEngine.getInstance())
                            .openExternalPreview(position, selectedMedia);
                } else {
                    PictureSelector.create(InstitutionCommentsActivity.this).openGallery(PictureMimeType.ofImage())
                            .imageEngine(ImageEngine.getInstance())
                            .setPictureStyle(PictureStyleFactory.getInstance().createStyle(InstitutionCommentsActivity.this))
                            .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                }
            }
        });

        uploadedUrls = new ArrayList<>();

        uploader = new FileUploadPresenter();

        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        // The length filter enforces maxLength at input time, so the text can never go over 500
        // characters.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));
        submitButton.setOnClickListener(this);
        addMediaButton.setOnClickListener(this);

        // The draft is set after the text watcher has been attached, so restoring it fires the
        // watcher just as typing would.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getCommentDraft()))
            contentEdit.setText(AccountManager.getInstance().getCommentDraft());
    }

    /**
     * The picker was opened with the current selection, so the list it returns replaces the old
     * one in full instead of being merged. Once a result arrives, the grid is shown and the add
     * button is hidden.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    mediaRecycler.setVisibility(View.VISIBLE);
                    addMediaButton.setVisibility(View.GONE);
                    selectedResults = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.size() > 0) {
                        selectedMedia.clear();
                    }

                    selectedMedia.addAll(selectedResults);
                    mediaAdapter.setList(selectedMedia);
                    mediaAdapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Trimmed text that is empty, for example only spaces, is rejected before any
                // upload starts.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请填写评论内容");
                    return;
                }

                // Each file path comes from resolvePath. The loading dialog stays up until an
                // upload event carrying request code 1000 and a known token dismisses it.
                if (null != selectedMedia && selectedMedia.size() > 0) {
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        LocalMedia media = selectedMedia.get(i);
                        String path = resolvePath(media);
                        files.add(new File(path));
                    }
                    progressDialog = ToastUtils.showLoadingDialog(InstitutionCommentsActivity.this, getString(R.string.bc_uploading));
                    uploader.uploadFiles(files, 1000, newRequestToken());
                } else {
                    Intent intent = new Intent();
                    // With no attachments, the trimmed text and the current uploadUrl are returned
                    // immediately, and no event round trip takes place.
                    intent.putExtra(COMMENTS_CONTENT_KEY, contentEdit.getText().toString().trim());
                    intent.putExtra(UPLOAD_URL_KEY, uploadUrl);
                    setResult(RESULT_OK, intent);
                    submitted = true;
                    DistanceUtils.hideSoftInput(InstitutionCommentsActivity.this);
                    finish();
                }
                break;
            case R.id.iv_addMedia:
                // Storage permission must be granted before the gallery opens; if it is denied,
                // only a toast is shown.
                new PermissionRequest(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PermissionConsumer<PermissionResult>() {
                    @Override
                    public void accept(PermissionResult permissionResult) {
                        if (permissionResult.granted) {
                            PictureSelector.create(InstitutionCommentsActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 只选择图片
                                    .imageEngine(ImageEngine.getInstance())// 图片加载引擎
                                    .theme(R.style.picture_default_style)// 主题样式设置
                                    .maxSelectNum(maxSelectNum)// 选择图片的最大值
                                    .minSelectNum(1)// 图片选择的最少个数
                                    .imageSpanCount(4)// 每行显示的图片数
                                    .isCompress(true)// 是否压缩
                                    .glideOverride(160, 160)// 图片宽高设置
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                                    .selectionData(selectedMedia)// 已选中的图片
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            Toast.makeText(InstitutionCommentsActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }

    public GridImageAdapter.MediaListener mediaListener = new CommentMediaListener(this);

    public final EventDispatcher eventBus = UiEventHandler.getInstance().getDispatcher();
    public final Set<Long> requestTokens = new HashSet<>();

    /**
     * Events 11 and 12 are skipped outright. Codes 51, 52 and 53 go to the success, failure and
     * error handlers, and everything else is ignored.
     */
    @Override
    public void onEvent(int event, Message msg) {
        if (event != 11 && event != 12) {
            switch (event) {
                case 51:
                    onUploadSuccess((ResponseEvent) msg.obj);
                    break;
                case 52:
                    onUploadFailure((ResponseEvent) msg.obj);
                    break;
                case 53:
                    showUploadError((ResponseEvent) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
        DistanceUtils.hideSoftInput(InstitutionCommentsActivity.this);
    }

    /**
     * Runs after the finish calls too. Because submitted is already true by then, the stored draft
     * becomes an empty string.
     */
    @Override
    public void onStop() {
        super.onStop();
        AccountManager.getInstance().setCommentDraft(submitted ? "" : contentEdit.getText().toString().trim());
    }

    /**
     * Dismisses the dialog first. The URL list is then cleared and refilled from the response.
     * Joining appends a comma after each URL and then deletes the last one, so ["a","b"] becomes
     * "a,b,", and "a,b" is what gets stored. If the response has no paths, uploadUrl keeps its
     * earlier value. The activity then returns its result and finishes.
     */
    public void onUploadSuccess(ResponseEvent event) {
        if (!hasRequestToken(event.getTag()))
            return;

        if (event.getRequestCode() == 1000) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            FileManyUploadResponse uploadResponse = (FileManyUploadResponse) event.getData();
            FileManyUploadResponse.DataBean response = uploadResponse.getData();
            if (response != null && response.getPathsMap().size() > 0) {
                if (uploadedUrls != null && uploadedUrls.size() > 0) {
                    uploadedUrls.clear();
                }
                for (FileManyUploadResponse.DataBean.PathsMapBean pathsMapBean : response.getPathsMap()) {
                    uploadedUrls.add(pathsMapBean.getSaveUrl());
                }
            }

            if (uploadedUrls.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int index = 0; index < uploadedUrls.size(); index++) {
                    stringBuffer.append(uploadedUrls.get(index));
                    stringBuffer.append(",");
                }
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);

                uploadUrl = stringBuffer.toString();
            }

            Intent intent = new Intent();
            intent.putExtra(COMMENTS_CONTENT_KEY, contentEdit.getText().toString().trim());
            intent.putExtra(UPLOAD_URL_KEY, uploadUrl);
            setResult(RESULT_OK, intent);
            submitted = true;

            DistanceUtils.hideSoftInput(InstitutionCommentsActivity.this);
            finish();
        }
    }

    /**
     * Prefers the server's message and falls back to the generic upload-failed string when the
     * message is empty. The activity stays open, so the user can submit again.
     */
    public void onUploadFailure(ResponseEvent event) {
        if (!hasRequestToken(event.getTag()))
            return;

        if (event.getRequestCode() == 1000) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (event != null) {
                if (!TextUtils.isEmpty(event.getMessage())) {
                    ToastUtils.show(event.getMessage());
                } else {
                    ToastUtils.show(getString(R.string.bc_upload_failed));
                }
            } else {
                ToastUtils.show(getString(R.string.bc_upload_failed));
            }
        }
    }

    /**
     * Only test accounts see code-specific hints: error codes -98 and -99 each map to their own
     * string, and any other code gets the generic upload-failed string. Every other account always
     * sees the network-error string.
     */
    public void showUploadError(ResponseEvent event) {
        if (!hasRequestToken(event.getTag()))
            return;

        if (event.getRequestCode() == 1000) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            boolean isTestAccount = AccountManager.getInstance().isTestAccount();
            int hintStr = R.string.bc_upload_failed;
            if (isTestAccount) {
                if (event != null) {
                    if (event.getErrorCode() == -98) {
                        hintStr = R.string.bc_test_hint_timeout;
                    } else if (event.getErrorCode() == -99) {
                        hintStr = R.string.bc_test_hint_no_answer;
                    }
                }
            } else hintStr = R.string.bc_network_error;
            ToastUtils.show(getString(hintStr));
        }
    }

    /**
     * A cropped image that has not been compressed uses its crop path. Any compressed image uses
     * its compressed path, since the second condition already covers images that are both cropped
     * and compressed. Anything else uses the original path. If the chosen path contains no '.',
     * the Android Q path is returned instead.
     */
    private String resolvePath(LocalMedia media) {
        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }

        if (path.contains(".")) {
            return path;
        } else {
            return media.getAndroidQToPath();
        }
    }

    /**
     * The token is the current time in milliseconds and is used as the upload's tag. Tokens are
     * never removed, so every earlier upload's events still pass the check. Two tokens created in
     * the same millisecond are the same value and stored once.
     */
    public long newRequestToken() {
        long requestToken = System.currentTimeMillis();
        requestTokens.add(requestToken);
        return requestToken;
    }

    public boolean hasRequestToken(long requestToken) {
        return requestTokens.contains(requestToken);
    }

}
