/*
 * Title strip shown over a playing video: a vertical LinearLayout built in code that holds one
 * centred, white, 14sp TextView. refresh sets the title text. show makes the strip visible and
 * starts a WAIT_TIME auto-hide timer, and hide or immediatelyHide make it invisible with or
 * without the exit animation. When the timer fires, its private Handler asks PlayMvActivity to
 * hide its controls if that activity is the view's context.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.PlayMvActivity;

import java.lang.ref.WeakReference;

import util.DensityUtil;

public class PlayMvTitleBar extends LinearLayout {

	public final Context context;
	public TextView tvMvTitle;

	public Animation hideAnimation;
	public Handler hideHandler;
	public Runnable hideTask;
	public final int WAIT_TIME = 5000;

	public PlayMvTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initComponents();
	}

	public PlayMvTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initComponents();
	}

	private void initComponents() {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.mv_title_bg);

		tvMvTitle = new TextView(context);
		tvMvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvMvTitle.setTextColor(getResources().getColor(R.color.white));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins are converted from dp to pixels: 24dp above the title and 6dp below it.
		params.topMargin = DensityUtil.dp2px(24);
		params.bottomMargin = DensityUtil.dp2px(6);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		addView(tvMvTitle, params);

		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
	}

	public void refresh(String mvTitle) {
		// The title is parsed as HTML, so any tags in it are rendered; null becomes an empty
		// string.
		tvMvTitle.setText(Html.fromHtml(mvTitle == null ? "" : mvTitle));
	}

	public void show() {
        if (getVisibility() != View.VISIBLE)
		setVisibility(View.VISIBLE);
		// Restarts the timer on every call, so repeated shows keep the strip up until WAIT_TIME
		// after the last one.
		startAutoHide();
    }

    public void hide() {
		setAnimation(hideAnimation);
		startAnimation(hideAnimation);
		// Cancelling here keeps a pending timer from calling showControls after the strip has
		// already been hidden.
		stopAutoHide();
		setVisibility(View.INVISIBLE);
	}

	public void immediatelyHide() {
		stopAutoHide();
		setVisibility(View.INVISIBLE);
	}

	// Hides the bar after WAIT_TIME ms unless it is shown again before that
	private void startAutoHide() {
		// Clearing first leaves at most one pending hide.
		stopAutoHide();
		// Created on the first call and bound to the calling thread's looper.
		if (hideHandler == null)
			hideHandler = new MyHandler(this);
		hideTask = new Runnable() {

			@Override
			public void run() {
				// Only sends message 0; MyHandler handles it, and stopAutoHide can cancel either
				// stage.
				hideHandler.sendEmptyMessage(0);
			}
		};
		hideHandler.postDelayed(hideTask, WAIT_TIME);
	}

	private void stopAutoHide() {
		if (hideHandler != null) {
			hideHandler.removeMessages(0);
			if (hideTask != null)
				hideHandler.removeCallbacks(hideTask);
		}
	}

	/**
	 * The weak reference keeps a pending message from holding the view; the message has an effect
	 * only when the context is PlayMvActivity.
	 */
	private static class MyHandler extends Handler {

		public WeakReference<PlayMvTitleBar> wf;

		private MyHandler(PlayMvTitleBar bar) {
			wf = new WeakReference<PlayMvTitleBar>(bar);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PlayMvTitleBar bar = wf.get();
			if (bar.context instanceof PlayMvActivity)
				((PlayMvActivity) bar.context).showControls(false);
		}
	}
}
