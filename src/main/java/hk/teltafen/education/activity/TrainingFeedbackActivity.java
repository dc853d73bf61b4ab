/*
 * Feedback menu screen. ButterKnife.bind wires the three entries, and onClick opens the complaint,
 * suggestion or report screen for the entry that was tapped.
 */
package hk.teltafen.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.teltafen.education.R;

public class TrainingFeedbackActivity extends BaseTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_feedback);
        // Must follow setContentView so the binding can find the three layouts. Without it, the
        // entries would not respond to taps.
        ButterKnife.bind(this);
        setTitleText(getString(R.string.feedback_title));
    }

    @OnClick({R.id.complaint_layout, R.id.report_layout, R.id.suggestion_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complaint_layout:
                startActivity(new Intent(this, ComplaintActivity.class));
                break;
            case R.id.suggestion_layout:
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.report_layout:
                startActivity(new Intent(this, ReportActivity.class));
                break;
        }
    }
}
