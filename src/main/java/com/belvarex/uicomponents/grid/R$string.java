/*
 * Integer constants that identify string resources used by grid UI code.
 */
package com.belvarex.uicomponents.grid;

public final class R$string {
  public static final int customize = 2132019374;

  public static final int customize_nutrient_info = 2132019376;
}
