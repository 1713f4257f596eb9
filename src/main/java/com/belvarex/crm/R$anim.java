/*
 * Holds the integer animation resource ids for the slide-down and slide-up transitions.
 */
package com.belvarex.crm;

public final class R$anim {
  public static final int slide_down = 2130772070;

  public static final int slide_up = 2130772081;
}
