package com.belvarex.mobile.classes;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Plain serializable data with public fields.
 */
public class WWFriend implements Serializable {
	private static final long serialVersionUID = 1L;

	public String username;
	public String sid;
	public String recipeEmn;
	public String memberNumber;
	public String status;
	public String statusDate;
	
	public String weightslabel;
	public String imageURL;
	/**
	 * Bitmap is not Serializable, so serializing a friend whose image is set fails.
	 */
	public Bitmap image;
}
