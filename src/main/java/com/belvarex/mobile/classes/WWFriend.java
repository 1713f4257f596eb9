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
	 * Bitmap is not Serializable, so the image is not kept when a friend is serialized.
	 */
	public transient Bitmap image;
}
