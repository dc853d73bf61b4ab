/*
 * Shows the fire safety certificate layout under a title read from the fire_safety_certificate
 * string resource.
 */
package hk.teltafen.education.activity;

import android.os.Bundle;

import hk.teltafen.education.R;

/**
 * 消防安全证书页
 */
public class FireSafetyCertificateActivity extends BaseTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_safety_certificate_activity);

        setTitleText(getString(R.string.fire_safety_certificate));
    }
}
