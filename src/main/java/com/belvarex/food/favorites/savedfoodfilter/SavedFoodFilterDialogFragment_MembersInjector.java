/*
 * Sets a SavedFoodFilterDialogFragment's SavedFilterAdaHelper field by direct assignment, with no
 * null check, and replaces any earlier value.
 */
package com.belvarex.food.favorites.savedfoodfilter;

import com.belvarex.food.favorites.savedfoodfilter.utils.SavedFilterAdaHelper;

public final class SavedFoodFilterDialogFragment_MembersInjector {
  public static void injectSavedFilterAdaHelper(SavedFoodFilterDialogFragment instance,
      SavedFilterAdaHelper savedFilterAdaHelper) {
    instance.savedFilterAdaHelper = savedFilterAdaHelper;
  }
}
