/*
 * Holds one compile-time int constant identifying a dimension resource.
 */
package com.belvarex.accountmanagement;

public final class R$dimen {
  public static final int action_button_min_height_large = 0x7f070055;
}
