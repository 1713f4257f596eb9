/*
 * Sets an ActivitySettingsActivity's viewModelFactory field to the given
 * ViewModelProvider.Factory, supplying it by field injection.
 */
package com.belvarex.activity.settings.presentation.ui;

import androidx.lifecycle.ViewModelProvider;

public final class ActivitySettingsActivity_MembersInjector {
  public static void injectViewModelFactory(ActivitySettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
