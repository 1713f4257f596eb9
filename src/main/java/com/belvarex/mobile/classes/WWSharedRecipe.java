/*
 * Plain public-field holder for a shared recipe's id, name, points, image with its URL and alt
 * text, and rating and review counts.
 */
package com.belvarex.mobile.classes;

import android.graphics.Bitmap;

public class WWSharedRecipe {
	public String id;
	public String name;
	public String points;
	public Bitmap image;
	public String imageAlt;
	public String imageURL;
	public String ratingAverage;
	public String ratingCount;
	public String reviewCount;
}
