/*
 * Sets the single injectable field of a WeightSettingsActivity, cmxWeightService, from the
 * provider given at construction; create is a factory equivalent to the constructor.
 */
package com.belvarex.journey.ui.activity;

import com.belvarex.journey.cmx.service.CmxWeightService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightSettingsActivity_MembersInjector
    implements MembersInjector<WeightSettingsActivity> {
  private final Provider<CmxWeightService> cmxWeightServiceProvider;

  public WeightSettingsActivity_MembersInjector(
      Provider<CmxWeightService> cmxWeightServiceProvider) {
    // This check runs only with JVM assertions enabled; otherwise a null provider fails inside
    // injectMembers.
    assert cmxWeightServiceProvider != null;
    this.cmxWeightServiceProvider = cmxWeightServiceProvider;
  }

  public static MembersInjector<WeightSettingsActivity> create(
      Provider<CmxWeightService> cmxWeightServiceProvider) {
    return new WeightSettingsActivity_MembersInjector(cmxWeightServiceProvider);
  }

  @Override
  public void injectMembers(WeightSettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection, and the result is assigned to the activity's
    // package-private field.
    instance.cmxWeightService = cmxWeightServiceProvider.get();
  }
}
