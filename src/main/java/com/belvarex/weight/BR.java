/*
 * Integer ids that data binding uses to address bindable variables by name; the values have gaps,
 * so no id can be derived from its neighbours.
 */
package com.belvarex.weight;

public class BR {
  public static final int callbacks = 1;

  public static final int monthName = 4;

  public static final int trackerDate = 7;

  public static final int viewModel = 9;

  public static final int milestonesViewModel = 10;

  public static final int weightChartViewModel = 11;

  public static final int weightLogViewModel = 12;
}
