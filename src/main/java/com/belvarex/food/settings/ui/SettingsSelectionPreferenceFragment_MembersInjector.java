/*
 * Fills the four injected fields of a SettingsSelectionPreferenceFragment with one static setter
 * each: the user settings use case, model manager tracking, UserManager and Analytics. The setters
 * are independent and write the instance's fields directly. They do no null checks, so a null
 * argument is stored as given.
 */
package com.belvarex.food.settings.ui;

import com.belvarex.analytics.Analytics;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.settings.domain.usecase.UserSettingUseCase;
import com.belvarex.foundation.auth.user.UserManager;

public final class SettingsSelectionPreferenceFragment_MembersInjector {
  public static void injectUserSettingsUseCase(
      SettingsSelectionPreferenceFragment instance, UserSettingUseCase userSettingsUseCase) {
    instance.userSettingsUseCase = userSettingsUseCase;
  }

  public static void injectModelManagerTracking(
      SettingsSelectionPreferenceFragment instance, ModelManagerTracking modelManagerTracking) {
    instance.modelManagerTracking = modelManagerTracking;
  }

  public static void injectUserManager(
      SettingsSelectionPreferenceFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Assigning to the field from this class only compiles while the field is visible within the
   * package.
   */
  public static void injectAnalytics(
      SettingsSelectionPreferenceFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
