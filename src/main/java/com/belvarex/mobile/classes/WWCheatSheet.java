/*
 * Groups cheats into a sheet with a title, info title, image, points, class name and icon. It
 * holds plain and background cheat lists and two WWTypedCheats groupings. The constructor fills
 * every field except icon through the setters, so the image goes through the extension stripping
 * in setImage. All four collection fields share one static lock across every sheet instance.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

public class WWCheatSheet {
	private static final Object mLock = new Object();

	private String title;
	private String infotitle;
	private String image;
	private String points;
	private String classname;
	private String icon;
	private List<WWCheat> Cheats = null;
	private List<WWCheat> Backgrounds = null;
	private WWTypedCheats ImageTypedCheats = null;
	private WWTypedCheats TypedCheats = null;
	public WWCheatSheet(String _title,
	String _infotitle,
	String _menuimage,
	String _points,
	String _classname) {
		// Assigning through the setters rather than directly means the menu image loses its
		// extension here as well.
		this.setTitle(_title);
		this.setInfotitle(_infotitle);
		this.setImage(_menuimage);
		this.setPoints(_points);
		this.setClassname(_classname);
		// The collections start empty so that callers can add to them without null checks. The
		// icon stays null until setIcon is called.
		this.setCheats(new ArrayList<WWCheat>());
		this.setBackgrounds(new ArrayList<WWCheat>());
		this.setTypedCheats(new WWTypedCheats());
		this.setImageTypedCheats(new WWTypedCheats());
	}
	@Override
	public String toString() {
		return this.title;
	}
	
	public void setImageTypedCheats(WWTypedCheats imageTypedCheats) {
	synchronized (mLock) {
			ImageTypedCheats = imageTypedCheats;
	}
}

public WWTypedCheats getImageTypedCheats() {
	synchronized (mLock) {
		return ImageTypedCheats;
	}
}

public void setTypedCheats(WWTypedCheats typedCheats) {
	synchronized (mLock) {
			TypedCheats = typedCheats;
	}
}

public WWTypedCheats getTypedCheats() {
	synchronized (mLock) {
		return TypedCheats;
	}
}

public void setClassname(String classname) {
		this.classname = classname;
}
public String getClassname() {
	return classname;
}
public void setTitle(String title) {
		this.title = title;
}
public String getTitle() {
	return title;
}
public void setInfotitle(String infotitle) {
		this.infotitle = infotitle;
}
public String getInfotitle() {
	return infotitle;
}
// Stores the image name without its file extension
public void setImage(String image) {
		// Cuts at the first dot, so "menu.png" becomes "menu" and "a.b.png" becomes "a". A name
		// with no dot is kept whole, and a null name throws NullPointerException.
		int dot = image.indexOf(".");
		this.image = dot >= 0 ? image.substring(0, dot) : image;
}
public String getImage() {
	return this.image;
}
public void setPoints(String  points) {
		this.points = points;
}
public String getPoints() {
	return this.points;
}
public void setCheats(List<WWCheat> Cheats) {
	synchronized (mLock) {
		this.Cheats = Cheats;
	}
}
/**
 * Returns the live list; reading or changing its elements happens outside the lock.
 */
public List<WWCheat> getCheats() {
	synchronized (mLock) {
		return this.Cheats;
	}
}
public void setBackgrounds(List<WWCheat> Backgrounds) {
	synchronized (mLock) {
		this.Backgrounds = Backgrounds;
	}
}
public List<WWCheat> getBackgrounds() {
	synchronized (mLock) {
		return this.Backgrounds;
	}

}
public void setIcon(String icon) {
		this.icon = icon;	
}
public String getIcon() {
	return this.icon;
}

}
