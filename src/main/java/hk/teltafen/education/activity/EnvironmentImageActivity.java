/*
 * Shows the photos and videos of a place's surroundings. Categories sit in a horizontal strip
 * above a three-column grid. onCreate binds the views, builds both lists and sends request 917 for
 * the sub id taken from the launching intent. onSuccess stores the categories, marks the first one
 * selected, splits that category's groups into the images and videos lists and opens the image
 * tab. The two tabs share one ImageAdapter, and showTab swaps which list it holds; listener
 * classes in another package reach the private state and methods through the static accessors,
 * passing the activity in.
 */
package hk.teltafen.education.activity;

import listener.CategoryClickListener;
import listener.ImageItemClickListener2;

import adapter.ImageAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.ApiPresenter;

import player.PlayerManager;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Item;
import hk.teltafen.education.http.bean.SurroundImage;
import hk.teltafen.education.http.bean.SurroundImageCategory;
import hk.teltafen.education.http.bean.SurroundImageData;
import hk.teltafen.education.http.bean.SurroundImageResponse;
import hk.teltafen.education.widget.CommonRecyclerViewAdapter;
import hk.teltafen.education.widget.CommonRecyclerViewHolder;
import hk.teltafen.education.widget.SpaceItemDecoration;
import hk.teltafen.education.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

/**
 * 周边环境查看页
 */
public class EnvironmentImageActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = EnvironmentImageActivity.class.getSimpleName();
    /**
     * Intent extra key for the sub id; when the extra is absent, -1 is sent in the request
     * instead.
     */
    public static final String SUB_ID_EXTRA = "INST_SUB_ID";

    public CategoryAdapter categoryAdapter;
    public List<SurroundImageCategory> categories;

    /**
     * Stays -1 until the first successful response sets it to 0; after that it is written only
     * through setSelectedCategoryIndex.
     */
    public int selectedCategoryIndex = - 1;

    public RecyclerView categoryRecycler;
    public RecyclerView imageRecycler;
    public ImageAdapter imageAdapter;
    public LinearLayout emptyLayout;
    public ApiPresenter presenter;

    public ImageView backButton;
    public TextView imageTab;
    public TextView videoTab;
    /**
     * 1 means the image tab and 2 the video tab; selectTab keeps this value in step with the
     * selected state of the two tab views.
     */
    public int currentTab = 1;

    /**
     * Both lists are cleared and refilled in place by splitMedia rather than replaced, so the
     * field references never change.
     */
    public List<SurroundImage> images = new ArrayList<>();
    public List<SurroundImage> videos = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;

    // Static accessors used by the listener classes
    public static ImageAdapter getImageAdapter(EnvironmentImageActivity activity) {
        return activity.imageAdapter;
    }

    public static List getImages(EnvironmentImageActivity activity) {
        return activity.images;
    }

    public static List getVideos(EnvironmentImageActivity activity) {
        return activity.videos;
    }

    public static void clearCategorySelection(EnvironmentImageActivity activity) {
        activity.clearCategorySelection();
    }

    public static List getCategories(EnvironmentImageActivity activity) {
        return activity.categories;
    }

    public static int getCurrentTab(EnvironmentImageActivity activity) {
        return activity.currentTab;
    }

    public static void showTab(EnvironmentImageActivity activity, int tag) {
        activity.showTab(tag);
    }

    public static void playVideos(EnvironmentImageActivity activity, List videos, int position) {
        activity.playVideos(videos, position);
    }

    public static void openPreview(EnvironmentImageActivity activity, List images, int position) {
        activity.openPreview(images, position);
    }

    /**
     * Only stores the index; it changes neither any category's selected flag nor the media shown,
     * which callers must handle separately.
     */
    public static int setSelectedCategoryIndex(EnvironmentImageActivity activity, int index) {
        activity.selectedCategoryIndex = index;
        return index;
    }

    public static void splitMedia(EnvironmentImageActivity activity, List data) {
        activity.splitMedia(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.env_view_activity);

        initViews();

        presenter = new ApiPresenter();
        backButton = findViewById(R.id.iv_back);
        categoryRecycler = findViewById(R.id.list_category);
        imageRecycler = findViewById(R.id.list_image);
        emptyLayout = findViewById(R.id.ll_empty);
        imageTab = findViewById(R.id.tv_image);
        videoTab = findViewById(R.id.tv_video);

        // Both setup methods use the recycler fields looked up just above, so they must run after
        // those lookups; imageAdapter must also exist before a response arrives, because onSuccess
        // calls showTab on it.
        initCategoryList();
        initImageGrid();

        backButton.setOnClickListener(this);
        imageTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);

        int subId = getIntent().getIntExtra(SUB_ID_EXTRA, -1);
        // The tag from getRequestTag is what isOwnRequest checks in the three response callbacks,
        // and 917 identifies this request among them.
        presenter.requestSurroundImages(subId, 917, getRequestTag());
    }

    private void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initImageGrid() {
        // Three columns; the decoration takes its two spacing values from the space_12 and
        // space_17 dimensions.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(
             R.dimen.space_12), getResources().getDimensionPixelOffset(R.dimen.space_17)));

        imageAdapter = new ImageAdapter(this);
        imageAdapter.setOnItemClickListener(new ImageItemClickListener2(this));
        imageRecycler.setAdapter(imageAdapter);
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The decoration gets the space_10 offset as its first value and zero for the other three.
        categoryRecycler.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(
             R.dimen.space_10), 0, 0, 0));
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setAdapter(categoryAdapter);
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Responses for other screens' requests arrive here as well, so any event with a foreign
        // tag is dropped; only request 917 goes on to the base failure handling.
        if (! this.isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 917) {
            super.onFailure(event);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * Toggles between the empty placeholder and the grid so that exactly one of them is visible.
     */
    private void showEmpty(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            imageRecycler.setVisibility(View.GONE);
        }
        else {
            emptyLayout.setVisibility(View.GONE);
            imageRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter goes to the adapter, but the selected flag is set through the field
     * this.categories, so the field must be assigned first, as onSuccess does, and must hold at
     * least one item.
     */
    private void showCategories(final List<SurroundImageCategory> categories) {
        categoryAdapter.setData(categories);

        this.categories.get(0).setSelected(true);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Converts each video into a playback Item, using the file name as title and the save url as
     * play url, in the same order, so position picks the same video in the new playlist. The
     * playlist goes to the PlayerManager singleton rather than into the intent, so it is set
     * before PlayMvActivity is started.
     */
    private void playVideos(List<SurroundImage> videos, int position) {
        List<Item> playItems = new ArrayList<>();

        for (SurroundImage video : videos) {
            Item video1 = new Item();
            video1.setTitle(video.getFileName());
            video1.setPlayUrl(video.getSaveUrl());
            playItems.add(video1);
        }

        PlayerManager.getInstance().setPlayList(playItems, position, false);

        // Play video with built-in player
        Intent intent = new Intent(this, PlayMvActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (! this.isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 917) {
            SurroundImageResponse response = (SurroundImageResponse) event.getData();
            // A null response, null data or zero categories changes nothing on screen; only a log
            // line is written.
            if ((response != null) && (response.getData() != null) && (response.getData().size() > 0)) {
                this.categories = response.getData();

                showCategories(categories);

                // selectTab(true) resets currentTab to 1 before showTab(currentTab), so every
                // successful load opens on the image tab with the first category's media.
                selectTab(true);
                selectedCategoryIndex = 0;
                splitMedia(categories.get(0).getData());
                showTab(currentTab);
            }
            else {
                Logger.log(TAG, "SurroundImageResponse is null");
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        // Same filtering as onFailure: foreign tags are dropped, and only request 917 reaches the
        // base error handling.
        if (! this.isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 917) {
            super.onError(event);
        }
    }

    private void selectTab(boolean imageChecked) {
        if (imageChecked) {
            imageTab.setSelected(true);
            videoTab.setSelected(false);
            currentTab = 1;
        }
        else {
            imageTab.setSelected(false);
            videoTab.setSelected(true);
            currentTab = 2;
        }
    }

    /**
     * Sets the adapter's media type first. For tag 1 or 2, the adapter gets the images or videos
     * list if it is non-empty. An empty list only shows the placeholder and leaves the adapter's
     * previous data untouched. Any other tag just sets the media type and refreshes. Example: on
     * the video tab with zero videos, the grid is hidden and the empty layout is shown.
     */
    private void showTab(int tag) {
        imageAdapter.setMediaType(tag);
        if (tag == 1) { // image tab
            if ((images != null) && (images.size() > 0)) {
                showEmpty(false);
                imageAdapter.setData(images);
            }
            else {
                showEmpty(true);
            }
        }
        else if (tag == 2) { // video tab
            if ((videos != null) && (videos.size() > 0)) {
                showEmpty(false);
                imageAdapter.setData(videos);
            }
            else {
                showEmpty(true);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Each group is routed by its exact name: the group named 图片 goes into images, the group named
     * 视频 goes into videos, and groups with any other name are skipped. Both lists are cleared
     * first, so the previous category's items never mix in. Example: groups [图片 with 3 items, 视频
     * with 2 items] give 3 images and 2 videos.
     */
    private void splitMedia(List<SurroundImageData> data) {
        images.clear();
        videos.clear();

        if ((data != null) && (data.size() > 0)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().equals("图片")) {
                    for (int j = 0; j < data.get(i).getData().size(); j++) {
                        SurroundImage object = data.get(i).getData().get(j);
                        images.add(object);
                    }
                }
                else if (data.get(i).getName().equals("视频")) {
                    for (int j = 0; j < data.get(i).getData().size(); j++) {
                        SurroundImage object = data.get(i).getData().get(j);
                        videos.add(object);
                    }
                }
            }
        }
        else {
            showEmpty(false);
        }
    }

    /**
     * The save urls are collected in the same order as the images, so position still points at the
     * tapped image; both travel under the IMAGE_URL_LIST and CURRENT_POSITION extras.
     */
    private void openPreview(List<SurroundImage> images, int position) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (SurroundImage image : images) {
            imageUrls.add(image.getSaveUrl());
        }

        Intent intent = new Intent(this, PreviewImageActivity.class);
        intent.putStringArrayListExtra("IMAGE_URL_LIST", imageUrls);
        intent.putExtra("CURRENT_POSITION", position);

        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Tab clicks update the tab state and the shown list without re-splitting, so each tab
        // shows whatever the last splitMedia call produced.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_image:
                selectTab(true);
                showTab(1);
                break;

            case R.id.tv_video:
                selectTab(false);
                showTab(2);
                break;
        }
    }

    /**
     * An inner class, so it can use the activity's resources; each row shows one category name.
     */
    public class CategoryAdapter extends CommonRecyclerViewAdapter<SurroundImageCategory> {

        public CategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.category_item;
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, final SurroundImageCategory category, final int position) {
            TextView categoryText = (TextView) holder.getHolder().getView(R.id.tv_category);
            View indicator = holder.getHolder().getView(R.id.v_indicator);

            categoryText.setText(category.getName());

            // A selected row is 16sp and bold with the indicator visible; an unselected row is
            // 14sp, regular and without the indicator. Both use the same color, so size, weight
            // and indicator are the only cues.
            if (category.isSelected()) {
                categoryText.setTextSize(16f);
                categoryText.setTextColor(getResources().getColor(R.color.bg_red));
                categoryText.getPaint().setFakeBoldText(true);
                indicator.setVisibility(View.VISIBLE);
            }
            else {
                categoryText.setTextSize(14f);
                categoryText.setTextColor(getResources().getColor(R.color.bg_red));
                categoryText.getPaint().setFakeBoldText(false);
                indicator.setVisibility(View.GONE);
            }


            // A new listener is attached on every bind, carrying this adapter, the bound category
            // and its position.
            holder.itemView.setOnClickListener(new CategoryClickListener(this, category, position));
        }
    }

    /**
     * Clears the flag on every category but does not refresh the adapter, so rows change only when
     * notified. It needs categories to have been loaded first.
     */
    private void clearCategorySelection() {
        for (SurroundImageCategory category : categories) {
            category.setSelected(false);
        }
    }
}
