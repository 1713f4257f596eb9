/*
 * Holds one integer constant identifying the points coin ada label string.
 */
package com.belvarex.uicomponents.views;

public final class R$string {
  public static final int points_coin_ada_label = 2132023125;
}
