package hk.teltafen.education.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.teltafen.education.R;

/**
 * A screen under a title bar with a back button, a title and an optional right text text.
 */
public class BaseTitleActivity extends BaseActivity {
    public ImageView titleBackView;
    public TextView titleTextView;
    public TextView titleRightTextView;

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View content) {
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_title_bar_root, null);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        initTitleBar();
    }

    /** Finds the title bar's views and wires its back and right buttons. */
    public void initTitleBar() {
        titleBackView = findViewById(R.id.title_back);
        titleTextView = findViewById(R.id.title_text);
        titleRightTextView = findViewById(R.id.title_right_text);
        titleBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBackClick();
            }
        });
        titleRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick();
            }
        });
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }

    public void setRightText(String text) {
        titleRightTextView.setText(text);
        titleRightTextView.setVisibility(View.VISIBLE);
    }

    public void onTitleBackClick() {
        finish();
    }

    public void onRightTextClick() {
    }

    /** The back button's label (WelfareActivity's 取消). */
    public void setLeftText(String text) {
        titleBackView.setContentDescription(text);
    }

    /** The title bar's right button with a colour. */
    public void setRightText(String text, int color) {
        setRightText(text);
        titleRightTextView.setTextColor(color);
    }

    /** The title bar's right button as an icon; its tap calls onRightTextClick. */
    public void setRightIcon(int resId) {
        setRightText("");
        titleRightTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
