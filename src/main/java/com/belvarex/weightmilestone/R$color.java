/*
 * Declares int color resource identifier constants for the weightmilestone package.
 */
package com.belvarex.weightmilestone;

public final class R$color {
  public static final int bottomNavIconSelected = 2131099862;

  public static final int textColorPrimary = 2131101972;
}
