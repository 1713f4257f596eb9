/*
 * Produces a HeaderViewModel by calling weightGoalHeaderViewModel$android_assessment_release on a
 * WeightGoalComponent.Module, with no other inputs, and rejects a null result.
 */
package com.belvarex.onboarding.tips.di;

import com.belvarex.onboarding.common.ui.HeaderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeightGoalComponent_Module_WeightGoalHeaderViewModel$android_assessment_releaseFactory
    implements Factory<HeaderViewModel> {
  private WeightGoalComponent.Module module;

  @Override
  public HeaderViewModel get() {
    return proxyWeightGoalHeaderViewModel$android_assessment_release(module);
  }

  public static HeaderViewModel proxyWeightGoalHeaderViewModel$android_assessment_release(
      WeightGoalComponent.Module instance) {
    // checkNotNull turns a null from the module into a NullPointerException with the message
    // below, so get never returns null.
    return Preconditions.checkNotNull(
        instance.weightGoalHeaderViewModel$android_assessment_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
