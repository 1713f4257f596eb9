/*
 * Dagger factory that builds a new RegionProviderImpl from a Region taken from the stored provider
 * on each get(); create() wraps a provider in a new factory.
 */
package com.belvarex.rewards.common;

import com.belvarex.foundation.localization.Region;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionProviderImpl_Factory implements Factory<RegionProviderImpl> {
  private final Provider<Region> regionProvider;

  public RegionProviderImpl_Factory(Provider<Region> regionProvider) {
    this.regionProvider = regionProvider;
  }

  @Override
  public RegionProviderImpl get() {
    // The region is read from its provider at each call, not once at construction.
    return new RegionProviderImpl(regionProvider.get());
  }

  public static RegionProviderImpl_Factory create(Provider<Region> regionProvider) {
    return new RegionProviderImpl_Factory(regionProvider);
  }
}
