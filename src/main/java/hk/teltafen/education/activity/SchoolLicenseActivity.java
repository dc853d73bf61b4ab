/*
 * Shows a school licence image whose URL comes from the EXTRA_IMAGE_URL extra, or an empty layout
 * when that URL is null or empty. Views are bound with ButterKnife after the content view is set,
 * because binding needs the inflated layout. Afterwards exactly one of the image and the empty
 * layout is visible.
 */
package hk.teltafen.education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.teltafen.education.R;

import image.ImageLoader3;

public class SchoolLicenseActivity extends BaseTitleActivity {
    public static final String EXTRA_IMAGE_URL = "IMAGE_URL";

    @BindView(R.id.school_license_iv)
    public ImageView schoolLicenseIv;
    @BindView(R.id.empty_layout)
    public LinearLayout llEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school_license);

        ButterKnife.bind(this);
        setTitleText(getString(R.string.school_license_title));

        String schoolLicenseImageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);

        if (TextUtils.isEmpty(schoolLicenseImageUrl)) {
            schoolLicenseIv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            schoolLicenseIv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // The URL and the target view are handed to ImageLoader3; only a non-empty URL reaches
            // this call.
            ImageLoader3.loadImage(schoolLicenseImageUrl, schoolLicenseIv);
        }
    }
}
