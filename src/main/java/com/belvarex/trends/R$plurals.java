/*
 * Holds the IDs of the two day-count plurals resources used by trends.
 */
package com.belvarex.trends;

public final class R$plurals {
  public static final int trends_ada_progress_days_plurals = 2131886156;

  public static final int trends_progress_days_plurals = 2131886157;
}
