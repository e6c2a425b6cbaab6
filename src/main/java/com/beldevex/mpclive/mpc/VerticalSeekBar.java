package com.beldevex.mpclive.mpc;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Vertical twin of HorizontalSeekBar: laid out, drawn and touched along its height, with progress
 * growing upwards. Progress is set straight from the touch y position, and the touch is reported
 * to its own listener.
 */
public class VerticalSeekBar extends SeekBar {

	private OnSeekBarChangeListener seekBarChangeListener;


	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The bar runs along the height, so the superclass sees width and height swapped.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	/**
	 * Drawn turned a quarter turn anticlockwise, so the start of the bar is at the bottom.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	/**
	 * The listener is kept here and never passed to super, so the callbacks come only from
	 * onTouchEvent below.
	 */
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
				// Measured up from the bottom edge; the 0.5 lets max be reached before the top
				// edge, as in HorizontalSeekBar.
				double diff = getMax()+0.5;
				setProgress((int) (diff*(getHeight()-(double)event.getY())/getHeight()));
				// Redraws the thumb at the new progress.
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				if (seekBarChangeListener != null) {
					seekBarChangeListener.onProgressChanged(this, getProgress(), true);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (seekBarChangeListener != null) {
					seekBarChangeListener.onStopTrackingTouch(this);
				}
				break;
			}
			// While enabled, every touch event is consumed. While disabled, returning false lets
			// the events pass on.
			return true;
		} else {
			return false;
		}
	}
}
