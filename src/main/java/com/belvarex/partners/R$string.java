/*
 * Integer IDs for two string resources, read by name rather than by number.
 */
package com.belvarex.partners;

public final class R$string {
  public static final int breethe_referral_card_link_caption = 2132018197;

  public static final int breethe_referral_card_title = 2132018198;
}
