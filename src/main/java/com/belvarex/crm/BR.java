/*
 * Holds data-binding variable ids: _all is 0 and viewModel is 9.
 */
package com.belvarex.crm;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 9;
}
