/*
 * Composes and publishes a post made of text, topic tags, the device location and pictures or a
 * video. Media chosen earlier arrive with the launching intent and can be changed through the
 * gallery picker (code 400) or removed through the preview delete broadcast. Confirm validates the
 * text and media, builds one UploadResult per item and requests upload settings (1013). The reply
 * creates the CosUploader and starts uploading. uploadResults, currentUpload, cosConfig and
 * cosUploader are the shared upload state. submitIssue either uploads the next unfinished item or
 * publishes (1109) with the uploaded URLs joined by commas; continueUpload and commitIssue expose
 * uploadNext and submitIssue to code outside the class.
 */
package hk.teltafen.education.activity;

import listener.DeleteReceiver;
import listener.KeyboardHiddenRunnable;
import listener.KeyboardShownRunnable;
import listener.UploadImageErrorCallback;
import listener.UploadImageSuccessCallback;
import listener.UploadToCosErrorCallback;
import listener.UploadToCosSuccessCallback;

import adapter.ImageAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import event.ResponseEvent;

import request.IssueRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.adapter.FullyGridLayoutManager;
import hk.teltafen.education.http.bean.TencentCosConfigData;
import hk.teltafen.education.http.bean.TencentCosConfigResponse;
import hk.teltafen.education.http.bean.UploadResult;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import util.BitmapUtils;
import util.CosUploader;
import util.FileUtils;
import util.ImageEngine;
import util.Logger;
import util.PictureStyleFactory;
import util.ToastUtils;

import permission.PermissionRequest;

import location.LocationManager;

/**
 * Layout changes are watched to detect the soft keyboard, and location updates supply the
 * coordinates sent when publishing.
 */
public class SpecialIssueActivity extends BaseTitleActivity implements View.OnLayoutChangeListener, LocationManager.LocationListener {
    public static final String TAG = SpecialIssueActivity.class.getSimpleName();

    @BindView(R.id.rl_special_issue)
    public RelativeLayout rlSpecialIssue;
    @BindView(R.id.special_issue_content)
    public EditText specialIssueContent;
    @BindView(R.id.flexBoxLayout)
    public FlexboxLayout flexBoxLayout;
    @BindView(R.id.ok_btn)
    public TextView okBtn;
    @BindView(R.id.tv_add_flex)
    public TextView tvAddFlex;
    @BindView(R.id.imageRecycler)
    public RecyclerView imageRecycler;
    public ImageAdapter imageAdapter;
    /**
     * One item when chooseType is 300, otherwise nine; the adapter uses it as its limit.
     */
    public int maxSelectNum;
    /**
     * The adapter receives this same list instance, so changes here show after
     * notifyDataSetChanged.
     */
    public List<LocalMedia> selectedMedia;
    public BroadcastReceiver deleteReceiver = new DeleteReceiver(this);
    public int screenHeight;
    /**
     * A third of the screen height, e.g. 1920 px gives 640 px; a bottom-edge jump larger than this
     * counts as the keyboard opening or closing.
     */
    public int keyboardThreshold;
    /**
     * Stays at -1 until handleTopicResult runs, then becomes the intent value or 0 when the extra
     * is missing.
     */
    public int enterId = -1;
    public int topicId = -1;
    public int chooseType;
    public String topicName;
    public String enterName;
    /**
     * Latitude and longitude stay 0.0 until a location with a non-empty city arrives.
     */
    public double latitude;
    public double longitude;
    public String poiName;
    public static String EXTRA_TOPIC_ID = "KEY_TOPIC_ID";
    public static String EXTRA_TOPIC_NAME = "KEY_TOPIC_NAME";
    public static String EXTRA_ENTER_ID = "ENTER_ID";
    public static String EXTRA_ENTER_NAME = "KEY_ENTER_NAME";
    public IssueRequest issueRequest;
    public String content;
    public Dialog loadingDialog;
    /**
     * One entry per selected media item, rebuilt on every confirm; the upload and success flags
     * drive submitIssue.
     */
    public List<UploadResult> uploadResults;
    /**
     * The entry currently being uploaded; uploadImage and uploadNext set it before starting a
     * transfer.
     */
    public UploadResult currentUpload;
    /**
     * Set from the 1013 reply; supplies the bucket and the path prefix of every object key.
     */
    public TencentCosConfigData cosConfig;
    public CosUploader cosUploader;

    /*
     * 选择图片
     * */
    @SuppressLint("CheckResult")
    public ImageAdapter.AddClickListener addImageCallback = () -> new PermissionRequest(this)
            .request("android.permission.WRITE_EXTERNAL_STORAGE")
            .subscribe(permissionResult -> {
                // A granted permission opens the gallery only when chooseType is 400; other types
                // do nothing on grant.
                if (permissionResult.granted) {
                    if (chooseType == 400) {//选择相册
                        // The gallery starts with selectedMedia pre-checked, and its result comes
                        // back under request code 400.
                        PictureSelector.create(SpecialIssueActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(ImageEngine.getInstance())
                                .setPictureStyle(PictureStyleFactory.getInstance().createStyle(SpecialIssueActivity.this))
                                .maxSelectNum(9)
                                .minSelectNum(1)
                                .isCamera(true)
                                .glideOverride(160, 160)
                                .isCompress(true)
                                .selectionMode(2)
                                .selectionData(selectedMedia)
                                .forResult(400);
                    }
                } else {
                    Toast.makeText(SpecialIssueActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Returns the value it stored, so a caller can set it inside an expression.
     */
    public static String setPoiName(SpecialIssueActivity specialIssueActivity, String s) {
        specialIssueActivity.poiName = s;
        return s;
    }

    public static UploadResult getCurrentUpload(SpecialIssueActivity specialIssueActivity) {
        return specialIssueActivity.currentUpload;
    }

    public static void commitIssue(SpecialIssueActivity specialIssueActivity) {
        specialIssueActivity.submitIssue();
    }

    public static ImageAdapter getImageAdapter(SpecialIssueActivity specialIssueActivity) {
        return specialIssueActivity.imageAdapter;
    }

    /**
     * Walks the entries in order and stops at the first one not yet uploaded, joining the URLs of
     * successful ones. Example: entries u1 and u2 done, third pending gives "u1,u2," with finish
     * false, so the comma is trimmed and uploadNext sends the third; the next call finds all three
     * done and publishes "u1,u2,u3".
     */
    private void submitIssue() {
        StringBuffer files = new StringBuffer();
        boolean isUploadFinish = true;
        boolean isUploadSuccess = false;

        for (int i = 0; i < uploadResults.size(); ++i) {
            UploadResult result = uploadResults.get(i);
            if(!result.isUpload()) {
                isUploadFinish = false;
                break;
            }
            if(result.isSuccess()) {
                files.append(result.getUrlPath()).append(",");
            }
            if(result.isSuccess()) {
                isUploadSuccess = true;
            }
        }
        // No success among the entries checked, including when the first entry is still pending,
        // resets every flag and shows the failure toast.
        if(!isUploadSuccess) {
            for(UploadResult e : uploadResults) {
                e.setUpload(false);
            }
            ToastUtils.show(getString(R.string.upload_fail));
        } else {
            // A success always appended a URL followed by a comma, so there is a trailing comma to
            // remove here.
            files.deleteCharAt(files.length() - 1);

            if (isUploadFinish) {
                // chooseType 300 is sent as 0 and every other type as 1; content is the text
                // captured when confirm was pressed.
                issueRequest.publishIssue(enterId, content, getTotalSize(), topicId, chooseType == 300 ? 0 : 1, latitude, longitude, files.toString(), poiName, 1109, getRequestTag());
            } else {
                uploadNext();
            }
        }
    }

    /**
     * Sums the media sizes as a long and narrows the total to int, so totals above 2147483647
     * wrap.
     */
    private int getTotalSize() {
        long size = 0;
        for(Object object : selectedMedia) {
            LocalMedia media = (LocalMedia) object;
            size += media.getSize();
        }
        return (int) size;
    }

    /**
     * init views
     */
    public void initViews() {
        // The media chosen before this screen opened come from the launching intent.
        selectedMedia = PictureSelector.obtainMultipleResult(getIntent());
        chooseType = getIntent().getIntExtra("CHOOSE_RESULT", 0);
        maxSelectNum = chooseType == 300 ? 1 : 9;
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        imageRecycler.setLayoutManager(gridLayoutManager);
        imageRecycler.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
        imageAdapter = new ImageAdapter(this, addImageCallback);
        imageAdapter.setData(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectNum);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((v, position) -> {
            // Category 2 from PictureMimeType.getMimeType plays as video, preferring the Android Q
            // path when it is non-empty; everything else opens the image preview at the tapped
            // position.
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                String pictureType = media.getMimeType();
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(SpecialIssueActivity.this)
                                .setPictureStyle(PictureStyleFactory.getInstance().createStyle(SpecialIssueActivity.this))
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(SpecialIssueActivity.this)
                                .setPictureStyle(PictureStyleFactory.getInstance().createStyle(SpecialIssueActivity.this))
                                .setRequestedOrientation(-1)
                                .isNotPreviewDownload(false)
                                .imageEngine(ImageEngine.getInstance())
                                .openExternalPreview(position, selectedMedia);
                        break;
                }
            }
        });
        // Receives deletions made in the picker's preview; unregistered in onDestroy.
        BroadcastManager.getInstance(this).registerReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        rlSpecialIssue.addOnLayoutChangeListener(this);

        // The location manager is initialised, then given this listener, then started; onDestroy
        // removes the listener and stops it.
        LocationManager.init();
        LocationManager.getInstance().addListener(this);
        LocationManager.getInstance().start(getApplicationContext());

        //处理intent
        handleTopicResult(getIntent());

        issueRequest = new IssueRequest();
        // The post text is capped at 55 characters.
        specialIssueContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(55)});
    }

    /**
     * The list is reused; every entry starts not uploaded and not successful.
     */
    private void buildUploadResults() {
        if(uploadResults == null) {
            uploadResults = new ArrayList<>();
        } else {
            uploadResults.clear();
        }

        for(Object object : selectedMedia) {
            LocalMedia media = (LocalMedia) object;
            UploadResult result = new UploadResult();
            result.setLocalMedia(media);
            result.setUpload(false);
            result.setSuccess(false);
            uploadResults.add(result);
        }
    }

    /**
     * Sends only the first pending entry per call, from its file path. The object key is
     * "<entrCode>/<random UUID><suffix>", and the suffix may be empty for an unknown MIME type.
     */
    private void uploadNext() {
        for(UploadResult upload : uploadResults) {
            if(!upload.isUpload()) {
                currentUpload = upload;
                LocalMedia media = upload.getLocalMedia();
                String localPath = resolveMediaPath(media);
                Logger.log(TAG, "localPath="+localPath);
                String path = FileUtils.getPath(this, Uri.fromFile(new File(localPath)));
                String fileSuffix = getFileSuffix(media.getMimeType());
                Logger.log(TAG, "cosPath="+fileSuffix);
                uploadToCos(path, cosConfig.getEntrCode() + "/" + UUID.randomUUID() + fileSuffix);
                break;
            }
        }
    }

    /**
     * The dialog is cleared only when it is showing, so calling this twice is harmless.
     */
    public void dismissLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 300 are ignored; a topic result (333) returns before the
        // switch.
        if (resultCode == RESULT_OK && requestCode != 300) {
            if (requestCode == 333) {
                handleTopicResult(data);
                return;
            }
            switch (requestCode) {
                case 400:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    //预览图片点完成
                    if (selectedMedia.size() > 0) {
                        selectedMedia.clear();
                    }
                    selectedMedia.addAll(list);

                    imageAdapter.setData(selectedMedia);
                    imageAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    @OnClick({R.id.ok_btn, R.id.rl_add_topic})
    public void onClick(View view) {
        // Confirm only validates and requests the upload settings; uploading starts when the 1013
        // reply arrives.
        switch (view.getId()) {
            case R.id.tv_special_issue_ok:// 提交按钮 (the id the _ViewBinding binds)
                Logger.log(TAG, "===Latitude=" + latitude);
                Logger.log(TAG, "===Longitude=" + longitude);
                content = specialIssueContent.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    ToastUtils.show(R.string.sales_promotion_tip);
                    break;
                }
                // The empty-selection message depends on whether chooseType is 300.
                if(selectedMedia == null || selectedMedia.size() <= 0) {
                    ToastUtils.show(chooseType == 300 ? R.string.sales_promotion_video : R.string.sales_promotion_image);
                    break;
                }
                buildUploadResults();
                showLoading();
                issueRequest.requestCosConfig(0, 1013, getRequestTag());
                break;
            case R.id.rl_add_topic:// 添加标签
                // The chosen topic returns under request code 333 and is read by
                // handleTopicResult.
                startActivityForResult(new Intent(SpecialIssueActivity.this, ChooseTopicActivity.class), 333);
                break;
            case R.id.special_back_btn:// the _ViewBinding hands the back button here
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_issue);
        // Views must be bound before initViews, which uses them immediately.
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deleteReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
        LocationManager.getInstance().removeListener(this);
        LocationManager.getInstance().stop();

        // Unlike dismissLoading, this dismisses the dialog whether or not it is showing, so it is
        // not left attached to a destroyed screen.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom edge (the first layout pass) is skipped. With a 640 px threshold, a bottom
        // edge dropping from 1920 to 1000 (920 px) counts as the keyboard opening; the matching
        // rise counts as closing. Each handler is posted 100 ms later on okBtn.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            //键盘被打开
            okBtn.postDelayed(new KeyboardShownRunnable(this), 100);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            //键盘被关闭
            okBtn.postDelayed(new KeyboardHiddenRunnable(this), 100);
        }

    }

    public static void continueUpload(SpecialIssueActivity specialIssueActivity) {
        specialIssueActivity.uploadNext();
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())) {
            return;
        }

        // The config reply creates the uploader and the publishing dialog. For pictures the
        // first entry is uploaded through uploadImage.
        if(event.getRequestCode() == 1013) {
            // The confirm spinner is replaced by the publishing dialog, which stays up until the
            // publish reply or a publish error.
            hideLoading();
            TencentCosConfigResponse response = (TencentCosConfigResponse) event.getData();
            //上传图片
            getTotalSize();
            cosConfig = response.getData();
            cosUploader = new CosUploader(this,cosConfig);
            loadingDialog = ToastUtils.showLoadingDialog(this, getString(R.string.new_action_issuing));
            if(chooseType != 300) { // pictures go compressed as JPEG, a video as it is
                // Confirm rejects an empty selection, so there is always a first entry here; it
                // goes up as a compressed JPEG stream.
                uploadImage(uploadResults.get(0));
            } else {
                uploadNext();
            }
        } else if(event.getRequestCode() == 1109) {
            // After publishing, the post list screen opens and this screen closes.
            hideLoading();
            dismissLoading();
            startActivity(new Intent(this, MyProductActivity.class));
            finish();
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())) {
            return;
        }

        // Settings errors hide the spinner; publish errors close the publishing dialog. Upload
        // errors are reported through the uploader callbacks instead.
        if(event.getRequestCode() == 1013) {
            hideLoading();
            super.onError(event);
        } else if(event.getRequestCode() == 1109) {
            dismissLoading();
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())) {
            return;
        }

        if(event.getRequestCode() == 1013) {
            hideLoading();
            super.onFailure(event);
        } else if(event.getRequestCode() == 1109) {
            dismissLoading();
            super.onFailure(event);
        }
    }

    private Drawable loadDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds are set here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 必须设置图片大小，否则不显示
        return drawable;
    }

    /**
     * Runs with the launching intent at startup and with each topic result; missing int extras
     * become 0 and missing names hide that tag.
     */
    private void handleTopicResult(Intent data) {
        topicName = data.getStringExtra(EXTRA_TOPIC_NAME);
        topicId = data.getIntExtra(EXTRA_TOPIC_ID, 0);

        enterName = data.getStringExtra(EXTRA_ENTER_NAME);
        enterId = data.getIntExtra(EXTRA_ENTER_ID, 0);

        Logger.log(TAG, "回传的值 " + topicName + topicId + enterName + enterId);

        // 显示话题和标签
        showTopicTags(topicName, enterName);
    }

    /**
     * Rebuilds the tag row from scratch: a topic tag, an enter tag, and, when either exists, a
     * trailing clear tag.
     */
    private void showTopicTags(String topicName, String enterName) {
        flexBoxLayout.removeAllViews();

        View v;
        if (!TextUtils.isEmpty(topicName)) {
            v = createTagView("#" + topicName,topicId,true);
            flexBoxLayout.addView(v);
        }
        if (!TextUtils.isEmpty(enterName)) {
            v = createTagView("#" + enterName,enterId,true);
            flexBoxLayout.addView(v);
        }

        if (!TextUtils.isEmpty(topicName) || !TextUtils.isEmpty(enterName)) {
            tvAddFlex.setCompoundDrawables(loadDrawable(R.mipmap.impromptu_icon_tj_click), null, null, null);
            tvAddFlex.setTextColor(getResources().getColor(R.color.color_blue4));
            View tagView = createTagView(getString(R.string.location_string),enterId,false);
            TextView tagText = tagView.findViewById(R.id.tag_text);
            tagText.setCompoundDrawables(loadDrawable(R.mipmap.dakabiaoqian_icon_delete),null,null,null);
            tagText.setCompoundDrawablePadding(4);
            tagText.setTextColor(getResources().getColor(R.color.impromptu_color_gray));
            tagText.setClickable(true);
            // Clearing sets both ids to 0, so a later publish sends topic 0; topicName and
            // enterName keep their values.
            tagText.setOnClickListener(v1 -> {
                tvAddFlex.setCompoundDrawables(loadDrawable(R.mipmap.impromptu_icon_tj), null, null, null);
                tvAddFlex.setTextColor(getResources().getColor(R.color.opt_text_color));
                enterId = 0;
                topicId = 0;
                flexBoxLayout.removeAllViews();
            });
            flexBoxLayout.addView(tagView);
        } else {
            tvAddFlex.setCompoundDrawables(loadDrawable(R.mipmap.impromptu_icon_tj), null, null, null);
            tvAddFlex.setTextColor(getResources().getColor(R.color.opt_text_color));
        }
    }

    /**
     * Inflated without a parent, so layout params are set explicitly. The id goes into the text
     * view's tag and the selected state follows the flag.
     */
    private View createTagView(String text, int id,boolean bCanSelect) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_topic_tag, null);
        TextView textView = v.findViewById(R.id.tag_text);
        textView.setText(text);
        textView.setTag(id);
        textView.setTextColor(getResources().getColor(R.color.color_white));
        textView.setBackgroundResource(R.drawable.impromptu_bg_topic);
        textView.setSelected(bCanSelect);

        // Each tag gets an 8dp right and bottom margin inside the flex row.
        params.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.d_8dp),
                getResources().getDimensionPixelOffset(R.dimen.d_8dp));

        v.setLayoutParams(params);
        return v;
    }

    /**
     * Maps MIME types to file extensions: mp4 and avi videos, then JPEG, PNG and GIF images. A
     * null or any other type, e.g. "image/webp", gives "".
     */
    public String getFileSuffix(String mime) {
        String suffix = "";
        if(mime == null) {
            return suffix;
        }

        if(PictureMimeType.isHasVideo(mime)) {
            if(mime.startsWith("video/mp4")) {
                suffix = ".mp4";
            } else if(mime.startsWith("video/avi")) {
                suffix = ".avi";
            }
        } else if(PictureMimeType.isHasImage(mime)) {
            if(PictureMimeType.isJPEG(mime)) {
                suffix = ".jpg";
            } else if(mime.startsWith("image/png")) {
                suffix = ".png";
            } else if(PictureMimeType.isGif(mime)) {
                suffix = ".gif";
            }
        }

        return suffix;
    }

    /**
     * Uploads from a file path; the stream argument is null.
     */
    private void uploadToCos(String path, String filename) {
        cosUploader.upload(cosConfig.getBucket(), filename, path, null, new UploadToCosSuccessCallback(this), new UploadToCosErrorCallback(this));
    }

    /**
     * Compresses the picture into a bitmap and sends it as a stream, so the file path argument is
     * empty and the key always ends in ".jpg".
     */
    private void uploadImage(UploadResult upload) {
        currentUpload = upload; // the upload callbacks read the current upload
        String localPath = resolveMediaPath(upload.getLocalMedia());
        String path = FileUtils.getPath(this, Uri.fromFile(new File(localPath)));
        Bitmap bitmap = BitmapUtils.getInstance().compress(this, path, true);
        InputStream inputStream = BitmapUtils.getInstance().toInputStream(bitmap);
        //取出bitmap数据
        String cosPath = cosConfig.getEntrCode()+"/"+ UUID.randomUUID() + ".jpg";
        cosUploader.upload(cosConfig.getBucket(), cosPath, "", inputStream, new UploadImageSuccessCallback(this), new UploadImageErrorCallback(this));
    }

    /**
     * Prefers the cropped file when it was cropped but not compressed, then the compressed file,
     * then the original. A path with no "." anywhere falls back to the Android Q path.
     */
    private String resolveMediaPath(LocalMedia media) {
        String path = null;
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
        if(!path.contains(".")) {
            path = media.getAndroidQToPath();
        }

        return path;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // A fix without a city is ignored, so the last accepted coordinates (or 0.0) are kept.
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
}
