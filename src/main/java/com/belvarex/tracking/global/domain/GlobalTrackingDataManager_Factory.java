/*
 * Dagger factory that builds a GlobalTrackingDataManager from the refresh use case, the
 * tracked-status update use case and the pillars provider. A component obtains the factory through
 * create. Each get call then asks all three providers for a value and hands them to newInstance,
 * which calls the manager constructor. The factory keeps no instance of its own, so every get
 * yields a new manager.
 */
package com.belvarex.tracking.global.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalTrackingDataManager_Factory implements Factory<GlobalTrackingDataManager> {
  /**
   * Providers are kept unresolved, so none of the three dependencies is obtained until get runs.
   */
  private final Provider<RefreshGlobalTrackingDataUseCase> refreshGlobalTrackingDataUseCaseProvider;

  private final Provider<UpdateTrackedStatusUseCase> updateTrackedStatusUseCaseProvider;

  private final Provider<GlobalTrackingPillarsProvider> pillarsProvider;

  public GlobalTrackingDataManager_Factory(
      Provider<RefreshGlobalTrackingDataUseCase> refreshGlobalTrackingDataUseCaseProvider,
      Provider<UpdateTrackedStatusUseCase> updateTrackedStatusUseCaseProvider,
      Provider<GlobalTrackingPillarsProvider> pillarsProvider) {
    this.refreshGlobalTrackingDataUseCaseProvider = refreshGlobalTrackingDataUseCaseProvider;
    this.updateTrackedStatusUseCaseProvider = updateTrackedStatusUseCaseProvider;
    this.pillarsProvider = pillarsProvider;
  }

  @Override
  public GlobalTrackingDataManager get() {
    // All three providers are queried on every call, so whether managers share their dependencies
    // depends on what each provider returns.
    return newInstance(refreshGlobalTrackingDataUseCaseProvider.get(), updateTrackedStatusUseCaseProvider.get(), pillarsProvider.get());
  }

  public static GlobalTrackingDataManager_Factory create(
      Provider<RefreshGlobalTrackingDataUseCase> refreshGlobalTrackingDataUseCaseProvider,
      Provider<UpdateTrackedStatusUseCase> updateTrackedStatusUseCaseProvider,
      Provider<GlobalTrackingPillarsProvider> pillarsProvider) {
    return new GlobalTrackingDataManager_Factory(refreshGlobalTrackingDataUseCaseProvider, updateTrackedStatusUseCaseProvider, pillarsProvider);
  }

  public static GlobalTrackingDataManager newInstance(
      RefreshGlobalTrackingDataUseCase refreshGlobalTrackingDataUseCase,
      UpdateTrackedStatusUseCase updateTrackedStatusUseCase,
      GlobalTrackingPillarsProvider pillarsProvider) {
    return new GlobalTrackingDataManager(refreshGlobalTrackingDataUseCase, updateTrackedStatusUseCase, pillarsProvider);
  }
}
