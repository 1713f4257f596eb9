/*
 * Holds two int identifiers with consecutive values, referenced by name instead of by raw value.
 */
package com.belvarex.camera;

public final class R$dimen {
  public static final int viewfinder_frame_height = 2131167018;

  public static final int viewfinder_frame_width = 2131167019;
}
