package ui;

import account.AccountManager;

/**
 * The home page's 附近 tab: posts published near the user's last known location, nearest first.
 */
public class NearByFragment extends MediaGridFragment {

    @Override
    public int firstPageCode() {
        return 972;
    }

    @Override
    public int nextPageCode() {
        return 973;
    }

    @Override
    public void requestPage(int page, int requestCode) {
        AccountManager account = AccountManager.getInstance();
        api.requestNearbyMedia(account.getLatitude(), account.getLongitude(), page, PAGE_SIZE, requestCode, getRequestTag());
    }
}
