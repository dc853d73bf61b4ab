/*
 * Finds the tapped banner in the fragment's list by position. If the banner has a link, the
 * fragment starts CommonWebActivity with the banner's title and link.
 */
package ui;

import android.content.Intent;
import android.text.TextUtils;

import com.youth.banner.listener.OnBannerListener;

import hk.teltafen.education.activity.CommonWebActivity;
import hk.teltafen.education.activity.fragment.MainFragment;
import hk.teltafen.education.http.bean.BannerResponse;

import java.util.List;

/**
 * A tap on a home page banner opens its link (when it has one).
 */
public class BannerClickListener implements OnBannerListener {
    public final MainFragment fragment;

    public BannerClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        List<?> banners = MainFragment.getBannerList(fragment);
        // A null list is ignored, and so is a position past the list's end (for example, position
        // 5 with 5 banners), instead of throwing.
        if (banners == null || position >= banners.size()) {
            return;
        }
        // The list is untyped, so each entry must be a BannerResponse.Banner or this cast throws.
        BannerResponse.Banner banner = (BannerResponse.Banner) banners.get(position);
        // A null or empty link opens nothing.
        if (!TextUtils.isEmpty(banner.getLink())) {
            Intent intent = new Intent(fragment.getActivity(), CommonWebActivity.class);
            intent.putExtra(CommonWebActivity.EXTRA_TITLE, banner.getTitle());
            intent.putExtra(CommonWebActivity.EXTRA_LINK, banner.getLink());
            fragment.startActivity(intent);
        }
    }
}
