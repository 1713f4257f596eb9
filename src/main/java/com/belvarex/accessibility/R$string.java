/*
 * Holds one compile-time int constant identifying a string resource.
 */
package com.belvarex.accessibility;

public final class R$string {
  public static final int accessibility_item_heading = 0x7f1400ae;
}
