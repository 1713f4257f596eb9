/*
 * Holds four int identifiers in two pairs. Each pair is a description and a title, and the two
 * values within each pair are consecutive.
 */
package com.belvarex.cards;

public final class R$string {
  public static final int app_ia_activity_connect_device_card_description = 2132017764;

  public static final int app_ia_activity_connect_device_card_title = 2132017765;

  public static final int app_ia_conair_connect_device_desc = 2132017772;

  public static final int app_ia_conair_connect_device_title = 2132017773;
}
