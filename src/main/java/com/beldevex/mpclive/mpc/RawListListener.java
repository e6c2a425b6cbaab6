package com.beldevex.mpclive.mpc;

public interface RawListListener {
	
	/**
	 * v is R.id.rawName or R.id.play, and position is the row index.
	 */
	public void touch(int v, int position);

}
