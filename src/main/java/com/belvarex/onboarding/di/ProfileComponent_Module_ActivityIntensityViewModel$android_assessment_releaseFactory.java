/*
 * Supplies ActivityIntensityViewModel from the profile module alone, with no other dependencies.
 * create() or the constructor stores the module. Each get() delegates to the static proxy, which
 * calls the module method and rejects a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileComponent_Module_ActivityIntensityViewModel$android_assessment_releaseFactory implements Factory<ActivityIntensityViewModel> {
  private final ProfileComponent.Module module;

  public ProfileComponent_Module_ActivityIntensityViewModel$android_assessment_releaseFactory(ProfileComponent.Module module) {
    this.module = module;
  }

  @Override
  public ActivityIntensityViewModel get() {
    // The module method takes no arguments, so the view model depends only on the state the module
    // holds.
    return proxyActivityIntensityViewModel$android_assessment_release(module);
  }

  public static ProfileComponent_Module_ActivityIntensityViewModel$android_assessment_releaseFactory create(
      ProfileComponent.Module module) {
    // The module is stored unchecked, so a null one fails only when get() calls into it.
    return new ProfileComponent_Module_ActivityIntensityViewModel$android_assessment_releaseFactory(module);
  }

  public static ActivityIntensityViewModel proxyActivityIntensityViewModel$android_assessment_release(
      ProfileComponent.Module instance) {
    // A null view model throws a NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.activityIntensityViewModel$android_assessment_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
