/*
 * Holds int IDs of transition resources, type byte 0x17, entries 0x0000 to 0x0004 consecutive,
 * read through TransitionInflater.
 */
package com.belvarex.rewards;

public final class R$transition {
  public static final int default_changebounds_transition = 0x7f170000;

  public static final int default_fade_without_statusbar = 0x7f170001;

  public static final int intro_logo_transition = 0x7f170002;

  public static final int slide_right = 0x7f170003;

  public static final int splashscreen_logo_transition = 0x7f170004;

  private R$transition() {}
}
