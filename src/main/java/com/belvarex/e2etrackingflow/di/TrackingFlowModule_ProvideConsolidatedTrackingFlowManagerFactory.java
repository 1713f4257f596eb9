/*
 * Produces the ConsolidatedTrackingFlowManager by resolving a TempPreferencesManager and a Moshi
 * instance and passing both to TrackingFlowModule.provideConsolidatedTrackingFlowManager. The
 * factory holds the module and the two providers given to create(). It calls them only when get()
 * runs, the preferences manager first and then Moshi.
 */
package com.belvarex.e2etrackingflow.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.foundation.manager.TempPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingFlowModule_ProvideConsolidatedTrackingFlowManagerFactory implements Factory<ConsolidatedTrackingFlowManager> {
  private final TrackingFlowModule module;

  private final Provider<TempPreferencesManager> tempPreferencesManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public TrackingFlowModule_ProvideConsolidatedTrackingFlowManagerFactory(TrackingFlowModule module,
      Provider<TempPreferencesManager> tempPreferencesManagerProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.tempPreferencesManagerProvider = tempPreferencesManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Keeps nothing between calls: each call resolves both providers again and asks the module for a
   * manager.
   */
  @Override
  public ConsolidatedTrackingFlowManager get() {
    return provideConsolidatedTrackingFlowManager(module, tempPreferencesManagerProvider.get(), moshiProvider.get());
  }

  public static TrackingFlowModule_ProvideConsolidatedTrackingFlowManagerFactory create(
      TrackingFlowModule module, Provider<TempPreferencesManager> tempPreferencesManagerProvider,
      Provider<Moshi> moshiProvider) {
    return new TrackingFlowModule_ProvideConsolidatedTrackingFlowManagerFactory(module, tempPreferencesManagerProvider, moshiProvider);
  }

  /**
   * Entry point for callers that already hold both dependencies. checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static ConsolidatedTrackingFlowManager provideConsolidatedTrackingFlowManager(
      TrackingFlowModule module, TempPreferencesManager tempPreferencesManager, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(module.provideConsolidatedTrackingFlowManager(tempPreferencesManager, moshi));
  }
}
