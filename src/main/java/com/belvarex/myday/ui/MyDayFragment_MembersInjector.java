/*
 * Static setters that place a view model factory, a user preferences manager and an upcoming
 * workshop use case into a MyDayFragment's fields. They only assign, so the fragment holds
 * whatever the caller passes, including null.
 */
package com.belvarex.myday.ui;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopUseCase;

public final class MyDayFragment_MembersInjector {
  public static void injectViewModelProvider(MyDayFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectUserPreferencesManager(MyDayFragment instance,
      UserPreferencesManager userPreferencesManager) {
    instance.userPreferencesManager = userPreferencesManager;
  }

  public static void injectUpcomingWorkshopUseCase(MyDayFragment instance,
      UpcomingWorkshopUseCase upcomingWorkshopUseCase) {
    instance.upcomingWorkshopUseCase = upcomingWorkshopUseCase;
  }
}
