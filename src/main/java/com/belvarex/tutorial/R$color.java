/*
 * Integer resource ids for the colors that this module's code uses.
 */
package com.belvarex.tutorial;

public final class R$color {
  public static final int mask_default = 2131101206;

  public static final int mask_transparent = 2131101207;

  public static final int tutorial_bottom_dialog_cta = 2131102072;
}
