/*
 * Holds one pad's settings in memory: position id, preset name, background index, whether its name
 * is shown, and how its sound is loaded (loadType with a raw resource id or a file path). It also
 * holds sound and streamId. PadsDataSource stores all of these except name, sound and streamId, so
 * those start fresh whenever pads are read back. setLoadType(0) returns a pad to the empty state
 * the first constructor gives.
 */
package com.beldevex.mpclive.mpc;

public class Pad {
	
	private int id;
	private int bg;
	private String name;
	private boolean printName;
	private int rawId;
	private String filePath;
	private int loadType;
	private int sound;
	private int streamId;
	private String preset;
	
	/**
	 * Builds an empty pad; the string "null" stands for no file, not a Java null, and printName
	 * starts false.
	 */
	public Pad (int id, String preset) {
		this.id=id;
		this.name="empty";
		this.bg=0;
		this.loadType=0;
		this.sound=0;
		this.rawId=0;
		this.filePath="null";
		this.preset=preset;
	}
	
	/**
	 * Used when rows are read back; name stays "empty" because the table has no name column.
	 */
	public Pad (int id, boolean printName, int bg, int loadType, int rawId, String filePath, String preset) {
		this.id=id;
		this.name="empty";
		this.printName=printName;
		this.loadType=loadType;
		this.bg=bg;
		this.rawId=rawId;
		this.filePath=filePath;
		this.preset=preset;
	}
		
	public void setId(int n) {
		id=n;
	}
	
	public int getId() {
		return id;
	}	
	
	public void setName(String n) {
		name=n;
	}
	
	public String getName() {
		return name;
	}	
	
	/**
	 * Toggles rather than sets, so two calls restore the old value.
	 */
	public void setPrintName() {
		printName=!printName;
	}
	
	public boolean getPrintName() {
		return printName;
	}
	
	public int getBG() {
		return bg;
	}
	
	/**
	 * Cycles through 0..8: from 8 the next call wraps to 0.
	 */
	public void nextBG() {
		bg++;
		bg%=9;
	}
	
	/**
	 * Only 0 clears the sound source; any other value keeps the current name, sound, rawId and
	 * filePath.
	 */
	public void setLoadType(int n) {
		loadType=n;
		if(n==0){
			this.name="empty";
			this.sound=0;
			this.rawId=0;
			this.filePath="null";
		}
	}
	
	public int getLoadType() {
		return loadType;
	}
	
	public void setSound(int n) {
		sound=n;
	}
	
	public int getSound() {
		return sound;
	}
	
	public void setRawId(int n) {
		rawId=n;
	}
	
	public int getRawId() {
		return rawId;
	}	
	
	public void setFilePath(String f) {
		filePath=f;
	}
	
	public String getFilePath() {
		return filePath;
	}	
	
	public void setPreset(String p) {
		preset=p;
	}
	
	public String getPreset() {
		return preset;
	}	

	public void setStreamId(int n) {
		streamId=n;
	}
	
	public int getStreamId() {
		return streamId;
	}
}
