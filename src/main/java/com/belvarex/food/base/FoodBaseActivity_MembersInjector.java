/*
 * Static setters that write a user manager, a temporary preferences manager and a tracking
 * snackbar helper directly into a FoodBaseActivity's fields.
 */
package com.belvarex.food.base;

import com.belvarex.food.tracking.TrackingSnackbarHelper;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.manager.TempPreferencesManager;

public final class FoodBaseActivity_MembersInjector {
  /**
   * Each setter only assigns its argument, so a null is stored as is; each writes its own field,
   * so the three calls can run in any order.
   */
  public static void injectUserManager(FoodBaseActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectTempPrefsManager(FoodBaseActivity instance,
      TempPreferencesManager tempPrefsManager) {
    instance.tempPrefsManager = tempPrefsManager;
  }

  public static void injectSnackbarHelper(FoodBaseActivity instance,
      TrackingSnackbarHelper snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }
}
