/*
 * Builds the ViewModelProvider.Factory for the activity settings screen. get() draws an
 * ActivitySettingsViewModel from its provider and passes it to ActivitySettingsModule, then
 * null-checks the result before returning it.
 */
package com.belvarex.activity.settings.data.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.activity.settings.presentation.ActivitySettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivitySettingsModule_ProvideActivitySettingsViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Source of the view model, read once per get() call.
   */
  private final Provider<ActivitySettingsViewModel> viewModelProvider;

  public ActivitySettingsModule_ProvideActivitySettingsViewModelFactoryFactory(
      Provider<ActivitySettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideActivitySettingsViewModelFactory(viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideActivitySettingsViewModelFactory(
      ActivitySettingsViewModel viewModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null factory.
    return Preconditions.checkNotNullFromProvides(ActivitySettingsModule.provideActivitySettingsViewModelFactory(viewModel));
  }
}
