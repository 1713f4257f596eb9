/*
 * Sets the fragment's viewModelFactory field by direct assignment, so that field must be visible
 * within this package for the code to compile.
 */
package com.belvarex.water.watersettings.presentation;

import androidx.lifecycle.ViewModelProvider;

public final class WaterSettingsBottomSheetDialogFragment_MembersInjector {
  public static void injectViewModelFactory(WaterSettingsBottomSheetDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
