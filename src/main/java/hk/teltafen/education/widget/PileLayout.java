/*
 * Builds a horizontal row of card views from an Adapter: setAdapter clears the row, then inflates,
 * binds and adds one card per item, and sends each card's tap back to the adapter with that card's
 * position. Cards are built only inside setAdapter, so changed data shows only after setAdapter is
 * called again.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of cards, one per item of its adapter, each tappable.
 */
public class PileLayout extends LinearLayout {

    /** Gives the cards: their layout, their count, what each shows and what a tap does. */
    public abstract static class Adapter {
        public abstract int getLayoutId();

        public abstract int getItemCount();

        public abstract void bindView(View view, int position);

        public void onItemClick(View view, int position) {
        }
    }

    private Adapter adapter;

    public PileLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            // Inflating with attachToRoot false gives the card this row's layout params without
            // adding it yet; addView below adds it once it is bound.
            View card = inflater.inflate(adapter.getLayoutId(), this, false);
            adapter.bindView(card, position);
            card.setOnClickListener(v -> adapter.onItemClick(v, position));
            addView(card);
        }
    }
}
