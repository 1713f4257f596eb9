/*
 * Writes a FilterHelper into a FilterDialogFragment's filterHelper field, replacing whatever was
 * there before.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog;

import com.belvarex.food.browse.discoverrecipes.util.FilterHelper;

public final class FilterDialogFragment_MembersInjector {
  public static void injectFilterHelper(FilterDialogFragment instance, FilterHelper filterHelper) {
    instance.filterHelper = filterHelper;
  }
}
