/*
 * Builds a RecentFoodsRepository by pulling one instance from each of five providers and passing
 * them, with the module, to RecentFoodsModule.provideRecentFoodsRepository. create() and the
 * constructor only store the module and providers, so no cache, service or use case is created
 * while the factory itself is being set up. Those dependencies are resolved when get() runs. The
 * static provideRecentFoodsRepository is the one place that calls the module, so callers that
 * already hold resolved values can use it directly.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.data.RecentFoodsRepository;
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail;
import com.belvarex.e2etrackingflow.domain.GetMealTimeDetailUseCase;
import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.foods.service.FoodService;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentFoodsModule_ProvideRecentFoodsRepositoryFactory implements Factory<RecentFoodsRepository> {
  private final RecentFoodsModule module;

  private final Provider<Cache<FoodLogDetail>> cacheFoodLogDetailProvider;

  private final Provider<Cache<ListResponse<TrackedItem>>> cacheRecentFoodsProvider;

  private final Provider<FoodService> foodServiceProvider;

  private final Provider<GetMealTimeDetailUseCase> getMealTimeDetailUseCaseProvider;

  private final Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

  /**
   * Only keeps references; invoking a provider here would force its dependency to exist before
   * anything asks for a repository.
   */
  public RecentFoodsModule_ProvideRecentFoodsRepositoryFactory(RecentFoodsModule module,
      Provider<Cache<FoodLogDetail>> cacheFoodLogDetailProvider,
      Provider<Cache<ListResponse<TrackedItem>>> cacheRecentFoodsProvider,
      Provider<FoodService> foodServiceProvider,
      Provider<GetMealTimeDetailUseCase> getMealTimeDetailUseCaseProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider) {
    this.module = module;
    this.cacheFoodLogDetailProvider = cacheFoodLogDetailProvider;
    this.cacheRecentFoodsProvider = cacheRecentFoodsProvider;
    this.foodServiceProvider = foodServiceProvider;
    this.getMealTimeDetailUseCaseProvider = getMealTimeDetailUseCaseProvider;
    this.programPlanUseCaseProvider = programPlanUseCaseProvider;
  }

  /**
   * Resolves all five providers in parameter order and keeps no result, so each call asks the
   * module for a repository again.
   */
  @Override
  public RecentFoodsRepository get() {
    return provideRecentFoodsRepository(module, cacheFoodLogDetailProvider.get(), cacheRecentFoodsProvider.get(), foodServiceProvider.get(), getMealTimeDetailUseCaseProvider.get(), programPlanUseCaseProvider.get());
  }

  public static RecentFoodsModule_ProvideRecentFoodsRepositoryFactory create(RecentFoodsModule module,
      Provider<Cache<FoodLogDetail>> cacheFoodLogDetailProvider,
      Provider<Cache<ListResponse<TrackedItem>>> cacheRecentFoodsProvider,
      Provider<FoodService> foodServiceProvider,
      Provider<GetMealTimeDetailUseCase> getMealTimeDetailUseCaseProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider) {
    return new RecentFoodsModule_ProvideRecentFoodsRepositoryFactory(module, cacheFoodLogDetailProvider, cacheRecentFoodsProvider, foodServiceProvider, getMealTimeDetailUseCaseProvider, programPlanUseCaseProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module method returns null, so a
   * null repository fails here instead of at a later use site.
   */
  public static RecentFoodsRepository provideRecentFoodsRepository(RecentFoodsModule module,
      Cache<FoodLogDetail> cacheFoodLogDetail, Cache<ListResponse<TrackedItem>> cacheRecentFoods,
      FoodService foodService, GetMealTimeDetailUseCase getMealTimeDetailUseCase,
      ProgramPlanUseCase programPlanUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideRecentFoodsRepository(cacheFoodLogDetail, cacheRecentFoods, foodService, getMealTimeDetailUseCase, programPlanUseCase));
  }
}
