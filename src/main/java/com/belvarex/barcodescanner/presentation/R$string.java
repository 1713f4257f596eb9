/*
 * Holds eight distinct int identifiers that are referenced by name. The flash entries form an
 * off/on pair with consecutive values, and so do the focus entries, followed by three unrelated
 * entries.
 */
package com.belvarex.barcodescanner.presentation;

public final class R$string {
  public static final int barcode_flash_off = 2132018039;

  public static final int barcode_flash_on = 2132018040;

  public static final int barcode_focus_off = 2132018041;

  public static final int barcode_focus_on = 2132018042;

  public static final int barcode_incorrect_barcode = 2132018043;

  public static final int manage_settings_message = 2132021748;

  public static final int nav_settings = 2132022622;

  public static final int not_now = 2132022717;
}
