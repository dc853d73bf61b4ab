/*
 * Handles a banner tap by reading that banner from the fragment's banners list at click time and
 * opening CommonWebActivity with its title and link.
 */
package bf;

import android.content.Intent;
import android.text.TextUtils;

import com.youth.banner.listener.OnBannerListener;

import hk.teltafen.education.activity.CommonWebActivity;
import hk.teltafen.education.activity.fragment.InstitutionFragment;
import hk.teltafen.education.http.bean.BannerResponse;

/**
 * A tap on an institution tab banner opens its link (when it has one).
 */
public class BannerClickListener implements OnBannerListener {
    public final InstitutionFragment fragment;

    public BannerClickListener(InstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        // This returns on a null list or an out-of-range position; for example, position 3 with
        // three banners does nothing.
        if (fragment.banners == null || position >= fragment.banners.size()) {
            return;
        }
        BannerResponse.Banner banner = fragment.banners.get(position);
        // A banner whose link is null or empty is ignored, so no web page opens for it.
        if (!TextUtils.isEmpty(banner.getLink())) {
            Intent intent = new Intent(fragment.getActivity(), CommonWebActivity.class);
            intent.putExtra(CommonWebActivity.EXTRA_TITLE, banner.getTitle());
            intent.putExtra(CommonWebActivity.EXTRA_LINK, banner.getLink());
            fragment.startActivity(intent);
        }
    }
}
