/*
 * Shows help categories as a vertical list in which each row holds its own nested list of entry
 * titles. onResume requests the category lists with request code 132 while no response is stored.
 * onSuccess stores the response, copies its data into imageLists and attaches the outer adapter,
 * whose rows each build an inner HelpCenterImageAdapter through initImageList. A failure, an error
 * or an empty result hides the list and shows emptyView instead. Callbacks whose tag belongs to
 * another screen are ignored.
 */
package hk.teltafen.education.activity;

import ui.HelpCenterBackClickListener;
import ui.HelpCenterErrorClickListener;
import ui.HelpCenterLayoutManager;
import ui.HelpImageClickListener;
import ui.HelpImageLayoutManager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import event.ResponseEvent;

import presenter.HelpPresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.HelpImage;
import hk.teltafen.education.http.bean.HelpImageList;
import hk.teltafen.education.http.bean.HelpImageListResponse;
import hk.teltafen.education.widget.CommonRecyclerViewAdapter;
import hk.teltafen.education.widget.CommonRecyclerViewHolder;
import hk.teltafen.education.widget.DividerLine;

import java.util.List;

import image.ImageLoader3;

public class HelpCenterActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public HelpPresenter dataRequester;
    public ImageView backButton;
    public SmartRefreshLayout refreshLayout;
    public ImageListAdapter adapter;
    /**
     * Also acts as the loaded flag: onResume requests only while this is null, so after one
     * success, returning to the screen does not reload.
     */
    public HelpImageListResponse response;
    /**
     * Backs the outer adapter, which reads this field on every call; it stays null until the first
     * non-empty success.
     */
    public List<HelpImageList> imageLists;
    public LinearLayout emptyView;
    public RelativeLayout errorLayout;


    @Override
    public void onError(ResponseEvent res) {
        // Responses are matched by tag, so only those carrying this activity's request tag are
        // handled.
        if (!isOwnRequest(res.getTag()))
            return;
        // Only request code 132, the category-list call made in onResume, is acted on; other codes
        // fall through untouched.
        switch (res.getRequestCode()) {
            case 132:
                hideLoading();
                super.onError(res);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSuccess(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag()))
            return;
        switch (resEv.getRequestCode()) {
            case 132:
                hideLoading();
                response = (HelpImageListResponse) resEv.getData();
                // A null or zero-size data list is handled like a failure: the empty view replaces
                // the list.
                if (response.getData() == null || response.getData() == null
                    || response.getData().size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    imageLists = response.getData();
                    // The adapter is attached here rather than in onCreate, so getItemCount never
                    // runs before imageLists has been assigned.
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
    }

    @Override
    public void onFailure(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag())) {
            return;
        }
        switch (resEv.getRequestCode()) {
            case 132:
                hideLoading();
                super.onFailure(resEv);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            }
    }

    /**
     * Outer adapter with one row per HelpImageList. It holds no data of its own, so new data
     * reaches it by replacing imageLists and calling notifyDataSetChanged.
     */
    private class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ImageListAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
            View view = LayoutInflater.from(parent
                .getContext
                    ()).inflate(R.layout.item_help_category, parent, false);
            return new ImageListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int
            position) {
            HelpImageList list = imageLists.get(position);
            final ImageListViewHolder
                imageListViewHolder = (ImageListViewHolder) holder;
            imageListViewHolder.titleView.setText
                (list.getName());
            ImageLoader3.loadImage(list.getIcon(), imageListViewHolder.iconView);
            // Every bind gives the row's inner RecyclerView a new layout manager and adapter for
            // that category's images, and a divider only once. A recycled row therefore shows the new
            // category.
            initImageList(imageListViewHolder.recyclerView,
                (List<HelpImage>) list.getData());
        }

        @Override
        public int getItemCount() {
            return imageLists.size();
        }

        private class ImageListViewHolder extends RecyclerView.ViewHolder {

            public ImageView iconView;
            public TextView titleView;
            public RecyclerView recyclerView;

            public ImageListViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById
                    (R.id.default_title);
                iconView = itemView.findViewById(R
                    .id.icon);
                recyclerView = itemView.findViewById(R.id.rv_help_entries);
            }
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // The presenter must exist before onResume, which uses it for the first request.
        dataRequester = new HelpPresenter();
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.back_btn);
        errorLayout = findViewById(R.id.errorLayout);
        HelpCenterLayoutManager layoutManager = new HelpCenterLayoutManager(this, this,
            LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        DividerLine item = new
            DividerLine(1);
        item.setSize(2);
        item.setColor(getResources().getColor(R.color.bg_line));
        recyclerView.addItemDecoration(item);

        refreshLayout = findViewById(R.id
            .refreshLayout);
        // Pull-to-refresh and load-more are both switched off, so the list loads only through
        // onResume.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Created now but attached only once data arrives.
        adapter = new ImageListAdapter();

        backButton.setOnClickListener(new HelpCenterBackClickListener(this));
        errorLayout.setOnClickListener(new HelpCenterErrorClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // A failure leaves response null, so the next resume sends the request again.
        if (response == null) {
            showLoading();
            dataRequester.requestImageLists(true, 132, getRequestTag());
        }
    }

    /**
     * Rebuilds one row's inner list. Each call installs a fresh vertical layout manager and a
     * fresh adapter that holds that category's images. A new DividerLine is built every time, but
     * it is added only to a view that has no decoration yet, so a recycled row does not gain one
     * more divider on each bind.
     */
    private void initImageList(RecyclerView mRecyclerView,
                               final List<HelpImage> images) {
        HelpImageLayoutManager layoutManager = new HelpImageLayoutManager(this, this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerLine item = new
                DividerLine(1);
        item.setSize(2);
        item.setColor(getResources().getColor(R.color.bg_line));
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(item);
        }

        HelpCenterImageAdapter recyclerViewAdapter = new HelpCenterImageAdapter(this);
        recyclerViewAdapter.setData(images);
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Inner adapter for one category. Each entry shows its title in R.id.title and gets a new
     * HelpImageClickListener built from this adapter and the bound item, which replaces any
     * listener left on a recycled view.
     */
    public class HelpCenterImageAdapter extends CommonRecyclerViewAdapter<HelpImage> {

        public HelpCenterImageAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, HelpImage item, int position) {
            holder.getHolder().setText(R.id.title, item.getTitle());
            holder.itemView.setOnClickListener(new HelpImageClickListener(this, item));
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_help_entry;
        }
    }
}
