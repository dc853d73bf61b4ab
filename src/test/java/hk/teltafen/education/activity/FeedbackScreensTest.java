package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import hk.teltafen.education.WithServer;

public class FeedbackScreensTest extends WithServer {

    @Test
    public void selectInstitutionReturnsTheTappedInstitution() throws Exception {
        MessageScreensTest.signIn(1);
        final SelectInstitutionActivity activity = Robolectric.setupActivity(SelectInstitutionActivity.class);
        waitFor(() -> activity.institutionResponse != null);
        assertEquals("选择机构", activity.titleTextView.getText().toString());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.llEmpty.getVisibility());

        HelpScreensTest.layOut(activity.getWindow().getDecorView(), 1920);
        activity.recyclerView.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("institution_id", -1));
        assertEquals("成都市武侯区青禾艺术培训学校", result.getStringExtra("institution_name"));
    }

    @Test
    public void selectInstitutionToastsWhenOffline() throws Exception {
        serverDown();
        final SelectInstitutionActivity activity = Robolectric.setupActivity(SelectInstitutionActivity.class);
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.institutionResponse);
    }
}
