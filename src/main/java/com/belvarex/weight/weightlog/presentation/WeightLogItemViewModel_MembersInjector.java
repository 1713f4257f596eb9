/*
 * Sets the IResourceProvider and Region fields of a WeightLogItemViewModel for Dagger. The
 * constructor stores one provider for each, and injectMembers resolves them in turn and assigns
 * each through its static helper.
 */
package com.belvarex.weight.weightlog.presentation;

import com.belvarex.networking.Region;
import com.belvarex.weight.common.IResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightLogItemViewModel_MembersInjector implements MembersInjector<WeightLogItemViewModel> {
  private final Provider<IResourceProvider> iResourceProviderProvider;
  private final Provider<Region> regionProvider;

  public WeightLogItemViewModel_MembersInjector(
      Provider<IResourceProvider> iResourceProviderProvider, Provider<Region> regionProvider) {
    this.iResourceProviderProvider = iResourceProviderProvider;
    this.regionProvider = regionProvider;
  }

  @Override
  public void injectMembers(WeightLogItemViewModel instance) {
    injectIResourceProvider(instance, iResourceProviderProvider.get());
    // Region is resolved on every injection, so each row's view model gets whatever the provider
    // returns at that moment.
    injectRegion(instance, regionProvider.get());
  }

  public static void injectIResourceProvider(WeightLogItemViewModel instance,
      IResourceProvider iResourceProvider) {
    instance.iResourceProvider = iResourceProvider;
  }

  public static void injectRegion(WeightLogItemViewModel instance, Region region) {
    instance.region = region;
  }
}
