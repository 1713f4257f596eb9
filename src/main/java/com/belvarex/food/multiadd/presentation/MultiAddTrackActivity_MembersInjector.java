/*
 * Sets the activity's viewModelFactory field from a Provider. injectMembers takes one factory from
 * the Provider and hands it to the static setter, which writes the field directly.
 */
package com.belvarex.food.multiadd.presentation;

import com.belvarex.food.multiadd.di.MultiAddTrackingViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiAddTrackActivity_MembersInjector implements MembersInjector<MultiAddTrackActivity> {
  private final Provider<MultiAddTrackingViewModelFactory> viewModelFactoryProvider;

  public MultiAddTrackActivity_MembersInjector(
      Provider<MultiAddTrackingViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MultiAddTrackActivity instance) {
    // get() is called on every injection, so whether activities share one factory depends on how
    // the Provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MultiAddTrackActivity instance,
      MultiAddTrackingViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it must be visible to code in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
