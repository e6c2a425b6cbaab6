package com.beldevex.mpclive.mpc;

public interface RawListListener {
	
	/**
	 * viewId is R.id.rawName or R.id.play, and position is the row index.
	 */
	public void touch(int viewId, int position);

}
