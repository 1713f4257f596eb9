/*
 * Assembles a RemoveTrackedFoodUseCase from a FoodTrackingService and a GlobalTrackingDataManager
 * by delegating to TrackingFlowModule.provideRemoveTrackedFoodUseCase. create() captures the
 * module and both providers. get() resolves the service first and then the data manager, and hands
 * both to the static provide method. That method is the only caller of the module and rejects a
 * null result.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.domain.RemoveTrackedFoodUseCase;
import com.belvarex.food.common.service.FoodTrackingService;
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingFlowModule_ProvideRemoveTrackedFoodUseCaseFactory implements Factory<RemoveTrackedFoodUseCase> {
  private final TrackingFlowModule module;

  private final Provider<FoodTrackingService> foodTrackingServiceProvider;

  private final Provider<GlobalTrackingDataManager> globalTrackingDataManagerProvider;

  /**
   * Stores the providers without calling them, so neither the service nor the data manager is
   * created until a use case is requested.
   */
  public TrackingFlowModule_ProvideRemoveTrackedFoodUseCaseFactory(TrackingFlowModule module,
      Provider<FoodTrackingService> foodTrackingServiceProvider,
      Provider<GlobalTrackingDataManager> globalTrackingDataManagerProvider) {
    this.module = module;
    this.foodTrackingServiceProvider = foodTrackingServiceProvider;
    this.globalTrackingDataManagerProvider = globalTrackingDataManagerProvider;
  }

  /**
   * Resolves both providers on every call and keeps nothing, so each request asks the module to
   * build a use case from the instances the providers return.
   */
  @Override
  public RemoveTrackedFoodUseCase get() {
    return provideRemoveTrackedFoodUseCase(module, foodTrackingServiceProvider.get(), globalTrackingDataManagerProvider.get());
  }

  public static TrackingFlowModule_ProvideRemoveTrackedFoodUseCaseFactory create(
      TrackingFlowModule module,
      Provider<FoodTrackingService> foodTrackingServiceProvider,
      Provider<GlobalTrackingDataManager> globalTrackingDataManagerProvider) {
    return new TrackingFlowModule_ProvideRemoveTrackedFoodUseCaseFactory(module, foodTrackingServiceProvider, globalTrackingDataManagerProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a missing
   * use case stops injection at this point.
   */
  public static RemoveTrackedFoodUseCase provideRemoveTrackedFoodUseCase(TrackingFlowModule module,
      FoodTrackingService foodTrackingService,
      GlobalTrackingDataManager globalTrackingDataManager) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoveTrackedFoodUseCase(foodTrackingService, globalTrackingDataManager));
  }
}
