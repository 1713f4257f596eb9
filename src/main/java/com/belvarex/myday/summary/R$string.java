/*
 * Holds three int constants that other code reads by field name.
 */
package com.belvarex.myday.summary;

public final class R$string {
  public static final int ada_range = 2132017699;

  public static final int macro_max_range = 2132021714;

  public static final int macro_min_range = 2132021715;
}
