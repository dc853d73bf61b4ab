/*
 * Unlike the library's wheel, it does not scroll under touch and draws no neighbouring rows and no
 * divider lines; cyclic and dividerColor are only stored, and the measured height counts at most
 * five rows.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for Android-PickerView's WheelView (no registry here serves the library): it draws the
 * selected item of its adapter in the middle; setCurrentItem chooses an item as a scroll would, and
 * a user's scroll (selectItem) also tells the listener.
 */
public class WheelView extends View {
    public WheelAdapter adapter;
    public OnItemSelectedListener onItemSelectedListener;
    public int currentItem;
    public boolean cyclic = true;
    public int itemsVisibleCount = 11;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor = Color.LTGRAY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        return Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
    }

    /** What a user's scroll to the item does: it becomes current and the listener hears of it. */
    public void selectItem(int index) {
        setCurrentItem(index);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        this.itemsVisibleCount = count;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setTextColorCenter(int color) {
        paint.setColor(color);
    }

    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * lineSpacingMultiplier * Math.min(itemsVisibleCount, 5));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        Object item = adapter.getItem(getCurrentItem());
        canvas.drawText(String.valueOf(item), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
