/* Part of the Android-PickerView stand-in (see builder/OptionsPickerBuilder). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
