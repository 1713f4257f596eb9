/*
 * Dimension resource IDs; reading them through Resources converts them to pixels for the device's
 * screen density.
 */
package com.belvarex.wwchat;

public final class R$dimen {
  public static final int chat_bubble_margin = 2131165400;
  public static final int sb_size_1 = 2131166730;
}
