/*
 * Names a cheat type and holds the cheats of that type in a list that starts empty. The list
 * reference is set and read under a static lock that every WWCheatType shares.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

public class WWCheatType {
	private static final Object mLock = new Object();
	
	private String type;
	private List<WWCheat> Cheats = null;
	
	public WWCheatType(String _type) {
		this.setType(_type);
		this.setCheats(new ArrayList<WWCheat>());
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return this.type;
	}
	
	public void setCheats(List<WWCheat> Cheats) {
		synchronized (mLock) {
			this.Cheats = Cheats;
		}
	}
	
	public List<WWCheat> getCheats() {
		synchronized (mLock) {
			return this.Cheats;
		}
	}
	
	@Override
	public String toString() {
		return this.type;
	}
}
