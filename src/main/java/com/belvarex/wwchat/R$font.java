/*
 * Single font resource ID, for the font named font_medium, resolved into a typeface by the
 * resource system.
 */
package com.belvarex.wwchat;

public final class R$font {
  public static final int font_medium = 2131296267;
}
