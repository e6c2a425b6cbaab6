/*
 * Replaces SeekBar's own touch handling so that a touch anywhere on the bar jumps the thumb
 * straight to that spot. It does this by mapping the touch's x position across the view's width
 * onto 0..max. The listener given to setOnSeekBarChangeListener is kept here instead of being
 * passed to the superclass. onTouchEvent calls it itself: start on press, progress on press and on
 * each move, stop on release.
 */
package com.beldevex.mpclive.mpc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class HorizontalSeekBar extends SeekBar {

	/**
	 * Held here rather than in SeekBar, so only this class's onTouchEvent reports changes to it.
	 */
	private OnSeekBarChangeListener seekBarChangeListener;


	public HorizontalSeekBar(Context context) {
		super(context);
	}

	public HorizontalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HorizontalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener) {
		this.seekBarChangeListener = seekBarChangeListener;
	}	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isEnabled()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				if (seekBarChangeListener != null) {
					seekBarChangeListener.onStartTrackingTouch(this);
				}
				// falls through to also update progress on touch down
			case MotionEvent.ACTION_MOVE:
				// With max 10 and width 100, a touch at x 96 gives 10.5*96/100 = 10.08, cast to
				// 10; without the 0.5 it would give 9.6, cast to 9.
				double diff = getMax()+0.5; // 0.5 is correction to get max value
				setProgress((int) (diff*event.getX()/getWidth()));
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				if (seekBarChangeListener != null) {
					// setProgress clamps to 0..max, so a touch past either edge reports an end.
					seekBarChangeListener.onProgressChanged(this, getProgress(), true);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (seekBarChangeListener != null) {
					seekBarChangeListener.onStopTrackingTouch(this);
				}
				break;
			}
			// While enabled, every action is consumed, including ones the switch ignores, so
			// parents never see them; when disabled, false passes the event on.
			return true;
		} else {
			return false;
		}
	}			
}
