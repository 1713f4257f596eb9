package com.belvarex.food.model;

/**
 * Holds generated resource ids; the int values are build-assigned and must not be hard-coded
 * elsewhere.
 */
public final class R$array {
  /**
   * <p>To get a user visible string, call {@link android.content.res.Resources#getStringArray}.
   *
   */
  public static final int meal_time_hours = 2130903050;
}
