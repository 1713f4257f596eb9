/*
 * Holds int IDs of menu resources (type 0x0f) for a MenuInflater to inflate.
 */
package com.belvarex.rewards;

public final class R$menu {
  public static final int devmode_menu = 0x7f0f0002;

  public static final int multi_add_menu = 0x7f0f0017;

  public static final int search = 0x7f0f001b;

  private R$menu() {}
}
