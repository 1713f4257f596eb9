/*
 * Integer ids that data binding uses to address bindable properties.
 */
package com.belvarex.foundation;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 9;
}
