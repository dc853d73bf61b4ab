package listener;

import android.app.Activity;
import android.content.Intent;

import hk.teltafen.education.activity.AddressSelectActivity;
import hk.teltafen.education.http.bean.AddressInfo;

/**
 * AddressSelectActivity's RegionItemClickListener: the next level is asked for by code; the county completes the
 * choice and returns it.
 */
public class AddressItemClickListener extends RegionItemClickListener {
    public final AddressSelectActivity activity;

    public AddressItemClickListener(AddressSelectActivity activity) {
        super(activity, activity.selectedBean);
        this.activity = activity;
    }

    @Override
    protected void requestRegions(AddressInfo info, int requestCode) {
        activity.presenter.requestRegions(info.getCityCode(), requestCode, activity.getRequestTag());
    }

    @Override
    protected void onCountyPicked() {
        // The last level completes the choice: it goes back to the caller under KEY_BACK_DATA.
        Intent data = new Intent();
        data.putExtra(AddressSelectActivity.BACK_DATA_KEY, bean);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
