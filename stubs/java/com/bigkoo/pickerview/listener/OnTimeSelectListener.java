/* Part of the Android-PickerView stand-in (see builder/TimePickerBuilder). */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
