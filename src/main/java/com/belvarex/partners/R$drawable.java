/*
 * Integer IDs for two drawable resources, so code names them instead of using raw numbers.
 */
package com.belvarex.partners;

public final class R$drawable {
  public static final int ic_breethe_logo = 2131231928;

  public static final int ic_breethe_logo_horizontal = 2131231929;
}
