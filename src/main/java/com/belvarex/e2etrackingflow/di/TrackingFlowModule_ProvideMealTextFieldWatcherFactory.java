/*
 * Supplies a QueryObserver through TrackingFlowModule.provideMealTextFieldWatcher, which needs
 * only the module, and get() calls that method again each time it runs.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.details.common.QueryObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingFlowModule_ProvideMealTextFieldWatcherFactory implements Factory<QueryObserver> {
  private final TrackingFlowModule module;

  public TrackingFlowModule_ProvideMealTextFieldWatcherFactory(TrackingFlowModule module) {
    this.module = module;
  }

  @Override
  public QueryObserver get() {
    return provideMealTextFieldWatcher(module);
  }

  public static TrackingFlowModule_ProvideMealTextFieldWatcherFactory create(TrackingFlowModule module) {
    return new TrackingFlowModule_ProvideMealTextFieldWatcherFactory(module);
  }

  /**
   * Routes to the meal watcher method, not the recipe one, even though both produce a
   * QueryObserver. A null result throws NullPointerException through checkNotNullFromProvides.
   */
  public static QueryObserver provideMealTextFieldWatcher(TrackingFlowModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMealTextFieldWatcher());
  }
}
