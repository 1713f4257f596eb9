/*
 * Static setters that give a BDSRecipeBuilderActivity a user manager, a temporary preferences
 * manager, a tracking snackbar helper and a RecipeBuilderViewModel by writing its fields directly.
 */
package com.belvarex.food.builder.recipe;

import com.belvarex.food.tracking.TrackingSnackbarHelper;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.manager.TempPreferencesManager;

public final class BDSRecipeBuilderActivity_MembersInjector {
  public static void injectUserManager(BDSRecipeBuilderActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectTempPrefsManager(BDSRecipeBuilderActivity instance,
      TempPreferencesManager tempPrefsManager) {
    instance.tempPrefsManager = tempPrefsManager;
  }

  public static void injectSnackbarHelper(BDSRecipeBuilderActivity instance,
      TrackingSnackbarHelper snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }

  /**
   * The view model is assigned like the other dependencies rather than created here, so the
   * activity holds the very instance the caller passes.
   */
  public static void injectViewModel(BDSRecipeBuilderActivity instance,
      RecipeBuilderViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
