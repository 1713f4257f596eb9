/*
 * Supplies ExperimentApi from AppModule.providesExperimentApi, with the module as its only input.
 * get and the static method give the same result path.
 */
package com.belvarex.foundation.di;

import com.belvarex.experiment.ExperimentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesExperimentApiFactory implements Factory<ExperimentApi> {
  private final AppModule module;

  public AppModule_ProvidesExperimentApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExperimentApi get() {
    return providesExperimentApi(module);
  }

  public static AppModule_ProvidesExperimentApiFactory create(AppModule module) {
    return new AppModule_ProvidesExperimentApiFactory(module);
  }

  public static ExperimentApi providesExperimentApi(AppModule instance) {
    // A null ExperimentApi is turned into a NullPointerException before any consumer receives it.
    return Preconditions.checkNotNullFromProvides(instance.providesExperimentApi());
  }
}
