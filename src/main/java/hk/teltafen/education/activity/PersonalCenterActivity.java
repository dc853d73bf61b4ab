/*
 * Shows and edits the signed-in user's profile: avatar, name, gender, address and signature. Each
 * row click either opens an editor screen for a result, shows a bottom popup for gender, or asks
 * for storage permission before offering camera or gallery. Name and signature results update both
 * the text view and the shared userInfo object. An avatar change is a two-step chain: the picked
 * file is uploaded under request code 1000, and its download path is then sent through
 * uploader.updateAvatar under code 949. The response callbacks route each step by request code and
 * ignore events whose tag is not this screen's.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.CancelClickListener;
import listener.FemaleClickListener;
import listener.MaleClickListener;
import listener.PopupDismissListener;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import request.DataHelper;
import presenter.FileUploadPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.FileUpload;
import hk.teltafen.education.http.bean.FileUploadResponse;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.widget.SingleClick;

import java.util.ArrayList;
import java.util.List;

import util.GMLocationUtils;
import util.PictureStyleFactory;
import util.ToastUtils;

import permission.PermissionRequest;
import permission.PermissionResult;

import image.ImageLoader2;

import function.PermissionConsumer;

import event.ResponseEvent;

/**
 * 个人中心页面
 *
 */
public class PersonalCenterActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * These codes go to startActivityForResult in onClick and are matched in onActivityResult;
     * picker results come back under PictureConfig.CHOOSE_REQUEST instead.
     */
    public static final int REQUEST_NAME = 10000;
    public static final int REQUEST_ADDRESS = 10001;
    public static final int REQUEST_SIGNATURE = 10002;

    public RelativeLayout avatarRow;
    public RelativeLayout nameRow;
    public RelativeLayout genderRow;
    public RelativeLayout addressRow;
    public RelativeLayout signatureRow;

    public ImageView avatarView;
    public TextView nameText;
    public TextView genderText;
    public TextView addressText;
    public TextView signatureText;

    /**
     * Assigned again in onCreate, and every edit on this screen is written into this object
     * through its setters.
     */
    public UserInfo userInfo = AccountManager.getInstance().getUserInfo();

    /**
     * Passed to maxSelectNum, so with 1 the gallery lets only a single image be picked.
     */
    public int maxSelectCount = 1;

    /**
     * Holds the latest picker result, which is then copied into selectedMedia.
     */
    public List<LocalMedia> resultMedia;

    /**
     * Handed back to the gallery as selectionData, so the previous pick shows as already selected
     * the next time it opens.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * Used for the second avatar step, which saves the uploaded file's path under request code
     * 949.
     */
    public DataHelper uploader;

    /**
     * Shown only while the file upload (code 1000) runs; each callback for that code dismisses it
     * and sets it to null, so it is never dismissed twice.
     */
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        setTitleText(getResources().getString(R.string.personal_center));
        // Reloads the account's user info here, after super.onCreate, replacing the value set at
        // field initialisation.
        userInfo = AccountManager.getInstance().getUserInfo();


        avatarRow = findViewById(R.id.avatar_view);
        nameRow = findViewById(R.id.name_view);
        genderRow = findViewById(R.id.gender_view);
        addressRow = findViewById(R.id.address_view);
        signatureRow = findViewById(R.id.signature_view);

        avatarView = findViewById(R.id.avatar);
        nameText = findViewById(R.id.name);
        genderText = findViewById(R.id.gender);
        addressText = findViewById(R.id.address);
        signatureText = findViewById(R.id.signature);

        // All five rows share this activity as listener and are told apart by view id in onClick.
        avatarRow.setOnClickListener(this);
        nameRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        addressRow.setOnClickListener(this);
        signatureRow.setOnClickListener(this);


        uploader = new DataHelper();


        // With no user info the views keep whatever their layout sets.
        if (userInfo != null) {
            ImageLoader2.getInstance().load(userInfo.getAvatar(), avatarView);
            nameText.setText(userInfo.getName());
            genderText.setText(GMLocationUtils.getGenderText(userInfo.getGender()));
            // The address comes from GMLocationUtils, not from userInfo, and onActivityResult
            // reads it the same way.
            addressText.setText(GMLocationUtils.getAddressText());
            signatureText.setText(userInfo.getPersonalSignature());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // The name editor returns its value under "KEY_NAME"; a null or empty result leaves
            // both the view and userInfo unchanged.
            if (requestCode == REQUEST_NAME) {
                String name = data.getStringExtra("KEY_NAME");
                if (!TextUtils.isEmpty(name)) {
                    nameText.setText(name);
                    if (userInfo != null) {
                        userInfo.setName(name);
                    }
                }
            } else if (requestCode == REQUEST_ADDRESS) {
                // The address screen passes nothing back in the intent, so the text is read again
                // from GMLocationUtils.
                addressText.setText(GMLocationUtils.getAddressText());
            } else if (requestCode == REQUEST_SIGNATURE) {
                // The signature screen also uses the "KEY_NAME" extra, so the same key is read
                // here.
                String name = data.getStringExtra("KEY_NAME");
                if (!TextUtils.isEmpty(name)) {
                    signatureText.setText(name);
                    if (userInfo != null) {
                        userInfo.setPersonalSignature(name);
                    }
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The list is cleared before being refilled, so it holds only this pick; only the
                // first item is uploaded.
                resultMedia = PictureSelector.obtainMultipleResult(data);
                if (selectedMedia.size() > 0) {
                    selectedMedia.clear();
                }
                selectedMedia.addAll(resultMedia);
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(0);
                    if (media != null) {
                        loadingDialog = ToastUtils.showLoadingDialog(this, getString(R.string.uploading));
                        String path = getFinalPath(media);
                        // Request code 1000 sends the upload response to the 1000 branch of
                        // onSuccess, onError or onFailure.
                        new FileUploadPresenter().uploadFile(path, 1000, getRequestTag());
                    }
                }
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // A second guard besides @SingleClick: a rapid repeat tap returns before any screen or
        // popup opens.
        if (GMLocationUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {

            case R.id.name_view:
                Intent nameIntent = new Intent(this, SettingNameActivity.class);
                // The current value goes along so the editor can prefill it; it is null when there
                // is no user info.
                nameIntent.putExtra("KEY_NAME", userInfo != null ? userInfo.getName() : null);
                startActivityForResult(nameIntent, REQUEST_NAME);
                break;

            case R.id.signature_view:
                // The signature is edited in WelfareActivity, which reports back under
                // REQUEST_SIGNATURE.
                Intent signatureIntent = new Intent(this, WelfareActivity.class);
                signatureIntent.putExtra("KEY_NAME", userInfo != null ? userInfo.getPersonalSignature() : null);
                startActivityForResult(signatureIntent, REQUEST_SIGNATURE);
                break;

            case R.id.address_view:
                startActivityForResult(new Intent(this, SettingAddressActivity.class), REQUEST_ADDRESS);
                break;

            case R.id.gender_view:
                showGenderPopup();
                break;

            case R.id.avatar_view:
                // The avatar flow starts with a permission check; the picker popup appears only
                // after permission is granted.
                requestStoragePermission();
                break;
        }
    }

    /**
     * Dims the activity window to 0.4 and slides the gender choices up from the bottom. Each
     * button listener gets this activity and the window, and the dismiss listener gets this
     * activity.
     */
    private void showGenderPopup() {

        View view = View.inflate(this, R.layout.popup_bottom_sex_layout, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // close it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        setWindowAlpha(0.4f);

        //add anim when popupwindow show
        TranslateAnimation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        // The animation moves on Y from one parent height below (1) to its resting place (0), so
        // the panel slides up over 200 ms.
        inAnim.setInterpolator(new AccelerateInterpolator());
        inAnim.setDuration(200);
        // The popup is anchored to the root view at the bottom, centred horizontally, and the
        // animation then runs on its content view.
        window.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(inAnim);

        //设置点击事件
        view.findViewById(R.id.btn_male).setOnClickListener(new MaleClickListener(this, window));

        view.findViewById(R.id.btn_female).setOnClickListener(new FemaleClickListener(this, window));

        view.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, window));

        window.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Built like the gender popup, but offers camera or gallery; both start the picker with
     * CHOOSE_REQUEST, so either result reaches the upload branch of onActivityResult.
     */
    private void showAvatarPopup() {
        View view = View.inflate(this, R.layout.pop_image_pick_style_layout, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        setWindowAlpha(0.4f);

        //add anim when popupwindow show
        TranslateAnimation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        inAnim.setInterpolator(new AccelerateInterpolator());
        inAnim.setDuration(200);
        window.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(inAnim);

        //设置点击事件
        view.findViewById(R.id.btn_take_photo).setOnClickListener(v -> {
            PictureSelector.create(PersonalCenterActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
            // The popup closes right after the picker starts; its dismiss listener then restores
            // the window alpha.
            window.dismiss();
        });

        view.findViewById(R.id.btn_gallery).setOnClickListener(v -> {

            // Gallery settings: a square 1:1 crop saved at quality 90, compression for images of
            // 100 KB and larger, no GIFs. Multiple mode is used, but maxSelectCount caps the pick
            // at one.
            PictureSelector.create(PersonalCenterActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .setPictureStyle(PictureStyleFactory.getInstance().createStyle(this))
                    .maxSelectNum(maxSelectCount)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isEnableCrop(true)// 是否裁剪 true or false
                    .isCompress(true)// 是否压缩 true or false
                    .withAspectRatio(1, 1)
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽,true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                    .cutOutQuality(90)// 裁剪输出质量(0~100)
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .selectionMode(PictureConfig.MULTIPLE)
                    .selectionData(selectedMedia)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
            window.dismiss();
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> window.dismiss());

        // Resets the dimming from showAvatarPopup when the popup closes by any route, whether a
        // button or an outside tap.
        window.setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE; if it is denied, only a toast appears and no popup opens.
     */
    private void requestStoragePermission() {
        new PermissionRequest(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((PermissionConsumer<PermissionResult>) result -> {
                    if (result.granted) {
                        showAvatarPopup();
                    } else {
                        ToastUtils.show("拒绝");
                    }
                });
    }

    /**
     * Chooses the file to upload. Cut and not compressed gives the cut path; compressed, cut or
     * not, gives the compress path; otherwise the original path. For example, cut=true and
     * compressed=true gives getCompressPath().
     */
    private String getFinalPath(LocalMedia media) {
        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // A path with no '.' anywhere is replaced by the Android Q path for the same media.
        if (!path.contains(".")) {
            // 路径无扩展名时使用 Android Q 路径
            path = media.getAndroidQToPath();
        }
        return path;
    }

    /**
     * 主要是设置window的透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.4 dims it behind a popup, and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Exposes the uploader of the given activity to code outside it; this is null until that
     * activity's onCreate has run.
     */
    public static DataHelper getUploader(PersonalCenterActivity activity) {
        return activity.uploader;
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Response events are delivered widely, so those tagged for another screen are dropped
        // here.
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        // For the gender update (912), the returned text is shown as is and turned back into a
        // gender value with parseGender.
        if (event.getRequestCode() == 912) {
            CommonResponse commonResponse = (CommonResponse) event.getData();
            genderText.setText(commonResponse.getTemplateData());
            userInfo.setGender(GMLocationUtils.parseGender(commonResponse.getTemplateData()));

        } else if (event.getRequestCode() == 1000) {
            // The upload step is done, so its dialog closes before the second request starts.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            FileUploadResponse uploadResponse = (FileUploadResponse) event.getData();
            if (uploadResponse != null && uploadResponse.getData() != null) {
                FileUpload data = uploadResponse.getData();
                // An empty download path ends the chain with no avatar update; otherwise
                // showLoading covers the updateAvatar call, which sends the path and prefix under
                // code 949.
                if (!TextUtils.isEmpty(data.getDownloadPath())) {
                    showLoading();
                    uploader.updateAvatar(data.getDownloadPath(), data.getPrefix(), 949, getRequestTag());
                }
            }
        } else if (event.getRequestCode() == 949) {
            // Last step of the avatar chain: hideLoading pairs with the showLoading above, and the
            // returned text is used as the image URL for the view and for userInfo.
            hideLoading();
            CommonResponse commonResponse = (CommonResponse) event.getData();
            if (commonResponse != null) {
                ImageLoader2.getInstance().load(commonResponse.getTemplateData(), avatarView);
                userInfo.setAvatar(commonResponse.getTemplateData());
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        // Each step releases its own loading indicator before the base class handles the error,
        // matching onSuccess: the dialog for 1000 and hideLoading for 949. Codes other than 912,
        // 1000 and 949 are not passed to super.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 912) {
            super.onError(event);
        } else if (event.getRequestCode() == 1000) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            super.onError(event);
        } else if (event.getRequestCode() == 949) {
            hideLoading();
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Same routing as onError: after the tag check, each known code clears its indicator and
        // hands the event to the base class, and any other code is ignored.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 912) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 1000) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            super.onFailure(event);
        } else if (event.getRequestCode() == 949) {
            hideLoading();
            super.onFailure(event);
        }
    }
}
