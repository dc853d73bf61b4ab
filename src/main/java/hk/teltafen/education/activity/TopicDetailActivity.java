/*
 * Shows one topic's header (cover, "#"-prefixed title, description) above a two-column staggered
 * grid of media, and lets the user pick images or a video to post into the topic. Loading is
 * chained: onResume asks for the detail with request code 522. A successful 522 fills the header
 * and then requests the first media page with code 1100. Responses to 1101 are appended as further
 * pages. Picker results come back through onActivityResult and are forwarded to
 * SpecialIssueActivity together with the topic and enter values read from the launching intent.
 */
package hk.teltafen.education.activity;

import listener.ItemClickListener;
import listener.RefreshListener;
import listener.ScrollLoadListener;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.MediaAdapter;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.TopicApi;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaItemResponse;
import hk.teltafen.education.http.bean.TopicDetailResponse;
import hk.teltafen.education.http.bean.TopicListData;
import hk.teltafen.education.widget.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import util.DistanceUtils;
import util.ImageEngine;
import util.PictureStyleFactory;
import util.ToastUtils;

import permission.PermissionRequest;

import image.ImageLoader3;

public class TopicDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in onCreate. A caller must use these keys to pass the topic id, topic
     * name, enter id and enter name.
     */
    public static String TOPIC_ID_EXTRA = "KEY_TOPIC_ID";
    public static String TOPIC_NAME_EXTRA = "KEY_TOPIC_NAME";
    public static String ENTER_ID_EXTRA = "ENTER_ID";
    public static String ENTER_NAME_EXTRA = "KEY_ENTER_NAME";
    public ImageView coverImage;
    public RecyclerView recyclerView;
    public RelativeLayout imageSelectLayout;
    public RelativeLayout videoSelectLayout;
    public TextView titleView;
    public TextView descriptionView;
    public SmartRefreshLayout refreshLayout;
    public MediaAdapter adapter;
    public List<LocalMedia> selectedMedia;
    /**
     * Null until a 522 response is stored. onResume asks for the detail again while this or its
     * data is null, so a failed or empty load is retried on each resume.
     */
    public TopicDetailResponse topicDetail;
    /**
     * Holds only the first-page (1100) response. Later pages use a local variable in onSuccess.
     */
    public MediaItemResponse mediaResponse;
    public TopicApi api;
    public int topicId = 0;
    public int enterId = -1;
    public String topicName;
    public String enterName;
    public LinearLayout emptyView;

    public static int getTopicId(TopicDetailActivity activity) {
        return activity.topicId;
    }

    public static MediaAdapter getAdapter(TopicDetailActivity activity) {
        return activity.adapter;
    }

    public static TopicApi getApi(TopicDetailActivity activity) {
        return activity.api;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_topic_detail);
        api = new TopicApi();
        // Missing extras give 0 for both ids and null for both names. These values are passed
        // unchanged to SpecialIssueActivity after a pick.
        topicId = getIntent().getIntExtra(TOPIC_ID_EXTRA, 0);
        enterId = getIntent().getIntExtra(ENTER_ID_EXTRA, 0);
        topicName = getIntent().getStringExtra(TOPIC_NAME_EXTRA);
        enterName = getIntent().getStringExtra(ENTER_NAME_EXTRA);
        coverImage = findViewById(R.id.cover);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_detail_desc);
        refreshLayout = findViewById(R.id.view_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        imageSelectLayout = findViewById(R.id.image_select_layout);
        videoSelectLayout = findViewById(R.id.video_select_layout);
        emptyView = findViewById(R.id.empty_view);

        imageSelectLayout.setOnClickListener(this);
        videoSelectLayout.setOnClickListener(this);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap strategy 0 is GAP_HANDLING_NONE, so the layout manager does not move items between
        // the two columns to close gaps.
        layoutManager.setGapStrategy(0);
        recyclerView.setLayoutManager(layoutManager);
        StaggeredDividerItemDecoration itemDecoration = new StaggeredDividerItemDecoration(TopicDetailActivity.this, 10, 2);
        // The decoration is added only when none is attached, so the divider spacing is never
        // applied twice to this list.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, layoutManager));

        adapter = new MediaAdapter(this);
        // Stable ids let RecyclerView match items to their views across notifyDataSetChanged. This
        // needs MediaAdapter to return a fixed id per item.
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail is fetched only when no usable detail is held, so returning from the picker
        // or SpecialIssueActivity does not reload a screen that has already loaded.
        if (topicDetail == null || topicDetail.getData() == null) {
            this.api.requestTopicDetail(topicId, 522, getRequestTag());
        }
    }

    /**
     * 是否显示空布局
     */
    private void setEmptyVisible(boolean visible) {
        // Showing the empty view also turns off refresh and load-more. Hiding it does not turn
        // them back on, so a caller that hides it must re-enable them itself.
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Events whose tag is not this screen's request tag are dropped, so responses to other
        // screens' requests are ignored.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // A failed detail request gets only the base handling. No media request is sent, and
        // topicDetail is not assigned here.
        if (event.getRequestCode() == 522) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 1100) {
            refreshLayout.finishRefresh(false);
            super.onFailure(event);
            setEmptyVisible(true);
        } else if (event.getRequestCode() == 1101) {
            refreshLayout.finishLoadMore(false);
            super.onFailure(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 522) {
            // The response is stored before the null checks. If it has no data, onResume will
            // still request the detail again.
            topicDetail = (TopicDetailResponse) event.getData();
            if (topicDetail != null && topicDetail.getData() != null) {
                TopicListData topicListData = topicDetail.getData();
                // Each header field is set only when non-empty. Blank values leave the layout's
                // defaults in place.
                if (!TextUtils.isEmpty(topicListData.getCoverImg())) {
                    ImageLoader3.loadImage(topicListData.getCoverImg(), coverImage);
                }
                if (!TextUtils.isEmpty(topicListData.getTitle())) {
                    titleView.setText("#" + topicListData.getTitle());
                }
                if (!TextUtils.isEmpty(topicListData.getDesciption())) {
                    descriptionView.setText(topicListData.getDesciption());
                }
                // The media request is sent only after the detail succeeds. The 20 passed here is
                // the same count that the 1100 and 1101 handlers compare against.
                api.requestTopicMedia(topicId, -1, 1, 20, 1100, getRequestTag());
            }
        } else if (event.getRequestCode() == 1100) {
            refreshLayout.finishRefresh();
            mediaResponse = (MediaItemResponse) event.getData();
            if (mediaResponse != null && mediaResponse.getData() != null) {
                List<MediaItem> records = mediaResponse.getData().getRecords();
                if (records != null && records.size() > 0) {
                    // A page shorter than 20 is treated as the last one. For example, 13 records
                    // turns load-more off, while exactly 20 keeps it on so another page can be
                    // requested.
                    if (records.size() < 20) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // The first page replaces whatever the adapter held, so pull-to-refresh resets
                    // the list. An empty or missing record list shows the empty view instead.
                    adapter.setData(records);
                    adapter.notifyDataSetChanged();
                } else {
                    setEmptyVisible(true);
                }
            } else {
                setEmptyVisible(true);
            }
        } else if (event.getRequestCode() == 1101) {
            refreshLayout.finishLoadMore();
            MediaItemResponse mediaResponse = (MediaItemResponse) event.getData();
            if (mediaResponse != null && mediaResponse.getData() != null) {
                List<MediaItem> records = mediaResponse.getData().getRecords();
                if (records != null && records.size() > 0) {
                    if (records.size() < 20) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // Later pages are appended. An empty later page changes nothing and leaves
                    // load-more on.
                    adapter.appendData(records);
                }
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Mirrors onFailure for each request code.
        if (event.getRequestCode() == 522) {
            super.onError(event);
        } else if (event.getRequestCode() == 1100) {
            refreshLayout.finishRefresh(false);
            super.onError(event);
            setEmptyVisible(true);
        } else if (event.getRequestCode() == 1101) {
            refreshLayout.finishLoadMore(false);
            super.onError(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are forwarded. A cancelled picker starts nothing.
        if (resultCode == RESULT_OK) {
            // 300 is the video picker's request code and 400 the image picker's (see onClick). The
            // code is copied into the CHOOSE_RESULT extra next to the picked list and the topic
            // and enter values.
            if (requestCode == 300) {
                Intent intent = new Intent(this, SpecialIssueActivity.class);
                ArrayList<LocalMedia> localMedia = data.getParcelableArrayListExtra("extra_result_media");
                intent.putExtra("CHOOSE_RESULT", 300);
                intent.putParcelableArrayListExtra("extra_result_media", localMedia);
                intent.putExtra(SpecialIssueActivity.EXTRA_TOPIC_ID, topicId);
                intent.putExtra(SpecialIssueActivity.EXTRA_TOPIC_NAME, topicName);
                intent.putExtra(SpecialIssueActivity.EXTRA_ENTER_ID, enterId);
                intent.putExtra(SpecialIssueActivity.EXTRA_ENTER_NAME, enterName);
                startActivity(intent);
            } else if (requestCode == 400) {
                Intent intent = new Intent(this, SpecialIssueActivity.class);
                ArrayList<LocalMedia> localMedia = data.getParcelableArrayListExtra("extra_result_media");
                intent.putExtra("CHOOSE_RESULT", 400);
                intent.putParcelableArrayListExtra("extra_result_media", localMedia);
                intent.putExtra(SpecialIssueActivity.EXTRA_TOPIC_ID, topicId);
                intent.putExtra(SpecialIssueActivity.EXTRA_TOPIC_NAME, topicName);
                intent.putExtra(SpecialIssueActivity.EXTRA_ENTER_ID, enterId);
                intent.putExtra(SpecialIssueActivity.EXTRA_ENTER_NAME, enterName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Returns before any permission request when DistanceUtils.isFastClick() reports true.
        if (DistanceUtils.isFastClick()) {
            return;
        }
        // Both pickers first request storage write permission. The picker opens inside the
        // callback only when permission is granted; otherwise a permission-denied toast is shown.
        PermissionRequest request = new PermissionRequest(this);
        switch (v.getId()) {
            case R.id.image_select_layout:
                // Image picker: multiple selection of 1 to 9 images, with a camera entry,
                // compression and a 160 by 160 preview size, answered under request code 400.
                request.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(result -> {
                            if (result.granted) {
                                // 进入相册
                                PictureSelector.create(TopicDetailActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(ImageEngine.getInstance())
                                        .setPictureStyle(PictureStyleFactory.getInstance().createStyle(TopicDetailActivity.this))
                                        .maxSelectNum(9)
                                        .minSelectNum(1)
                                        .isCamera(true)
                                        .glideOverride(160, 160)
                                        .isCompress(true)// 是否压缩
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .selectionData(selectedMedia)// 是否传入已选图片
                                        .forResult(400);
                            } else {
                                ToastUtils.show(getString(R.string.common_permission_denied));
                            }
                        });
                break;
            case R.id.video_select_layout:
                // Video picker: a single gallery video of 5 to 60 seconds, with no camera entry,
                // answered under request code 300.
                request.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(result -> {
                            if (result.granted) {
                                PictureSelector.create(TopicDetailActivity.this)
                                        .openGallery(PictureMimeType.ofVideo())
                                        .imageEngine(ImageEngine.getInstance())
                                        .setPictureStyle(PictureStyleFactory.getInstance().createStyle(TopicDetailActivity.this))
                                        .videoMaxSecond(60)
                                        .videoMinSecond(5)
                                        .isCamera(false)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .selectionData(selectedMedia)// 是否传入已选图片
                                        .forResult(300);
                            } else {
                                ToastUtils.show(getString(R.string.common_permission_denied));
                            }
                        });
                break;
        }
    }
}
