/*
 * Two-icon variant of the star cell: it uses the same layout with a left margin of
 * common_outer_margin and draws the simple star icons.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.rating.IRatingView;

public class SimpleRatingView implements IRatingView {
	public ViewGroup mViewGroup;

	@Override
	public ViewGroup getRatingView(Context context, int width, int height) {
		// Each call inflates a new view into mViewGroup, and setCurrentState only touches that
		// latest view, so this has to run first.
		mViewGroup = (ViewGroup) View.inflate(
				context, R.layout.view_render_world_rating, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(mViewGroup.getContext().getResources().getDimensionPixelOffset(R.dimen.common_outer_margin),
				0, 0, 0);
		mViewGroup.setLayoutParams(params);
		return mViewGroup;
	}

	@Override
	public void setCurrentState(final int currentState,
								int thisState,
								int targetState) {
		ImageView ratingIcon = mViewGroup.findViewById(R.id.rating_icon);
		// Only two icons are used: 0 shows the empty star, and both 1 and 2 show the full star, so
		// a half state draws as full. Other values leave the icon as it was.
		switch (currentState) {
		case 0:
			ratingIcon.setImageResource(R.mipmap.star_simple_empty);
			break;
		case 1:
            ratingIcon.setImageResource(R.mipmap.star_simple_full);
			break;
		case 2:
			ratingIcon.setImageResource(R.mipmap.star_simple_full);
			break;
		}
	}
}
