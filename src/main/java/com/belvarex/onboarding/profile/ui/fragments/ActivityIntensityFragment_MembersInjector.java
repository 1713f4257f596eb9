/*
 * Sets an ActivityIntensityFragment's activityIntensityViewModel field from a Provider.
 * injectMembers fetches a fresh value from the provider on every call and hands it to the static
 * setter.
 */
package com.belvarex.onboarding.profile.ui.fragments;

import com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityIntensityFragment_MembersInjector implements MembersInjector<ActivityIntensityFragment> {
  private final Provider<ActivityIntensityViewModel> activityIntensityViewModelProvider;

  public ActivityIntensityFragment_MembersInjector(
      Provider<ActivityIntensityViewModel> activityIntensityViewModelProvider) {
    this.activityIntensityViewModelProvider = activityIntensityViewModelProvider;
  }

  @Override
  public void injectMembers(ActivityIntensityFragment instance) {
    // Calls get() on every injection, so whether fragments share one view model depends on how the
    // provider is bound.
    injectActivityIntensityViewModel(instance, activityIntensityViewModelProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which is why it lives in the fragment's package.
   * Null is accepted.
   */
  public static void injectActivityIntensityViewModel(ActivityIntensityFragment instance,
      ActivityIntensityViewModel activityIntensityViewModel) {
    instance.activityIntensityViewModel = activityIntensityViewModel;
  }
}
