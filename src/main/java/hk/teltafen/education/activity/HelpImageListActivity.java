/*
 * Shows help images as one vertical list, scales each row to the screen width, and scrolls to the
 * entry whose keywords match the title passed in EXTRA_TITLE. onResume requests the list with
 * request code 131 while no response is stored. onSuccess fills images from getResultData,
 * attaches the adapter and then looks for the matching entry. A failure, an error or an empty
 * getData() list shows emptyView in place of the list.
 */
package hk.teltafen.education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import event.ResponseEvent;

import presenter.HelpPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.HelpImage;
import hk.teltafen.education.http.bean.HelpImageListResponse;

import java.util.List;

import util.DensityUtil;

public class HelpImageListActivity extends
    BaseActivity {

    public final static String EXTRA_TITLE = "KEY_TITLE";
    public HelpPresenter dataRequester;
    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    public List<HelpImage> images;
    public HelpImageListResponse response;
    public LinearLayout emptyView;
    /**
     * Kept in a field so that scrollToItem can read the visible range after the data arrives.
     */
    public LinearLayoutManager layoutManager;

    @Override
    public void onSuccess(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag()))
            return;
        switch (resEv.getRequestCode()) {
            case 131:
                hideLoading();
                response = (HelpImageListResponse) resEv.getData();
                // The emptiness check reads getData(), while the rows shown below come from
                // getResultData().
                if (response.getData() == null || response.getData() == null
                    || response.getData().size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    images = response.getResultData();
                    // The adapter is attached only now, because getItemCount reads images and
                    // images is null before this point.
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // 滚动到关键字与传入标题相同的条目
                    String currentTitle = getIntent().getStringExtra(EXTRA_TITLE);
                    if (!TextUtils.isEmpty(currentTitle)) {
                        // -1 means no match. The first row whose keywords equal the title wins,
                        // using an exact, case-sensitive comparison.
                        int currentPosition = -1;
                        for (int index = 0;index < images.size(); index++) {
                            String keyWords = images.get(index).getKeyWords();
                            if (currentTitle.equals(keyWords)) {
                                currentPosition = index;
                                break;
                            }
                        }
                        // Only positions above 0 cause a scroll, so a match in the first row, or
                        // no match at all, leaves the list at its start.
                        if (currentPosition > 0) {
                            scrollToItem(layoutManager, recyclerView, currentPosition);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 指定位置滚动
     */
    public static void scrollToItem(LinearLayoutManager layout,
                              RecyclerView recyclerView,
                              int currentPosition) {
        //RecyclerView中第一个可见项的位置。 第一行，第一列
        int firstVisibleItem = layout.findFirstVisibleItemPosition();
        //RecyclerView中最后一个可见项的位置。 最后一行，最后一列
        int lastVisibleItem = layout.findLastVisibleItemPosition();
        // Example with the first visible row at 3 and the last at 8: a target of 2 or 3 uses
        // scrollToPosition; a target of 5 gives movePosition 2, and scrolling by that child's top
        // moves row 5 to the top edge; a target of 12 also uses scrollToPosition.
        if (currentPosition <= firstVisibleItem) {
            //如果在当前显示范围之前，则直接滑动到指定位置的
            recyclerView.scrollToPosition(currentPosition);
        } else if (currentPosition <= lastVisibleItem) {
            //如果在当前显示范围内，则计算指定位置在当前第一项的偏移量
            int movePosition = currentPosition -
                firstVisibleItem;
            // Child views are indexed from the first visible row, so subtracting firstVisibleItem
            // turns an adapter position into a child index.
            int top = recyclerView.getChildAt(movePosition)
                .getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //如果在当前显示范围之后，则直接滑动到指定位置
            recyclerView.scrollToPosition(currentPosition);
        }
    }

    @Override
    public void onFailure(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag()))
            return;
        switch (resEv.getRequestCode()) {
            case 131:
                hideLoading();
                super.onFailure(resEv);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            }
    }

    /**
     * Reads the activity's images field directly and keeps no copy of it.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ImageAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            View view = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.item_help_image, parent,
                false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            HelpImage image = images.get(position);
            final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // 动态设置高度
            ViewGroup.LayoutParams params = imageViewHolder.imageView
                .getLayoutParams();
            // The height is scaled from a 720-pixel reference width to the device width. An image
            // 360 high on a 1080-wide screen gets 360 × 1080 / 720 = 540. The 1.0f factor avoids
            // integer division, and the result is truncated to an int.
            params.height = (int) (image.getHeight() * ((1.0f * DensityUtil.getScreenWidth())
                / 720));
            // The params are set back explicitly so the new height also applies to recycled views.
            imageViewHolder.imageView.setLayoutParams(params);
            // Glide is bound to this activity, so image loads follow the activity's lifecycle.
            Glide.with(HelpImageListActivity.this).load
                (image.getFileUrl()).into(imageViewHolder.imageView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        private class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
            }
        }
    }

    @Override
    public void initActivity() {
        super.initActivity();
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActivity only delegates to the base class here and runs before the layout is set.
        initActivity();
        setContentView(R.layout.activity_help_image_list);
        dataRequester = new HelpPresenter();
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id
            .recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImageAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same presenter call as the category screen, but with false as the first argument and
        // request code 131.
        if (response == null) {
            showLoading();
            dataRequester.requestImageLists(false, 131,
                getRequestTag());
        }
    }

    @Override
    public void onError(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag()))
            return;
        switch (resEv.getRequestCode()) {
            case 131:
                hideLoading();
                super.onError(resEv);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }
}
