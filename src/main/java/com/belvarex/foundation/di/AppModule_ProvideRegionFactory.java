/*
 * Holds only the static provideRegion, which asks AppModule for a Region from a Region.Provider
 * and throws on null; being abstract, it is never instantiated.
 */
package com.belvarex.foundation.di;

import com.belvarex.networking.Region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppModule_ProvideRegionFactory implements Factory<Region> {
  public static Region provideRegion(AppModule instance, Region.Provider regionProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegion(regionProvider));
  }
}
