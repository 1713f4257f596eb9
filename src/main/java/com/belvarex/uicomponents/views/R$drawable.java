/*
 * Holds one integer constant identifying a drawable resource for views.
 */
package com.belvarex.uicomponents.views;

public final class R$drawable {
  public static final int meal_example_no_lines = 2131233448;
}
