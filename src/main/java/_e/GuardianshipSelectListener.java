/*
 * Writes the date chosen in the time picker into the editor's birthday text; only the text is set,
 * and no Date is kept.
 */
package _e;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import hk.teltafen.education.activity.EditChildInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The birthday picked: shown as yyyy-MM-dd.
 */
public class GuardianshipSelectListener implements OnTimeSelectListener {
    public final EditChildInfoActivity activity;

    public GuardianshipSelectListener(EditChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Locale.ROOT keeps the digits ASCII whatever the device language, and a new formatter is
        // built on each pick; for example, 5 March 2015 becomes 2015-03-05.
        activity.birthdayText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date));
    }
}
