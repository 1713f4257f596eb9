/*
 * Integer IDs for three id resources, referred to by name rather than by their numeric values.
 */
package com.belvarex.partners;

public final class R$id {
  public static final int image = 2131364759;

  public static final int redeem_text = 2131367324;

  public static final int title = 2131368466;
}
