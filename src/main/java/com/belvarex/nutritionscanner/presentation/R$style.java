/*
 * Holds one style resource ID as a compile-time int constant.
 */
package com.belvarex.nutritionscanner.presentation;

public final class R$style {
  public static final int RoundedCornersBottomSheetDialog = 2132083838;
}
