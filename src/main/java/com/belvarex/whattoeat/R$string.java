/*
 * Integer IDs of the string resources used by the what-to-eat code.
 */
package com.belvarex.whattoeat;

public final class R$string {
  public static final int deeplink_what_to_eat_path = 2132019623;
  public static final int nav_what_to_eat = 2132022625;
}
