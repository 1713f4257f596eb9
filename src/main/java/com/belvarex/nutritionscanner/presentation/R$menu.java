/*
 * Holds one menu resource ID as a compile-time int constant.
 */
package com.belvarex.nutritionscanner.presentation;

public final class R$menu {
  public static final int menu_nutrition_scanner = 2131689490;
}
