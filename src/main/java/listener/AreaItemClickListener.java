package listener;

import hk.teltafen.education.activity.AreaSelectActivity;
import hk.teltafen.education.http.bean.AddressInfo;

/**
 * AreaSelectActivity's RegionItemClickListener: the next level is asked for by id; the choice goes back when the
 * screen is left.
 */
public class AreaItemClickListener extends RegionItemClickListener {
    public final AreaSelectActivity activity;

    public AreaItemClickListener(AreaSelectActivity activity) {
        super(activity, activity.selectedBean);
        this.activity = activity;
    }

    @Override
    protected void requestRegions(AddressInfo info, int requestCode) {
        activity.presenter.requestRegions(info.getCityId(), requestCode, activity.getRequestTag());
    }
}
