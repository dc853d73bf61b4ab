/*
 * Fills a grid of cities from the base adapter's items, marking as selected the one whose code
 * equals the located address's code, and on a tap hands the city to the activity's selectRegion
 * with 0, where the county grid passes 1.
 */
package region;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.RegionSelectionActivity;
import hk.teltafen.education.http.bean.AddressInfo;
import hk.teltafen.education.widget.CommonRecyclerViewAdapter;
import hk.teltafen.education.widget.CommonRecyclerViewHolder;

import android.widget.TextView;

/**
 * The cities of the province in a grid; the city the user is located in is marked. A tap chooses the
 * city (its whole area).
 */
public class CityAdapter extends CommonRecyclerViewAdapter<AddressInfo> {
    public final RegionSelectionActivity activity;
    public AddressInfo locatedAddress;

    public CityAdapter(RegionSelectionActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setLocatedAddress(AddressInfo locatedAddress) {
        // Only stored; rows already bound keep their old mark until they are bound again.
        this.locatedAddress = locatedAddress;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_region;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, AddressInfo item, int position) {
        boolean located = locatedAddress != null && locatedAddress.getCode().equals(item.getCode());
        holder.setText(R.id.tv_region_name, item.getName());
        TextView name = holder.getView(R.id.tv_region_name);
        // Set on every bind, so a recycled row does not keep the mark of the city it showed
        // before.
        name.setSelected(located);
        holder.itemView.setOnClickListener(v -> activity.selectRegion(item, 0));
    }
}
