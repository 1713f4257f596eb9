/*
 * Holds four distinct int identifiers that code refers to by name instead of by raw value.
 */
package com.belvarex.barcodescanner.presentation;

public final class R$id {
  public static final int barcodeSample = 2131362242;

  public static final int flash_view = 2131364413;

  public static final int focus_view = 2131364432;

  public static final int image_analysis_view = 2131364776;
}
