/*
 * Supplies a QueryObserver through TrackingFlowModule.provideRecipeTextFieldWatcher, keeping only
 * the module and calling that method on each get().
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.details.common.QueryObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingFlowModule_ProvideRecipeTextFieldWatcherFactory implements Factory<QueryObserver> {
  private final TrackingFlowModule module;

  public TrackingFlowModule_ProvideRecipeTextFieldWatcherFactory(TrackingFlowModule module) {
    this.module = module;
  }

  @Override
  public QueryObserver get() {
    return provideRecipeTextFieldWatcher(module);
  }

  public static TrackingFlowModule_ProvideRecipeTextFieldWatcherFactory create(
      TrackingFlowModule module) {
    return new TrackingFlowModule_ProvideRecipeTextFieldWatcherFactory(module);
  }

  /**
   * Calls the recipe watcher method, not the meal one, although both return QueryObserver. A null
   * from the module throws NullPointerException through checkNotNullFromProvides.
   */
  public static QueryObserver provideRecipeTextFieldWatcher(TrackingFlowModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRecipeTextFieldWatcher());
  }
}
