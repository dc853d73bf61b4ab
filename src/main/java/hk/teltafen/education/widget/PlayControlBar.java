/*
 * Playback control strip for a video screen. It holds a seek bar with elapsed and total time
 * labels, plus previous, play/pause and next buttons, all inflated from a layout and wired up in
 * the constructor. User actions go to one PlayControlBarListener, which has to be set before the
 * user touches the bar. The player pushes its state in through updateDuration, updateMediaSeekBar
 * and updatePlayStateIcon. show starts a WAIT_TIME auto-hide timer that a private Handler fires:
 * inside PlayMvActivity it asks the activity to hide its controls, and anywhere else the bar hides
 * itself.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.PlayMvActivity;

import java.lang.ref.WeakReference;

import util.DateUtils;

public class PlayControlBar extends RelativeLayout {

	public final Context context;
	public SeekBar mediaSeekBar;
	public TextView currentTime, totalTime;
	public ImageView playPrevious, playStateIcon, playNext;

	public Animation hideAnimation;
	/**
	 * Created lazily by the first startAutoHide and reused afterwards; hideTask keeps the pending
	 * delayed Runnable so that stopAutoHide can cancel it.
	 */
	public MyHandler hideHandler;
	public Runnable hideTask;
	/**
	 * Auto-hide delay in milliseconds, as passed to Handler.postDelayed.
	 */
	public final int WAIT_TIME = 5000;

	public PlayControlBarListener playControlBarListener;

	public PlayControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initComponents();
		setListeners();
	}

	public PlayControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initComponents();
		setListeners();
	}

	private void initComponents() {
		// Attaches the layout's children to this view so the findViewById calls below can find
		// them; this has to run before setListeners.
		inflate(context, R.layout.view_play_control_bar, this);

		mediaSeekBar = findViewById(R.id.media_seekbar);
		currentTime = findViewById(R.id.current_time);
		totalTime = findViewById(R.id.total_time);

		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);

		playPrevious = findViewById(R.id.play_previous);
		playStateIcon = findViewById(R.id.play_and_pause);
		playNext = findViewById(R.id.play_next);
	}

	private void setListeners() {
		mediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Only the release of a drag is reported; the listener can read the final value
				// through getCurrentProgress to seek.
				playControlBarListener.onSeekCompletion();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Fires for user drags and for programmatic setProgress alike, so the elapsed
				// label follows both.
				currentTime.setText(DateUtils.formatTime(progress));
			}
		});

		playPrevious.setOnClickListener(onClickListener);
		playStateIcon.setOnClickListener(onClickListener);
		playNext.setOnClickListener(onClickListener);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * setListeners attaches it; dispatch is by the view ids from the inflated layout.
	 */
	public final OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.play_previous:
				playControlBarListener.playPrevious();
				break;
			case R.id.play_and_pause:
				playControlBarListener.playOrPause();
				break;
			case R.id.play_next:
				playControlBarListener.playNext();
				break;
			}
		}
	};

	public interface PlayControlBarListener {

		public void onSeekCompletion();

		public void playOrPause();

		public void playNext();

		public void playPrevious();

	}

	public PlayControlBarListener getPlayControlBarListener() {
		return playControlBarListener;
	}

	public void setPlayControlBarListener(PlayControlBarListener playControlBarListener) {
		this.playControlBarListener = playControlBarListener;
	}

	public void updateDuration(int duration) {
		// Progress uses the same units as duration, so a position passed to updateMediaSeekBar
		// maps straight onto the bar; the elapsed label resets to the formatted zero.
		mediaSeekBar.setMax(duration);
		totalTime.setText(DateUtils.formatTime(duration));
		currentTime.setText(DateUtils.formatTime(0));
	}

	public void updateMediaSeekBar(long position, int duration) {
		// The long position is narrowed to int, and primary and secondary progress are kept equal.
		mediaSeekBar.setProgress((int) position);
		mediaSeekBar.setSecondaryProgress((int) position);
		mediaSeekBar.postInvalidate();
	}

	public int getCurrentProgress() {
		return mediaSeekBar.getProgress();
	}

	public void setCurrentProgress(int currentProgress) {
		mediaSeekBar.setProgress(currentProgress);
		mediaSeekBar.setSecondaryProgress(currentProgress);
	}

	public void updatePlayStateIcon(boolean playing) {
		// While playing, the button shows the pause icon; otherwise it shows the play icon.
		if (playing)
			playStateIcon.setImageResource(R.mipmap.media_pause_01);
		else
			playStateIcon.setImageResource(R.mipmap.media_play_01);
	}

	public void show() {
        if (getVisibility() != View.VISIBLE)
		setVisibility(View.VISIBLE);
		// Runs even when the bar is already visible, so each show() pushes the hide deadline a
		// full WAIT_TIME later.
		startAutoHide();
    }

    public void hide() {
		setAnimation(hideAnimation);
		startAnimation(hideAnimation);
		// Cancelling before going invisible stops a pending timer from firing a second hide later.
		stopAutoHide();
		setVisibility(View.INVISIBLE);
	}

	public void immediatelyHide() {
		// Same as hide() but without the exit animation.
		stopAutoHide();
		setVisibility(View.INVISIBLE);
	}

	// Hides the bar after WAIT_TIME ms unless it is shown again before that
	private void startAutoHide() {
		// Cancels any earlier timer so only one deadline is ever pending.
		stopAutoHide();
		// Handler() binds to the looper of the thread that makes the first call here.
		if (hideHandler == null)
			hideHandler = new MyHandler(this);
		hideTask = new Runnable() {

			@Override
			public void run() {
				// The delayed Runnable only sends message 0 and MyHandler does the hiding, which
				// is why stopAutoHide removes both the Runnable and the message.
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
	 * Holds the bar weakly so a pending hide does not keep a detached bar alive; a cleared
	 * reference or a null context turns the message into a no-op.
	 */
	private static class MyHandler extends Handler {

		public WeakReference<PlayControlBar> wf;

		private MyHandler(PlayControlBar bar) {
			wf = new WeakReference<PlayControlBar>(bar);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PlayControlBar bar = wf.get();
			if (bar != null && bar.context != null) {
				if (bar.context instanceof PlayMvActivity)
					((PlayMvActivity) bar.context).showControls(false);
				else
					bar.hide();
			}
		}
	}
}
