/*
 * Integer IDs for two deep-link strings, which the Android resource system turns into text for the
 * current locale.
 */
package com.belvarex.wsxp.deeplink;

public final class R$string {
  public static final int deeplink_add_event_to_calender = 2132019426;
  public static final int deeplink_find_a_workshop = 2132019494;
}
