/*
 * Holds two int identifiers with consecutive values, referenced by name instead of by raw value.
 */
package com.belvarex.camera;

public final class R$color {
  public static final int viewfinder_laser = 2131102109;

  public static final int viewfinder_mask = 2131102110;
}
