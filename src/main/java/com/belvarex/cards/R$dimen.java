/*
 * Holds seventeen distinct int identifiers that are referenced by name instead of by raw value.
 */
package com.belvarex.cards;

public final class R$dimen {
  /**
   * The carousel entries come in base and _v2 pairs with consecutive values; for example,
   * card_carousel_item_height and card_carousel_item_height_v2 differ by one.
   */
  public static final int card_carousel_bottom_margin = 2131165339;

  public static final int card_carousel_bottom_margin_v2 = 2131165340;

  public static final int card_carousel_item_height = 2131165343;

  public static final int card_carousel_item_height_v2 = 2131165344;

  public static final int card_carousel_item_width = 2131165347;

  public static final int card_carousel_item_width_v2 = 2131165348;

  public static final int card_carousel_margin = 2131165349;

  public static final int card_content_margin = 2131165357;

  /**
   * The card_default and card_small groups each hold four parallel entries: a description top
   * margin, a minimum height, a title line spacing and a title text size.
   */
  public static final int card_default_description_margin_top = 2131165358;

  public static final int card_default_min_height = 2131165359;

  public static final int card_default_title_line_spacing = 2131165360;

  public static final int card_default_title_text_size = 2131165361;

  public static final int card_header_margin_bottom = 2131165363;

  public static final int card_small_description_margin_top = 2131165377;

  public static final int card_small_min_height = 2131165378;

  public static final int card_small_title_line_spacing = 2131165379;

  public static final int card_small_title_text_size = 2131165380;
}
