/*
 * Integer keys for bindable variables; viewModel selects the bindings' view-model slot.
 */
package com.belvarex.tutorial;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 9;
}
