/*
 * Gives each named image a fixed int identifier as a static final constant; these are compile-time
 * constants, so code that reads them copies the number in when it is compiled.
 */
package com.belvarex.workshopfinder.presentation;

public final class R$drawable {
  /**
   * Values rise in name order but with gaps, so never derive one identifier from a neighbour.
   */
  public static final int ic_arrow_up = 2131231878;

  public static final int ic_article_1 = 2131231879;

  public static final int ic_article_2 = 2131231880;

  public static final int ic_article_3 = 2131231881;

  public static final int ic_calendar_star = 2131231936;

  public static final int ic_cart = 2131231949;

  public static final int ic_diable_dark = 2131232071;

  public static final int ic_diable_light = 2131232072;

  public static final int ic_empty_avatar = 2131232115;

  public static final int ic_empty_view = 2131232120;

  public static final int ic_left_arrow = 2131232314;

  public static final int ic_play_video = 2131232565;

  public static final int ic_video_image = 2131233125;

  public static final int ic_virtual = 2131233128;

  public static final int ic_wheelchair = 2131233172;
}
