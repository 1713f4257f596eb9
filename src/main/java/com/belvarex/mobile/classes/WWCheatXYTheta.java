package com.belvarex.mobile.classes;

/**
 * One placement of a cheat's image: its x and y position and its rotation (theta), as the cheat
 * sheet's XML gives them (written from its callers: WWCheat, WWCheatSheets).
 */
public class WWCheatXYTheta {
	private String x;
	private String y;
	private String theta;

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	public void setTheta(String theta) {
		this.theta = theta;
	}
}
