/*
 * Integer constants that identify string resources for search actions: applying filters, applying
 * sort, and clearing.
 */
package com.belvarex.uicomponents.search;

public final class R$string {
  public static final int search_apply_filters = 2132024221;

  public static final int search_apply_sort = 2132024222;

  public static final int search_clear = 2132024228;
}
