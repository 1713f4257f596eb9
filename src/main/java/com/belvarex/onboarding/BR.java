package com.belvarex.onboarding;

/**
 * Ids of the variables that this module's data binding layouts bind, the same numbers as the app's
 * BR: _all (0) marks every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 9;
}
