/*
 * Fills the two injected fields of an AaptivActivity, the hub view model and the analytics object,
 * from the providers passed to the constructor. injectMembers asks each provider for a value on
 * every call and hands it to the matching static setter. The static setters write straight to the
 * activity's fields, so they can also set one field alone.
 */
package com.belvarex.food.aaptiv.ui;

import com.belvarex.food.aaptiv.analytics.AaptivAnalytics;
import com.belvarex.food.aaptiv.viewModel.AaptivHubViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AaptivActivity_MembersInjector implements MembersInjector<AaptivActivity> {
  private final Provider<AaptivHubViewModel> aaptivHubViewModelProvider;
  private final Provider<AaptivAnalytics> aaptivAnalyticsProvider;

  public AaptivActivity_MembersInjector(Provider<AaptivHubViewModel> aaptivHubViewModelProvider,
      Provider<AaptivAnalytics> aaptivAnalyticsProvider) {
    this.aaptivHubViewModelProvider = aaptivHubViewModelProvider;
    this.aaptivAnalyticsProvider = aaptivAnalyticsProvider;
  }

  @Override
  public void injectMembers(AaptivActivity instance) {
    // Each call asks the provider again, so a provider that is not scoped hands a new view model
    // to each activity it injects.
    injectAaptivHubViewModel(instance, aaptivHubViewModelProvider.get());
    injectAaptivAnalytics(instance, aaptivAnalyticsProvider.get());
  }

  public static void injectAaptivHubViewModel(AaptivActivity instance, AaptivHubViewModel aaptivHubViewModel) {
    instance.aaptivHubViewModel = aaptivHubViewModel;
  }

  public static void injectAaptivAnalytics(AaptivActivity instance, AaptivAnalytics aaptivAnalytics) {
    instance.aaptivAnalytics = aaptivAnalytics;
  }
}
