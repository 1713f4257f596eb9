/*
 * Holds three distinct int identifiers that code refers to by name instead of by raw value.
 */
package com.belvarex.cards;

public final class R$id {
  public static final int connect_device_card_compose_content = 2131363597;

  public static final int header = 2131364635;

  public static final int image_guideline = 2131364777;
}
