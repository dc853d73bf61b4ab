package com.contrarywind.adapter;

/**
 * Stand-in for WheelView's adapter (Android-PickerView's wheel, which no registry here serves): the
 * items a wheel shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
