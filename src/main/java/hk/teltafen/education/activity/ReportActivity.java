/*
 * Runs a report form. The user names an institution, picks a province, city and county through
 * AreaChooseActivity, types an address, content and contact details, and can attach images through
 * PictureSelector. On the OK click the fields are checked in order while complaintInfo is filled.
 * With images, the files are first uploaded under code 1000. onSuccess then joins the returned
 * save URLs into the attachment and commits under 1003. Without images the commit happens
 * directly. The image callback opens the picture popup through the static accessors, and picker
 * and area results come back in onActivityResult.
 */
package hk.teltafen.education.activity;

import support.ImageItemClickListener;
import support.PopupDismissListener;
import support.PopupItemClickListener;

import adapter.ComplaintImageAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import event.ResponseEvent;

import presenter.ComplaintPresenter;
import presenter.FileUploadPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.adapter.FullyGridLayoutManager;
import hk.teltafen.education.http.bean.ComplaintInfo;
import hk.teltafen.education.http.bean.FileManyUploadResponse;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.DistanceUtils;
import util.ImageEngine;
import util.PictureStyleFactory;
import util.ToastUtils;

//举报
public class ReportActivity extends BaseTitleActivity {

    @BindView(R.id.rl_report_parent)
    public RelativeLayout relativeLayout;
    @BindView(R.id.ev_report_ins)
    public EditText reportInstitutionEditView;
    @BindView(R.id.ev_report_address)
    public EditText reportAddressView;
    @BindView(R.id.tv_report_ins_address)
    public TextView selectInstitutionAddressView;
    @BindView(R.id.ev_report_content)
    public EditText complaintContentView;
    @BindView(R.id.rv_complaint_image)
    public RecyclerView imageRecyclerView;
    @BindView(R.id.ev_report_name)
    public EditText nameEditText;
    @BindView(R.id.ev_report_phone)
    public EditText phoneEditText;
    @BindView(R.id.tv_report_ok)
    public TextView okBtnView;
    @BindView(R.id.ll_content_parent)
    public ScrollView scrollView;
    /**
     * Rebuilt on each OK click and read again in onSuccess after an upload, so it has to last
     * until the commit.
     */
    public ComplaintInfo complaintInfo = null;
    /**
     * Request code for AreaChooseActivity, matched in onActivityResult.
     */
    public static final int REQUEST_AREA = 200;
    /**
     * The last area returned. If a later result carries no data, the earlier pick is kept.
     */
    public AddressSelectedBean selectedAddress;
    public PopupWindow popupWindow;
    public ComplaintPresenter complaintPresenter;
    /**
     * Passed to the adapter and exposed to the image callback through getMaxImageCount.
     */
    public int maxImageCount = 10;//图片最大数量
    /**
     * The raw list from the last picker result. It is copied into selectedImages.
     */
    public List<LocalMedia> resultMedia;
    /**
     * Save URLs from the last upload response. Created in initView.
     */
    public List<String> imageUrls;
    /**
     * The single list shared by the adapter, the preview and the upload loop. Each picker result
     * clears and refills it.
     */
    public List<LocalMedia> selectedImages = new ArrayList<>();
    public ComplaintImageAdapter imageAdapter;
    /**
     * Exists only while files upload. Every upload callback dismisses and nulls it.
     */
    public Dialog loadingDialog;
    public FileUploadPresenter fileUploadPresenter;
    /**
     * Built when the field is initialised and handed to the adapter in initView.
     */
    public ComplaintImageAdapter.ComplaintImageCallback imageCallback = new ImageItemClickListener(this);

    // Accessors used by the image callback
    public static void callShowPopupMenu(ReportActivity activity) {
        activity.showPopupMenu();
    }

    public static List<LocalMedia> getSelectedImages(ReportActivity activity) {
        return activity.selectedImages;
    }

    public static int getMaxImageCount(ReportActivity activity) {
        return activity.maxImageCount;
    }

    private void initView() {
        setTitleText(getString(R.string.ev_report));
        setRightText(getString(R.string.str_report_history), getResources().getColor(R.color.colorDian_3feb82));
        // Five vertical columns, matching the five-column decoration below, which puts 3 dp
        // (converted to pixels) between items.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5,
                GridLayoutManager.VERTICAL, false);
        imageRecyclerView.setLayoutManager(manager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, ScreenUtils.dip2px(this, 3), false);
        imageRecyclerView.addItemDecoration(decoration);
        imageAdapter = new ComplaintImageAdapter(this, imageCallback);
        // The adapter receives the same list object, so later in-place changes appear after
        // notifyDataSetChanged.
        imageAdapter.setData(selectedImages);
        imageAdapter.setMaxCount(maxImageCount);
        imageRecyclerView.setAdapter(imageAdapter);
        //设置点击查看大图按钮监听
        imageAdapter.setOnItemClickListener((view, position) -> {
            // Taps on an empty list are ignored. position indexes selectedImages directly.
            if (selectedImages.size() > 0) {
                LocalMedia media = selectedImages.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                // Media whose MIME category is not 2 open in the external previewer over the whole
                // list, starting at position. Category 2 opens the single file through
                // externalPictureVideo, using the Android Q path when it is set and the plain path
                // otherwise.
                if (mimeType != 2) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(ImageEngine.getInstance())
                            .setPictureStyle(PictureStyleFactory.getInstance().createStyle(ReportActivity.this))
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(false)
                            .imageEngine(ImageEngine.getInstance())
                            .openExternalPreview(position, selectedImages);
                } else {
                    // 预览视频
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(ImageEngine.getInstance())
                            .setPictureStyle(PictureStyleFactory.getInstance().createStyle(ReportActivity.this))
                            .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                }

            }
        });
        // The presenters and the URL list are created only here, so the click and response
        // handlers depend on initView having run in onCreate.
        imageUrls = new ArrayList<>();
        complaintPresenter = new ComplaintPresenter();
        fileUploadPresenter = new FileUploadPresenter();
    }

    /**
     * 显示更多功能界面
     */
    private void showPopupMenu() {
        View view = View.inflate(this, R.layout.open_function_popup_layout, null);
        TextView takePhoto = view.findViewById(R.id.id_card_take_photo);
        TextView albumChoose = view.findViewById(R.id.id_card_photo_album);
        TextView cancel = view.findViewById(R.id.id_card_cancel);
        // Full width and content height. The transparent background, outside touch and focus
        // together let a tap outside the popup close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        /* 初始化窗口属性 */
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is up. The dismiss listener
        // receives this activity.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        /* 设置进入退出动画 */
        popupWindow.setAnimationStyle(R.style.NavigationAnimation);
        /* 设置显示位置 */
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three entries: take photo, album and cancel.
        PopupItemClickListener popupItemClickListener = new PopupItemClickListener(this);
        takePhoto.setOnClickListener(popupItemClickListener);
        albumChoose.setOnClickListener(popupItemClickListener);
        cancel.setOnClickListener(popupItemClickListener);
    }

    @Override
    public void onRightTextClick() {
        // Opens the history list with type 7, the same type the OK path sets on complaintInfo.
        Intent intent = new Intent(this, ComplaintRecordActivity.class);
        intent.putExtra("title", getString(R.string.str_report_history));
        intent.putExtra("type", 7);
        startActivity(intent);
    }

    /**
     * Does nothing when no popup is showing. After dismissing, it drops the reference.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, but the super call below runs for every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_AREA) {
                if (data != null && data.getSerializableExtra("KEY_BACK_DATA") != null) {
                    selectedAddress = (AddressSelectedBean) data.getSerializableExtra("KEY_BACK_DATA");
                }
                // Joins the non-empty names with spaces. For example, A, B and C give "A B C", and
                // an empty county gives "A B " with a trailing space, which the OK path trims.
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(selectedAddress.getProvinceName())) {
                    builder.append(selectedAddress.getProvinceName()).append(" ");
                }
                if (!TextUtils.isEmpty(selectedAddress.getCityName())) {
                    builder.append(selectedAddress.getCityName()).append(" ");

                }
                if (!TextUtils.isEmpty(selectedAddress.getCountyName())) {
                    builder.append(selectedAddress.getCountyName());
                }
                selectInstitutionAddressView.setText(builder.toString());
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                resultMedia = PictureSelector.obtainMultipleResult(data);
                // A new pick replaces the current images rather than adding to them. For example,
                // 3 shown and 2 picked leaves 2.
                if (selectedImages.size() > 0) {
                    selectedImages.clear();
                }
                selectedImages.addAll(resultMedia);
                imageAdapter.setData(selectedImages);
                imageAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rl_report_ins_address, R.id.tv_report_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_org: // the _ViewBinding wires the clicks to tv_select_org and tv_OK
                Intent intent = new Intent(ReportActivity.this, AreaChooseActivity.class);
                intent.putExtra("KEY_TYPE", 1);
                startActivityForResult(intent, REQUEST_AREA);
                break;
            case R.id.tv_OK:
                // A fresh object is made on each attempt. Each failed check shows a toast and
                // returns, leaving the object partly filled.
                complaintInfo = new ComplaintInfo();
                String institutionName = reportInstitutionEditView.getText().toString().trim();
                if (TextUtils.isEmpty(institutionName)) {
                    ToastUtils.show(getString(R.string.ev_institution_hint));
                    return;
                }
                complaintInfo.setInstSubName(institutionName);
                StringBuffer stringBuffer = new StringBuffer();
                String addressArea = selectInstitutionAddressView.getText().toString().trim();
                if (TextUtils.isEmpty(addressArea)) {
                    ToastUtils.show(getString(R.string.str_report_address_select_hint));
                    return;
                }
                stringBuffer.append(addressArea);
                String reportAddress = reportAddressView.getText().toString().trim();
                if (TextUtils.isEmpty(reportAddress)) {
                    ToastUtils.show(getString(R.string.str_report_address_hint));
                    return;
                }
                stringBuffer.append(" " + reportAddress);
                //设置地址信息
                complaintInfo.setAddress(reportAddress);
                // The area is stored only as codes, and only when an area result has arrived. The
                // typed street address is stored on its own.
                if (selectedAddress != null) {
                    complaintInfo.setCity(selectedAddress.getCityCode());
                    complaintInfo.setCounty(selectedAddress.getCountyCode());
                    complaintInfo.setProvince(selectedAddress.getProvinceCode());
                }
                String reportContent = complaintContentView.getText().toString().trim();
                if (TextUtils.isEmpty(reportContent)) {
                    ToastUtils.show(getString(R.string.str_report_content_hint));
                    return;
                }
                complaintInfo.setContent(reportContent);
                // The contact name is optional.
                String contactName = nameEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(contactName)) {
                    complaintInfo.setContacts(contactName);
                }
                String contactPhone = phoneEditText.getText().toString().trim();
                // An invalid contact phone ends the click with no toast and no request.
                if (DistanceUtils.isValidPhone(contactPhone)) {
                    complaintInfo.setTel(contactPhone);
                    complaintInfo.setType(7);
                    //添加附件
                    if (selectedImages != null && selectedImages.size() > 0) {
                        List<File> filePathList = new ArrayList<>();
                        for (int i = 0; i < selectedImages.size(); i++) {
                            LocalMedia media = selectedImages.get(i);
                            // getMediaPath chooses between the cropped, compressed and original
                            // file of each image.
                            filePathList.add(new File(getMediaPath(media)));
                        }
                        // The loading dialog is shown only on the upload path, not on the direct
                        // commit.
                        loadingDialog = ToastUtils.showLoadingDialog(this, getString(R.string.submit_now));
                        // Request code 1000 marks the upload, and its success handler continues
                        // with the 1003 commit.
                        fileUploadPresenter.uploadFiles(filePathList, 1000, getRequestTag());
                    } else {
                        complaintPresenter.commitComplaint(complaintInfo, 1003, getRequestTag());
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置键盘不影响布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_ev_complaint);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void onPause() {
        super.onPause();
        DistanceUtils.hideSoftInput(this);
    }

    @Override
    public void onSuccess(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }
        if (responseEvent.getRequestCode() == 1000) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            FileManyUploadResponse fileManyUploadResponse = (FileManyUploadResponse) responseEvent.getData();
            FileManyUploadResponse.DataBean dataBean = fileManyUploadResponse.getData();
            // The URL list is cleared and refilled only when the response holds at least one path.
            if (dataBean != null && dataBean.getPathsMap().size() > 0) {
                if (imageUrls != null && imageUrls.size() > 0) {
                    imageUrls.clear();
                }
                for (FileManyUploadResponse.DataBean.PathsMapBean pathsMapBean : dataBean.getPathsMap()) {
                    String saveUrl = pathsMapBean.getSaveUrl();
                    imageUrls.add(saveUrl);
                }
            }
            //提交信息
            if (imageUrls.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < imageUrls.size(); i++) {
                    stringBuffer.append(imageUrls.get(i)).append(",");
                }
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                complaintInfo.setAttachment(stringBuffer.toString());
            }
            // The commit runs even when no URL came back, and in that case no attachment is set.
            complaintPresenter.commitComplaint(complaintInfo, 1003, getRequestTag());
        } else if (responseEvent.getRequestCode() == 1003) {
            // hideLoading comes from the base class. By this point the upload dialog, if there was
            // one, is already gone.
            hideLoading();
            ToastUtils.show(getString(R.string.submit_complete));
            finish();
        }
    }

    @Override
    public void onFailure(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }
        // Upload and commit failures both close the loading UI before the base handler runs. Other
        // request codes are ignored here.
        if (responseEvent.getRequestCode() == 1000) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            hideLoading();
            super.onFailure(responseEvent);
        } else if (responseEvent.getRequestCode() == 1003) {
            hideLoading();
            super.onFailure(responseEvent);
        }
    }

    @Override
    public void onError(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }
        // Mirrors onFailure: the dialog and the loading UI are cleared before the base error
        // handling.
        if (responseEvent.getRequestCode() == 1000) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            hideLoading();
            super.onError(responseEvent);
        } else if (responseEvent.getRequestCode() == 1003) {
            hideLoading();
            super.onError(responseEvent);
        }
    }

    /**
     * Chooses the file to upload: the crop path if the image was cropped but not compressed, the
     * compress path if it was compressed (cropped or not), and otherwise the original path.
     */
    private String getMediaPath(LocalMedia localMedia) {
        String path;
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        } else {
            // 原图
            path = localMedia.getPath();
        }
        // A chosen path that has no "." at all is replaced by getAndroidQToPath().
        if (!path.contains(".")) {
            path = localMedia.getAndroidQToPath();
        }
        return path;
    }
}
