/*
 * Sets a BaseSettingsFragment's viewModelFactory field to the given ViewModelProvider.Factory,
 * filling it by field injection.
 */
package com.belvarex.activity.settings.presentation;

import androidx.lifecycle.ViewModelProvider;

public final class BaseSettingsFragment_MembersInjector {
  public static void injectViewModelFactory(BaseSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
