/*
 * Holds a single int identifier that is referenced by name instead of by raw value.
 */
package com.belvarex.barcodescanner.presentation;

public final class R$style {
  public static final int WWDialogCustom = 2132084635;
}
