/*
 * Holds the ID of the BottomSheetDialog style used by the trends module.
 */
package com.belvarex.trends;

public final class R$style {
  public static final int BottomSheetDialog = 2132083044;
}
