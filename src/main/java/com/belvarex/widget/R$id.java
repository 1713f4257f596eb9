/*
 * View IDs used to find the points text and spiral arc within widget layouts.
 */
package com.belvarex.widget;

public final class R$id {
  public static final int points = 2131366996;
  public static final int points_spiral_arc = 2131367011;
}
