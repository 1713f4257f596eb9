/*
 * Builds the ViewModelProvider.Factory for the water settings screen: get pulls a
 * WaterSettingsViewModel from its provider and passes it to
 * WaterSettingsModule.provideViewModelFactory, whose null result is rejected.
 */
package com.belvarex.water.watersettings.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.water.watersettings.presentation.WaterSettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterSettingsModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<WaterSettingsViewModel> viewModelProvider;

  public WaterSettingsModule_ProvideViewModelFactoryFactory(Provider<WaterSettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(viewModelProvider.get());
  }

  /**
   * Being static, this can be called without a factory instance when the view model is already
   * resolved; a null return from the module throws instead of reaching the injector.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(WaterSettingsViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(WaterSettingsModule.provideViewModelFactory(viewModel));
  }
}
