/*
 * Holds three distinct int identifiers that are referenced by name instead of by raw value.
 */
package com.belvarex.cards;

public final class R$drawable {
  public static final int card_default = 2131231354;

  public static final int ic_activity_device = 2131231822;

  public static final int ic_bds_scale = 2131231914;
}
