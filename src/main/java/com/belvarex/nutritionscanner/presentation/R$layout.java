/*
 * Layout resource IDs; each binding class inflates the one matching its own name.
 */
package com.belvarex.nutritionscanner.presentation;

public final class R$layout {
  public static final int activity_nutrition_scanner = 2131558501;

  public static final int dialog_nutrition_scanner_help = 2131558986;

  public static final int fragment_nutrition_scanner = 2131559110;
}
