/*
 * Four int constants for identifiers named anytime, evening, midday and morning, each a separate
 * compile-time value.
 */
package com.belvarex.food.model;

public final class R$id {
  public static final int anytime = 2131362094;

  public static final int evening = 2131364211;

  public static final int midday = 2131365901;

  public static final int morning = 2131365937;
}
