/*
 * Holds one int constant that names a string resource for this package's code.
 */
package com.belvarex.food.whatsinyourfridge.data;

public final class R$string {
  public static final int whatsinyourfridge_entry_point_tag_ingredients = 2132026214;
}
