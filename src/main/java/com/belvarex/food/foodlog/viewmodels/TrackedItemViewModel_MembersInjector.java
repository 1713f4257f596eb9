/*
 * Fills TrackedItemViewModel's two package-visible fields through Dagger's members-injection
 * interface. injectMembers gets a ResourceProvider and then an Application from their providers on
 * each call and assigns them through the static helpers, which can also be called on their own.
 */
package com.belvarex.food.foodlog.viewmodels;

import android.app.Application;

import com.belvarex.food.common.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackedItemViewModel_MembersInjector implements MembersInjector<TrackedItemViewModel> {
  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<Application> applicationProvider;

  public TrackedItemViewModel_MembersInjector(Provider<ResourceProvider> resourceProviderProvider,
      Provider<Application> applicationProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call asks both providers again, so whether instances are shared depends on how the
   * providers are scoped.
   */
  @Override
  public void injectMembers(TrackedItemViewModel instance) {
    injectResourceProvider(instance, resourceProviderProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectResourceProvider(TrackedItemViewModel instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectApplication(TrackedItemViewModel instance, Application application) {
    instance.application = application;
  }
}
