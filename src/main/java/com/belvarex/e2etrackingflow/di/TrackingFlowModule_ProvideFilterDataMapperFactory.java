/*
 * Supplies the FilterDataMapper from TrackingFlowModule.provideFilterDataMapper, which takes no
 * arguments, so the module is the only state this factory keeps.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.data.filters.FilterDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingFlowModule_ProvideFilterDataMapperFactory implements Factory<FilterDataMapper> {
  private final TrackingFlowModule module;

  public TrackingFlowModule_ProvideFilterDataMapperFactory(TrackingFlowModule module) {
    this.module = module;
  }

  @Override
  public FilterDataMapper get() {
    return provideFilterDataMapper(module);
  }

  public static TrackingFlowModule_ProvideFilterDataMapperFactory create(TrackingFlowModule module) {
    return new TrackingFlowModule_ProvideFilterDataMapperFactory(module);
  }

  /**
   * Instead of handing null to the injection site, checkNotNullFromProvides throws
   * NullPointerException if the module method returns null.
   */
  public static FilterDataMapper provideFilterDataMapper(TrackingFlowModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFilterDataMapper());
  }
}
