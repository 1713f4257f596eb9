/*
 * Integer ids of the dimension resources used by tutorial and navigation bar code.
 */
package com.belvarex.tutorial;

public final class R$dimen {
  /**
   * These values are ids, not sizes; resolve them through Resources to get pixel values.
   */
  public static final int nav_bar_elevation = 2131166549;

  public static final int nav_bar_height = 2131166550;

  public static final int tutorial_arrow_size = 2131167009;

  public static final int tutorial_content_middle_margin = 2131167011;

  public static final int tutorial_content_padding = 2131167013;

  public static final int tutorial_pointer_default_margin = 2131167016;

  public static final int tutorial_transition_translation_y = 2131167017;
}
