/*
 * Holds int identifiers for string resources, looked up through Android's Resources, for example
 * with getString. Because each is a static final int with a constant initializer, Java copies its
 * value into any class that reads it, so a changed value reaches only classes that are compiled
 * again.
 */
package com.belvarex.food.model;

public final class R$string {
  public static final int difficult = 2132019695;

  public static final int easy = 2132019777;

  /**
   * Each of the seven weekday names has three constants, suffixed full, narrow and short, listed
   * here in alphabetical order rather than weekday order.
   */
  public static final int friday_full_text = 2132020427;

  public static final int friday_narrow_text = 2132020428;

  public static final int friday_short_text = 2132020429;

  public static final int moderate = 2132022173;

  public static final int monday_full_text = 2132022179;

  public static final int monday_narrow_text = 2132022180;

  public static final int monday_short_text = 2132022181;

  public static final int na = 2132022547;

  /**
   * portion_display and servingsplural sit among the day names only because the constants are
   * ordered by name.
   */
  public static final int portion_display = 2132023149;

  public static final int saturday_full_text = 2132023936;

  public static final int saturday_narrow_text = 2132023937;

  public static final int saturday_short_text = 2132023938;

  public static final int servingsplural = 2132024336;

  public static final int sunday_full_text = 2132024928;

  public static final int sunday_narrow_text = 2132024929;

  public static final int sunday_short_text = 2132024930;

  public static final int thursday_full_text = 2132025029;

  public static final int thursday_narrow_text = 2132025030;

  public static final int thursday_short_text = 2132025031;

  public static final int tuesday_full_text = 2132025394;

  public static final int tuesday_narrow_text = 2132025395;

  public static final int tuesday_short_text = 2132025396;

  public static final int wednesday_full_text = 2132025665;

  public static final int wednesday_narrow_text = 2132025666;

  public static final int wednesday_short_text = 2132025667;
}
