/*
 * Sets a WelcomeActivity's viewModel field from a Provider of WelcomeViewModel. injectMembers asks
 * the provider for one instance on every call and passes it to the static injectViewModel, which
 * only assigns the field.
 */
package com.belvarex.onboarding.foodassessment.welcome.presentation;

import com.belvarex.onboarding.foodassessment.welcome.di.WelcomeViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<WelcomeViewModel> viewModelProvider;

  public WelcomeActivity_MembersInjector(Provider<WelcomeViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes the field directly, so a caller that already has a view model can set it without the
   * provider. Null is not checked.
   */
  public static void injectViewModel(WelcomeActivity instance, WelcomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
