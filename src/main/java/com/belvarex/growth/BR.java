package com.belvarex.growth;

/**
 * Binding variable ids of the growth part's layouts; _all is 0, and the rest index the variables the layouts declare.
 */
public class BR {
  public static final int _all = 0;
  public static final int rewardsModel = 1;
}
