/*
 * String resource IDs held as compile-time int constants, resolved to text through the app's
 * resources.
 */
package com.belvarex.nutritionscanner.presentation;

public final class R$string {
  public static final int barcode_flash_off = 2132018039;

  public static final int barcode_flash_on = 2132018040;

  public static final int nutrition_scanner_partial_entry = 2132022812;

  public static final int nutrition_scanner_title = 2132022823;
}
