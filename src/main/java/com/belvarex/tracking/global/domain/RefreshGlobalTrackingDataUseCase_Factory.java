/*
 * Dagger factory for RefreshGlobalTrackingDataUseCase, which needs the global tracking repository
 * and the pillars provider. create wraps the two providers. get resolves both on each call and
 * passes them to newInstance, which calls the use-case constructor, so every get returns a new use
 * case.
 */
package com.belvarex.tracking.global.domain;

import com.belvarex.tracking.global.data.GlobalTrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshGlobalTrackingDataUseCase_Factory implements Factory<RefreshGlobalTrackingDataUseCase> {
  private final Provider<GlobalTrackingRepository> globalTrackingRepositoryProvider;

  private final Provider<GlobalTrackingPillarsProvider> pillarsProvider;

  public RefreshGlobalTrackingDataUseCase_Factory(
      Provider<GlobalTrackingRepository> globalTrackingRepositoryProvider,
      Provider<GlobalTrackingPillarsProvider> pillarsProvider) {
    this.globalTrackingRepositoryProvider = globalTrackingRepositoryProvider;
    this.pillarsProvider = pillarsProvider;
  }

  @Override
  public RefreshGlobalTrackingDataUseCase get() {
    // Both providers are queried again on every call, so any sharing of the repository or pillars
    // provider comes from the providers, not from this factory.
    return newInstance(globalTrackingRepositoryProvider.get(), pillarsProvider.get());
  }

  public static RefreshGlobalTrackingDataUseCase_Factory create(
      Provider<GlobalTrackingRepository> globalTrackingRepositoryProvider,
      Provider<GlobalTrackingPillarsProvider> pillarsProvider) {
    return new RefreshGlobalTrackingDataUseCase_Factory(globalTrackingRepositoryProvider, pillarsProvider);
  }

  /**
   * Builds the use case straight from already-resolved instances, with no providers involved; get
   * routes through here too.
   */
  public static RefreshGlobalTrackingDataUseCase newInstance(
      GlobalTrackingRepository globalTrackingRepository,
      GlobalTrackingPillarsProvider pillarsProvider) {
    return new RefreshGlobalTrackingDataUseCase(globalTrackingRepository, pillarsProvider);
  }
}
