/*
 * Produces a WeightView by calling weightView$android_assessment_release on a
 * WeightGoalComponent.Module, with no other inputs.
 */
package com.belvarex.onboarding.tips.di;

import com.belvarex.onboarding.profile.ui.views.WeightView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeightGoalComponent_Module_WeightView$android_assessment_releaseFactory
    implements Factory<WeightView> {
  private WeightGoalComponent.Module module;

  @Override
  public WeightView get() {
    return proxyWeightView$android_assessment_release(module);
  }

  public static WeightView proxyWeightView$android_assessment_release(
      WeightGoalComponent.Module instance) {
    // Each get call asks the module again, and a null answer throws a NullPointerException here
    // rather than being returned.
    return Preconditions.checkNotNull(
        instance.weightView$android_assessment_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
