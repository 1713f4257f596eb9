/*
 * Holds one cheat entry: a display name, several image names, points, type, measurement and end
 * text, plus a list of WWCheatXYTheta values. Image names passed to the constructor are
 * lower-cased, but the setters store values exactly as given. The list field is guarded by a
 * static lock, so every WWCheat instance shares that one lock.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

public class WWCheat {
	private static final Object mLock = new Object();
	
	private String name;
	private String image;
	private String altimage;
	private String menuimage;
	private String points;
	private String type;
	private String typeimage;
	private String measurement;
	private String endinfo;
	private List<WWCheatXYTheta> XYThetas = null;
	/**
	 * Each of the four image arguments must be non-null, because toLowerCase is called on it; the
	 * other strings may be null. The list starts empty rather than null.
	 */
	public WWCheat(String _name,
	String _image,
	String _altimage,
	String _menuimage,
	String _points,
	String _type,
	String _typeimage,
	String _measurement,
	String _endinfo) {
		this.name = _name;
		this.image = _image.toLowerCase();
		this.altimage = _altimage.toLowerCase();
		this.menuimage = _menuimage.toLowerCase();
		this.points = _points;
		this.type = _type;
		this.typeimage = _typeimage.toLowerCase();
		this.measurement = _measurement;
		this.endinfo = _endinfo;
		this.XYThetas = new ArrayList<WWCheatXYTheta>();
		
	}
	public void setName(String name) {
			this.name = name;
	}
	public void setMeasurement(String measurement) {
			this.measurement = measurement;
	}
	public String getMeasurement() {
		return measurement;
	}
	public String getName() {
		return name;
	}
	public void setEndinfo(String endinfo) {
			this.endinfo = endinfo;
	}
	public String getEndinfo() {
		return endinfo;
	}
	public void setType(String type) {
			this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setTypeimage(String typeimage) {
			this.typeimage = typeimage;
	}
	public String getTypeimage() {
		return typeimage;
	}
    public void setImage(String image) {
		this.image = image;
    }
    public String getImage() {
    	return image;
    }
    public void setAltimage(String altimage) {
		this.altimage = altimage;
    }
    public String getAltimage() {
    	return altimage;
    }
    public void setMenuimage(String menuimage) {
    	this.menuimage = menuimage;
    }
    public String getMenuimage() {
    	return menuimage;
    }
    public void setPoints(String  points) {
		this.points = points;
    }
    public String getPoints() {
    	return this.points;
    }
    /**
     * Only the swap of the reference is locked. The list passed in is stored as it is, so later
     * changes to it happen outside the lock.
     */
    public void setXYThetas(List<WWCheatXYTheta> XYThetas) {
    	synchronized (mLock) {
			this.XYThetas = XYThetas; 
    	}
	}
    /**
     * Returns the stored list itself, so any caller that changes it does so outside the lock.
     */
    public List<WWCheatXYTheta> getXYThetas() {
    	synchronized (mLock) {
    		return this.XYThetas; 
    	}
	}
    
    /**
     * The string form is just the name, and it is null when name is null.
     */
    @Override
    public String toString() {
		return this.name;
	}
}
