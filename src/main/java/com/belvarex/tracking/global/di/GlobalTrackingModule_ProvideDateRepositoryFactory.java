/*
 * Supplies a DateRepository from GlobalTrackingModule, either through a Factory whose get asks the
 * module on every request or through the static method the component calls directly. A null from
 * the module throws a NullPointerException.
 */
package com.belvarex.tracking.global.di;

import com.belvarex.datetime.DateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalTrackingModule_ProvideDateRepositoryFactory
    implements Factory<DateRepository> {
  private final GlobalTrackingModule module;

  public GlobalTrackingModule_ProvideDateRepositoryFactory(GlobalTrackingModule module) {
    this.module = module;
  }

  @Override
  public DateRepository get() {
    return provideDateRepository(module);
  }

  public static GlobalTrackingModule_ProvideDateRepositoryFactory create(
      GlobalTrackingModule module) {
    return new GlobalTrackingModule_ProvideDateRepositoryFactory(module);
  }

  public static DateRepository provideDateRepository(GlobalTrackingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateRepository());
  }
}
