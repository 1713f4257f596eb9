/*
 * Supplies the Region.Provider from AppModule.provideRegionProvider without other dependencies. It
 * is the input that AppModule_ProvideRegionFactory.provideRegion needs to produce a Region.
 */
package com.belvarex.foundation.di;

import com.belvarex.networking.Region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRegionProviderFactory implements Factory<Region.Provider> {
  private final AppModule module;

  public AppModule_ProvideRegionProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Region.Provider get() {
    return provideRegionProvider(module);
  }

  public static AppModule_ProvideRegionProviderFactory create(AppModule module) {
    return new AppModule_ProvideRegionProviderFactory(module);
  }

  public static Region.Provider provideRegionProvider(AppModule instance) {
    // A null provider fails here with NullPointerException rather than inside provideRegion.
    return Preconditions.checkNotNullFromProvides(instance.provideRegionProvider());
  }
}
