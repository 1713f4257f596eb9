/*
 * Sets WeightChartFragment's single injected field, cmxWeightService, from a provider held since
 * construction, with create as a static factory for the same object. injectMembers throws
 * NullPointerException for a null target and otherwise calls the provider's get once per
 * injection.
 */
package com.belvarex.journey.ui.fragment;

import com.belvarex.journey.cmx.service.CmxWeightService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightChartFragment_MembersInjector
    implements MembersInjector<WeightChartFragment> {
  private final Provider<CmxWeightService> cmxWeightServiceProvider;

  public WeightChartFragment_MembersInjector(Provider<CmxWeightService> cmxWeightServiceProvider) {
    // Checked only when assertions are enabled.
    assert cmxWeightServiceProvider != null;
    this.cmxWeightServiceProvider = cmxWeightServiceProvider;
  }

  public static MembersInjector<WeightChartFragment> create(
      Provider<CmxWeightService> cmxWeightServiceProvider) {
    return new WeightChartFragment_MembersInjector(cmxWeightServiceProvider);
  }

  @Override
  public void injectMembers(WeightChartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cmxWeightService = cmxWeightServiceProvider.get();
  }
}
