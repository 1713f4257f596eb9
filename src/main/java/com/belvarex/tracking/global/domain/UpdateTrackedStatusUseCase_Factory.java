/*
 * Dagger factory for UpdateTrackedStatusUseCase, wiring it to the global tracking repository and
 * the date repository. get resolves both providers on each call and delegates to newInstance,
 * which invokes the constructor, so each get gives a fresh use case. create is the static way to
 * build the factory from the two providers.
 */
package com.belvarex.tracking.global.domain;

import com.belvarex.datetime.DateRepository;
import com.belvarex.tracking.global.data.GlobalTrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTrackedStatusUseCase_Factory implements Factory<UpdateTrackedStatusUseCase> {
  private final Provider<GlobalTrackingRepository> globalTrackingRepositoryProvider;

  private final Provider<DateRepository> dateRepositoryProvider;

  public UpdateTrackedStatusUseCase_Factory(
      Provider<GlobalTrackingRepository> globalTrackingRepositoryProvider,
      Provider<DateRepository> dateRepositoryProvider) {
    this.globalTrackingRepositoryProvider = globalTrackingRepositoryProvider;
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public UpdateTrackedStatusUseCase get() {
    // Providers are resolved here rather than in the constructor, so nothing is obtained from them
    // until an instance is requested.
    return newInstance(globalTrackingRepositoryProvider.get(), dateRepositoryProvider.get());
  }

  public static UpdateTrackedStatusUseCase_Factory create(
      Provider<GlobalTrackingRepository> globalTrackingRepositoryProvider,
      Provider<DateRepository> dateRepositoryProvider) {
    return new UpdateTrackedStatusUseCase_Factory(globalTrackingRepositoryProvider, dateRepositoryProvider);
  }

  /**
   * Shared by get and by callers holding resolved instances, so the constructor call exists in one
   * place.
   */
  public static UpdateTrackedStatusUseCase newInstance(GlobalTrackingRepository globalTrackingRepository,
      DateRepository dateRepository) {
    return new UpdateTrackedStatusUseCase(globalTrackingRepository, dateRepository);
  }
}
