/*
 * Produces a HeaderViewModel by calling weightTrackingHeaderViewModel$android_assessment_release
 * on a WeightTrackingComponent.Module, with no other inputs.
 */
package com.belvarex.onboarding.tips.di;

import com.belvarex.onboarding.common.ui.HeaderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeightTrackingComponent_Module_WeightTrackingHeaderViewModel$android_assessment_releaseFactory
    implements Factory<HeaderViewModel> {
  private WeightTrackingComponent.Module module;

  @Override
  public HeaderViewModel get() {
    return proxyWeightTrackingHeaderViewModel$android_assessment_release(module);
  }

  public static HeaderViewModel proxyWeightTrackingHeaderViewModel$android_assessment_release(
      WeightTrackingComponent.Module instance) {
    // A null from the module is rejected with a NullPointerException carrying this message, so
    // callers of get always receive a non-null HeaderViewModel.
    return Preconditions.checkNotNull(
        instance.weightTrackingHeaderViewModel$android_assessment_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
