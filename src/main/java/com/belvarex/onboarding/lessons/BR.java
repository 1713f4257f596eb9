/*
 * Gives int keys to the bindable variables isNightMode, picasso and uiModel.
 */
package com.belvarex.onboarding.lessons;

public class BR {
  public static final int isNightMode = 3;

  public static final int picasso = 5;

  public static final int uiModel = 8;
}
