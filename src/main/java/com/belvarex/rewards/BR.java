package com.belvarex.rewards;

/**
 * Binding resource ids of this module's data binding layouts: the variable ids passed to setVariable
 * and notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int healthyEatingTrackingViewModel = 1;

  public static final int message = 2;

  public static final int messagesViewModel = 3;

  public static final int monthName = 4;

  public static final int quote = 5;

  public static final int shouldShowChart = 6;

  public static final int viewModel = 7;
}
