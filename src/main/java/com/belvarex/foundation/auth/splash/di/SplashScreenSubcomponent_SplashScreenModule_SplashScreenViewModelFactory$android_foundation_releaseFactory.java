/*
 * Adapts the splash screen module's ViewModelProvider.Factory provision to Dagger's Factory
 * interface. get() obtains a SplashScreenViewModel from the held provider, hands it to the
 * module's method and rejects a null return.
 */
package com.belvarex.foundation.auth.splash.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.foundation.auth.splash.presentation.SplashScreenViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashScreenSubcomponent_SplashScreenModule_SplashScreenViewModelFactory$android_foundation_releaseFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Set only in the constructor, so get() always uses the module and provider passed there.
   */
  private SplashScreenSubcomponent.SplashScreenModule module;

  private Provider<SplashScreenViewModel> viewModelProvider;

  public SplashScreenSubcomponent_SplashScreenModule_SplashScreenViewModelFactory$android_foundation_releaseFactory(
      SplashScreenSubcomponent.SplashScreenModule module,
      Provider<SplashScreenViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Calls viewModelProvider.get() again on every get(), before the module method runs.
    return proxySplashScreenViewModelFactory$android_foundation_release(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory proxySplashScreenViewModelFactory$android_foundation_release(
      SplashScreenSubcomponent.SplashScreenModule instance, SplashScreenViewModel viewModel) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.splashScreenViewModelFactory$android_foundation_release(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
