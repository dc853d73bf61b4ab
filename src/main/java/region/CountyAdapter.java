package region;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.RegionSelectionActivity;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.widget.CommonRecyclerViewAdapter;
import hk.teltafen.education.widget.CommonRecyclerViewHolder;

/**
 * The counties of the current city in a grid, the whole city first ("全城"). A tap on the first
 * chooses the city, on another the county.
 */
public class CountyAdapter extends CommonRecyclerViewAdapter<AddressInfo> {
    public final RegionSelectionActivity activity;

    public CountyAdapter(RegionSelectionActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_region;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, AddressInfo item, int position) {
        if (position == 0) {
            holder.setText(R.id.tv_region_name, "全城");
            holder.itemView.setOnClickListener(v -> activity.selectCity(item, 1));
        } else {
            holder.setText(R.id.tv_region_name, item.getName());
            holder.itemView.setOnClickListener(v -> activity.selectRegion(item, 1));
        }
    }
}
