/*
 * Declares one int style resource identifier constant for the weightmilestone package.
 */
package com.belvarex.weightmilestone;

public final class R$style {
  public static final int BottomSheetDialog = 2132083044;
}
