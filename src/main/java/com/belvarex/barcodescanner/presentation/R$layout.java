/*
 * Holds two int identifiers that are referenced by name instead of by raw value.
 */
package com.belvarex.barcodescanner.presentation;

public final class R$layout {
  public static final int activity_scanner = 2131558518;

  public static final int toolbar_scanner_default = 2131560540;
}
