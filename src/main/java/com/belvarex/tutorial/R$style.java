/*
 * Style resource id for the tutorial's bottom-sheet dialog theme.
 */
package com.belvarex.tutorial;

public final class R$style {
  public static final int TutorialBottomSheetDialog = 2132084520;
}
