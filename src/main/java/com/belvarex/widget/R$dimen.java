/*
 * ID of the dimension resource for the tracking spiral; look it up through Resources to get a
 * pixel size.
 */
package com.belvarex.widget;

public final class R$dimen {
  public static final int tracking_spiral_size = 2131167008;
}
