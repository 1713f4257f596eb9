/*
 * Holds three int constants that callers use by name instead of by raw value.
 */
package com.belvarex.authenticatedshop.presentation;

public final class R$string {
  public static final int shop_home_url = 2132024439;

  public static final int shop_web_shop_landing_analytics = 2132024505;

  public static final int shop_web_view_title = 2132024506;
}
