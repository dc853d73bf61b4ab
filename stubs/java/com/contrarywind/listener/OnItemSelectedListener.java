package com.contrarywind.listener;

/**
 * Stand-in for WheelView's selection listener (no registry here serves the library).
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
