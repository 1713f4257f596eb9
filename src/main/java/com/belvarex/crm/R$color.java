/*
 * Holds the integer color resource ids used by the CRM screens.
 */
package com.belvarex.crm;

public final class R$color {
  public static final int email_caption = 2131100480;

  public static final int splitViewHeaderBackground = 2131101857;

  public static final int white = 2131102199;

  /**
   * ww000 has the same value, 2131102208, as ww000 in the chat package.
   */
  public static final int ww000 = 2131102208;

  public static final int ww110 = 2131102216;

  public static final int ww500 = 2131102248;
}
