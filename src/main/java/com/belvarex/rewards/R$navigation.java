/*
 * Holds the single navigation-graph resource ID, type byte 0x11, entry 0x0000.
 */
package com.belvarex.rewards;

public final class R$navigation {
  public static final int autologin_nav_graph = 0x7f110000;

  private R$navigation() {}
}
