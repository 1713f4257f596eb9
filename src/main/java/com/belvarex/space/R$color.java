/*
 * Integer color resource ids, held as static final constants that Java inlines at each use.
 */
package com.belvarex.space;

public final class R$color {
  public static final int textButtonPrimaryLightText = 2131101971;

  public static final int ww110 = 2131102216;

  public static final int ww520 = 2131102252;
}
