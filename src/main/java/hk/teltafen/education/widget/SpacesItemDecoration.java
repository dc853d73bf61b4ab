/*
 * Gives every RecyclerView item fixed left, right and bottom (button) offsets, and applies the top
 * offset only to the item at position 0, so items are separated by the bottom value alone.
 */
package hk.teltafen.education.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	public int left, top, right, button;

	public SpacesItemDecoration(int left, int top, int right, int button) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.button = button;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view,
			RecyclerView parent, RecyclerView.State state) {
		outRect.left = left;
		outRect.right = right;
		outRect.bottom = button;
		if (parent.getChildPosition(view) == 0) {
			outRect.top = top;
		}
	}
}
