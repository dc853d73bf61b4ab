/*
 * A text view that always draws its text struck through; every constructor applies the paint
 * flags, so instances built in code and inflated from layouts look the same.
 */
package hk.teltafen.education.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CenterLineTextView extends TextView {
    public CenterLineTextView(Context context) {
        super(context);
        this.applyCenterLine(context);
    }

    private void applyCenterLine(Context context) {
        TextPaint tp = this.getPaint();
        // setFlags replaces the whole flag set, so any flag the paint had before, such as
        // underline, is dropped and only strike-through and anti-aliasing remain.
        tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public CenterLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.applyCenterLine(context);
    }

    public CenterLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyCenterLine(context);
    }
}
