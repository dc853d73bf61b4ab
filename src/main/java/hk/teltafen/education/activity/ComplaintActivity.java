/*
 * Collects a complaint and submits it: an institution and a child picked in result activities,
 * tags from a dictionary, free text, an optional contact name, a phone number, and up to
 * maxImageCount images. Tags come from the dictionary cached in AccountManager, or from request
 * 1001 when nothing is cached. The submit button checks the fields and fills complaintInfo. When
 * images were picked, they are uploaded first under request 1000, and its success handler joins
 * the returned URLs into the attachment and then commits under request 1003. Without images the
 * commit happens at once. onSuccess, onError and onFailure route replies by request code after
 * filtering by request tag. The static accessors expose the popup, mediaList, maxImageCount and
 * selectedTagIds to the listener classes.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listeners.ComplaintImageListener;
import listeners.PopupDismissListener2;
import listeners.PopupClickListener;
import listeners.TagClickListener;

import adapter.ComplaintImageAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import event.ResponseEvent;

import presenter.ComplaintPresenter;
import presenter.FileUploadPresenter;
import request.MessageRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.adapter.FullyGridLayoutManager;
import hk.teltafen.education.http.bean.ComplaintInfo;
import hk.teltafen.education.http.bean.Dictionary;
import hk.teltafen.education.http.bean.DictionaryList;
import hk.teltafen.education.http.bean.DictionaryResponse;
import hk.teltafen.education.http.bean.FileManyUploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.DistanceUtils;
import util.ImageEngine;
import util.Logger;
import util.PictureStyleFactory;
import util.ToastUtils;

public class ComplaintActivity extends BaseTitleActivity {
	public static final String TAG = ComplaintActivity.class.getSimpleName();
	/**
	 * Request codes for the child and institution pickers, matched in onActivityResult.
	 */
	public static final int REQUEST_CHILD = 200;
	public static final int REQUEST_INSTITUTION = 300;

	@BindView(R.id.content)
	public EditText complaintContentView;
	@BindView(R.id.flexboxLayout)
	public FlexboxLayout flexboxLayout;
	@BindView(R.id.image_recycler_view)
	public RecyclerView imageRecyclerView;
	@BindView(R.id.name)
	public EditText nameEditText;
	@BindView(R.id.phone)
	public EditText phoneEditText;
	@BindView(R.id.select_our_children_view)
	public TextView selectOurChildrenView;
	@BindView(R.id.select_institutional_view)
	public TextView selectInstitutionalView;
	@BindView(R.id.scrollView)
	public ScrollView scrollView;

	public MessageRequest dictionaryPresenter;
	public FileUploadPresenter fileUploadPresenter;
	public ComplaintPresenter complaintPresenter;

	/**
	 * Built fresh on each submit tap. The upload success handler completes this same object before
	 * committing it.
	 */
	public ComplaintInfo complaintInfo;

	/**
	 * Passed to the image adapter and exposed through getMaxImageCount.
	 */
	public int maxImageCount = 10;
	/**
	 * The same list instance is handed to the adapter. onActivityResult clears and refills it
	 * instead of replacing it.
	 */
	public List<LocalMedia> mediaList = new ArrayList<>();
	public List<LocalMedia> pickedMedia;

	/**
	 * As a set it holds each tag id once. On submit it is joined in HashSet iteration order, which
	 * is not the order of selection.
	 */
	public Set<Integer> selectedTagIds = new HashSet<>();

	public ComplaintImageAdapter imageAdapter;

	public Dialog progressDialog;

	/**
	 * -1 means nothing has been chosen yet. Submit rejects any value of 0 or less.
	 */
	public int childId = -1;
	public int institutionId = -1;

	public PopupWindow popupWindow;

	public List<String> imagePaths;

	/**
	 * Created by the field initializer, so it exists before onCreate builds the adapter that
	 * receives it.
	 */
	public ComplaintImageAdapter.ComplaintImageCallback imageListener = new ComplaintImageListener(this);

	// Accessors used by the listener classes in the listeners package
	public static void showPopupWindowOf(ComplaintActivity activity) {
		activity.showPopupWindow();
	}

	public static List getMediaList(ComplaintActivity activity) {
		return activity.mediaList;
	}

	public static int getMaxImageCount(ComplaintActivity activity) {
		return activity.maxImageCount;
	}

	public static Set getSelectedTagIds(ComplaintActivity activity) {
		return activity.selectedTagIds;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_complaint);
		ButterKnife.bind(this);
		setTitleText(getString(R.string.complaint_mailbox));
		setRightText(getString(R.string.complaint_his), getResources().getColor(R.color.colorAccent));
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		// Five columns, matching the span count given to the spacing decoration below.
		FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 5,
				GridLayoutManager.VERTICAL, false);
		imageRecyclerView.setLayoutManager(gridLayoutManager);
		imageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5,
				ScreenUtils.dip2px(this, 3), false));
		imageAdapter = new ComplaintImageAdapter(this, imageListener);
		imageAdapter.setData(mediaList);
		imageAdapter.setMaxCount(maxImageCount);
		imageRecyclerView.setAdapter(imageAdapter);

		imageAdapter.setOnItemClickListener((v, position) -> {
			// position indexes mediaList. Non-video items open a preview of the whole list at that
			// position. Videos play from getAndroidQToPath when it is set, otherwise from getPath.
			if (mediaList.size() > 0) {
				LocalMedia media = mediaList.get(position);
				int mediaType = PictureMimeType.getMimeType(media.getMimeType());
				if (mediaType != PictureConfig.TYPE_VIDEO) {
					PictureSelector.create(this)
							.openGallery(PictureMimeType.ofImage())
							.imageEngine(ImageEngine.getInstance())
							.setPictureStyle(PictureStyleFactory.getInstance().createStyle(this))
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
							.isNotPreviewDownload(false)
							.imageEngine(ImageEngine.getInstance())
							.openExternalPreview(position, mediaList);
				} else {
					// 预览视频
					PictureSelector.create(this)
							.openGallery(PictureMimeType.ofImage())
							.imageEngine(ImageEngine.getInstance())
							.setPictureStyle(PictureStyleFactory.getInstance().createStyle(this))
							.externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ?
									media.getPath() : media.getAndroidQToPath());
				}
			}
		});


		fileUploadPresenter = new FileUploadPresenter();
		dictionaryPresenter = new MessageRequest();
		// The cached dictionary avoids a network request. Otherwise the tags are shown when reply
		// 1001 arrives.
		if (AccountManager.getInstance().getDictionaryList() != null) {
			showComplaintTags(AccountManager.getInstance().getDictionaryList());
		} else {
			dictionaryPresenter.requestDictionary(1001, getRequestTag());
		}

		imagePaths = new ArrayList<>();
		complaintPresenter = new ComplaintPresenter();
	}


	private void showPopupWindow() {
		View contentView = View.inflate(this, R.layout.window_complaint, null);
		TextView cameraView = contentView.findViewById(R.id.camera_view);
		TextView photoView = contentView.findViewById(R.id.photo_view);
		TextView cancelView = contentView.findViewById(R.id.cancel_view);
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The transparent background together with outside-touchable lets a tap outside close the
		// popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the activity window to half opacity while the popup is shown. The activity is
		// passed to PopupDismissListener2.
		lp.alpha = 0.5F;
		getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new PopupDismissListener2(this));
		popupWindow.setAnimationStyle(R.style.modify_image_style);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

		PopupClickListener popupClickListener = new PopupClickListener(this);
		cameraView.setOnClickListener(popupClickListener);
		photoView.setOnClickListener(popupClickListener);
		cancelView.setOnClickListener(popupClickListener);
	}

	@Override
	public void onRightTextClick() {
		Intent intent = new Intent(this, ComplaintRecordActivity.class);
		intent.putExtra("title", getString(R.string.complaint_his));
		intent.putExtra("type", 5);
		startActivity(intent);
	}

	public void dismissPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// Clearing the field means the next showPopupWindow builds a new popup.
			popupWindow = null;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled picker leaves every field unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == PictureConfig.CHOOSE_REQUEST) {
				pickedMedia = PictureSelector.obtainMultipleResult(data);
				// The picker's result replaces the earlier images instead of being added to them.
				if (mediaList.size() > 0) {
					mediaList.clear();
				}
				mediaList.addAll(pickedMedia);
				imageAdapter.setData(mediaList);
				imageAdapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_CHILD) {
				// Defaults to -1 when the extra is missing, which submit then rejects.
				childId = data.getIntExtra("child_id", -1);
				String childName = data.getStringExtra("child_name");
				Logger.log(TAG, "---------------" + childName);
				selectOurChildrenView.setText(childName);
			} else if (requestCode == REQUEST_INSTITUTION) {
				institutionId = data.getIntExtra("institution_id", -1);
				String institutionName = data.getStringExtra("institution_name");
				selectInstitutionalView.setText(institutionName);
			}
		}
	}

	@OnClick({R.id.children_layout, R.id.institution_layout, R.id.btn_submit})
	public void onClickBtn(View view) {
		switch (view.getId()) {
			case R.id.children_layout:
				Intent intent = new Intent(this, SelectChildrenActivity.class);
				startActivityForResult(intent, REQUEST_CHILD);
				break;
			case R.id.institution_layout:
				startActivityForResult(new Intent(this, SelectInstitutionActivity.class), REQUEST_INSTITUTION);
				break;
			case R.id.btn_submit:
				// Checks run in this order: institution, child, content, phone. The first failure
				// returns before any request is sent.
				complaintInfo = new ComplaintInfo();
				if (institutionId <= 0) {
					ToastUtils.show(getString(R.string.please_select_institution));
					return;
				}
				complaintInfo.setInstSubId(institutionId);

				if (childId <= 0) {
					ToastUtils.show(getString(R.string.please_select_our_children));
					return;
				}
				complaintInfo.setStudentId(childId);

				// For example, ids {3, 7} become "3,7,", and deleteCharAt drops the last comma.
				// The size check guarantees there is a character to remove.
				if (selectedTagIds.size() > 0) {
					StringBuffer buffer = new StringBuffer();
					for (Integer tagId : selectedTagIds) {
						buffer.append(tagId);
						buffer.append(",");
					}
					buffer.deleteCharAt(buffer.length() - 1);
					complaintInfo.setTags(buffer.toString());
				}
				String content = complaintContentView.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtils.show(getString(R.string.please_input_complaint_content));
					return;
				}

				complaintInfo.setContent(content);

				// The contact name is optional and is only set when it is not empty.
				String name = nameEditText.getText().toString().trim();
				if (!TextUtils.isEmpty(name)) {
					complaintInfo.setContacts(name);
				}

				String phoneNumber = phoneEditText.getText().toString().trim();
				// When checkPhone fails, this method returns without showing a toast of its own.
				if (!DistanceUtils.checkPhone(phoneNumber)) return;
				complaintInfo.setTel(phoneNumber);

				complaintInfo.setType(5);

				// With images present, the commit waits for reply 1000. The dialog opened here is
				// closed in each of the 1000 branches.
				if (mediaList != null && mediaList.size() > 0) {
					List<File> files = new ArrayList<>();
					for (int i = 0; i < mediaList.size(); i++) {
						LocalMedia media = mediaList.get(i);
						files.add(new File(getMediaPath(media)));
					}
					progressDialog = ToastUtils.showLoadingDialog(this, getString(R.string.upload_image));
					fileUploadPresenter.uploadFiles(files, 1000, getRequestTag());
				} else {
					complaintPresenter.commitComplaint(complaintInfo, 1003,
							getRequestTag());
				}
				break;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		DistanceUtils.hideSoftInput(this);
	}

	/**
	 * 显示投诉标签
	 */
	private void showComplaintTags(DictionaryList list) {
		// A missing or empty tag list adds nothing. Each call appends views to flexboxLayout
		// without clearing the ones already there.
		List<Dictionary> tagList = list.getComplaints_tag();
		if (tagList == null || tagList.size() <= 0)
			return;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < tagList.size(); i++) {
			Dictionary dictionary = tagList.get(i);
			View tagView = inflater.inflate(R.layout.item_complaint_tag, null);
			TextView textView = tagView.findViewById(R.id.tag_text_view);
			textView.setText(dictionary.getName());
			// The dictionary id is stored as the view's tag, and each view gets its own
			// TagClickListener.
			textView.setTag(dictionary.getId());
			textView.setOnClickListener(new TagClickListener(this));
			// One LayoutParams instance is shared by every tag view, each with 15dp right and
			// bottom margins.
			layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_15),
					getResources().getDimensionPixelOffset(R.dimen.dp_15));
			tagView.setLayoutParams(layoutParams);
			flexboxLayout.addView(tagView);
		}
	}


	private String getMediaPath(LocalMedia media) {
		String path;
		// A cropped but uncompressed item uses the crop path, and any compressed item uses the
		// compress path (the second half of that condition adds no case). Everything else uses
		// getPath. A chosen path with no '.' falls back to getAndroidQToPath.
		if (media.isCut() && !media.isCompressed()) {
			path = media.getCutPath();
		} else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
			path = media.getCompressPath();
		} else {
			path = media.getPath();
		}
		if (!path.contains(".")) {
			return media.getAndroidQToPath();
		}
		return path;
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		if (!isOwnRequest(event.getTag())) {
			return;
		}

		if (event.getRequestCode() == 1000) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			FileManyUploadResponse fileUploadResponse = (FileManyUploadResponse) event.getData();
			FileManyUploadResponse.DataBean data = fileUploadResponse.getData();
			// Earlier URLs are cleared only when the reply has mappings. If data is null or empty,
			// imagePaths keeps what it held before.
			if (data != null && data.getPathsMap().size() > 0) {
				if (imagePaths != null && imagePaths.size() > 0) {
					imagePaths.clear();
				}
				List<FileManyUploadResponse.DataBean.PathsMapBean> mapBean = data.getPathsMap();
				for (FileManyUploadResponse.DataBean.PathsMapBean mapBean1 : mapBean) {
					imagePaths.add(mapBean1.getSaveUrl());
				}
			}

			// For example, URLs a and b become "a,b" in the attachment. When no URLs are present,
			// the complaint is committed without one.
			if (imagePaths.size() > 0) {
				StringBuffer imageBuilder = new StringBuffer();
				for (int i = 0; i < imagePaths.size(); i++) {
					imageBuilder.append(imagePaths.get(i));
					imageBuilder.append(",");
				}
				imageBuilder.deleteCharAt(imageBuilder.length() - 1);
				complaintInfo.setAttachment(imageBuilder.toString());
			}
			complaintPresenter.commitComplaint(complaintInfo, 1003, getRequestTag());
		} else if (event.getRequestCode() == 1001) {
			DictionaryResponse dictionaryResponse = (DictionaryResponse) event.getData();
			if (dictionaryResponse.getData() != null) {
				showComplaintTags(dictionaryResponse.getData());
			}
		} else if (event.getRequestCode() == 1003) {
			// A successful commit closes the form.
			hideLoading();
			ToastUtils.show(getString(R.string.submit_success));
			finish();
		}

	}

	@Override
	public void onError(ResponseEvent event) {
		if (!isOwnRequest(event.getTag())) {
			return;
		}
		// A failed upload closes its progress dialog, and no commit is sent.
		if (event.getRequestCode() == 1000) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			hideLoading();
			super.onError(event);
		} else if (event.getRequestCode() == 1001) {
			hideLoading();
			super.onError(event);
		} else if (event.getRequestCode() == 1003) {
			hideLoading();
			super.onError(event);
		}
	}

	@Override
	public void onFailure(ResponseEvent event) {
		if (!isOwnRequest(event.getTag())) {
			return;
		}
		// Same handling as onError, applied to failure events.
		if (event.getRequestCode() == 1000) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			hideLoading();
			super.onFailure(event);
		} else if (event.getRequestCode() == 1001) {
			hideLoading();
			super.onFailure(event);
		} else if (event.getRequestCode() == 1003) {
			hideLoading();
			super.onFailure(event);
		}
	}
}
