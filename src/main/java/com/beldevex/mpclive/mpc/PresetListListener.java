package com.beldevex.mpclive.mpc;

public interface PresetListListener {
	
	/**
	 * viewId is the id of the tapped view in the row, and position is the row index.
	 */
	public void touch(int viewId, int position);

}
