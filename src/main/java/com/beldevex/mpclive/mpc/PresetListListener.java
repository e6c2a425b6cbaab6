package com.beldevex.mpclive.mpc;

public interface PresetListListener {
	
	/**
	 * v is the id of the tapped view in the row, and position is the row index.
	 */
	public void touch(int v, int position);

}
