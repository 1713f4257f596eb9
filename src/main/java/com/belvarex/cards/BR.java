/*
 * Numbers the bindable names. InnerBrLookup in DataBinderMapperImpl maps these same values, 0 and
 * 9, back to the strings "_all" and "viewModel".
 */
package com.belvarex.cards;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 9;
}
