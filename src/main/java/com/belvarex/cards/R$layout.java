/*
 * Holds twelve int identifiers. The eleven card entries are the keys that DataBinderMapperImpl
 * maps to its local numbers 1 to 11.
 */
package com.belvarex.cards;

public final class R$layout {
  public static final int card = 2131558791;

  public static final int card_carousel = 2131558792;

  public static final int card_carousel_item = 2131558793;

  public static final int card_carousel_item_v2 = 2131558794;

  public static final int card_carousel_text_item = 2131558795;

  public static final int card_carousel_text_item_v2 = 2131558796;

  public static final int card_carousel_v2 = 2131558797;

  public static final int card_large_list = 2131558799;

  public static final int card_list_item = 2131558800;

  public static final int card_task = 2131558801;

  public static final int card_ui_v2 = 2131558802;

  /**
   * This is the one entry missing from DataBinderMapperImpl's tables, so getDataBinder returns
   * null for this id instead of building a binding.
   */
  public static final int view_connect_device_card = 2131560564;
}
