/*
 * Holds fourteen distinct int identifiers that code refers to by name instead of by raw value.
 * Entries with similar names have nearby values: the four card_default entries are consecutive,
 * and the three carousel entries follow shortly after.
 */
package com.belvarex.cards;

public final class R$color {
  public static final int card_default_background = 2131099916;

  public static final int card_default_description_color = 2131099917;

  public static final int card_default_header_color = 2131099918;

  public static final int card_default_title_color = 2131099919;

  public static final int carousel_item_background = 2131099924;

  public static final int carousel_text_item_background = 2131099925;

  public static final int carousel_text_item_title = 2131099926;

  public static final int partnership_background_color = 2131101585;

  public static final int see_all_card_background_v2 = 2131101811;

  public static final int see_all_card_text_v2 = 2131101812;

  public static final int textColorPrimary = 2131101972;

  public static final int white = 2131102199;

  /**
   * Named by letters and digits only; the code gives these two entries no further meaning.
   */
  public static final int ww000 = 2131102208;

  public static final int ww540 = 2131102256;
}
