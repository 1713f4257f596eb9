/*
 * Builds the FoodRepository binding from FoodsModule and six dependencies. The constructor and
 * create only store the module and the providers, and nothing is resolved until get. Then get
 * pulls one value from each provider and hands them, with the module, to the static
 * provideFoodRepository. That method forwards them to the module and throws if the module returns
 * null.
 */
package com.belvarex.food.foods.di;

import com.belvarex.food.common.SearchFoodsFactory;
import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.crowdsource.data.FoodScannerService;
import com.belvarex.food.foods.data.FoodRepository;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.service.FoodService;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodsModule_ProvideFoodRepositoryFactory implements Factory<FoodRepository> {
  private final FoodsModule module;

  private final Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

  /**
   * This provider and the next one have the same type, so the compiler cannot catch the two being
   * swapped. Every constructor call, create call and method call must keep all-member foods ahead
   * of member scanned foods.
   */
  private final Provider<Cache<ListResponse<Food>>> cacheAllMemberFoodsProvider;

  private final Provider<Cache<ListResponse<Food>>> cacheMemberScannedFoodsProvider;

  private final Provider<FoodService> foodServiceProvider;

  private final Provider<FoodScannerService> scannerServiceProvider;

  private final Provider<SearchFoodsFactory> searchFoodsFactoryProvider;

  public FoodsModule_ProvideFoodRepositoryFactory(FoodsModule module,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<Cache<ListResponse<Food>>> cacheAllMemberFoodsProvider,
      Provider<Cache<ListResponse<Food>>> cacheMemberScannedFoodsProvider,
      Provider<FoodService> foodServiceProvider,
      Provider<FoodScannerService> scannerServiceProvider,
      Provider<SearchFoodsFactory> searchFoodsFactoryProvider) {
    this.module = module;
    this.programPlanUseCaseProvider = programPlanUseCaseProvider;
    this.cacheAllMemberFoodsProvider = cacheAllMemberFoodsProvider;
    this.cacheMemberScannedFoodsProvider = cacheMemberScannedFoodsProvider;
    this.foodServiceProvider = foodServiceProvider;
    this.scannerServiceProvider = scannerServiceProvider;
    this.searchFoodsFactoryProvider = searchFoodsFactoryProvider;
  }

  /**
   * Each call to get asks every provider again, left to right in argument order, and then asks the
   * module again. An exception thrown by any provider stops the call before the module is reached.
   */
  @Override
  public FoodRepository get() {
    return provideFoodRepository(module, programPlanUseCaseProvider.get(), cacheAllMemberFoodsProvider.get(), cacheMemberScannedFoodsProvider.get(), foodServiceProvider.get(), scannerServiceProvider.get(), searchFoodsFactoryProvider.get());
  }

  public static FoodsModule_ProvideFoodRepositoryFactory create(FoodsModule module,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<Cache<ListResponse<Food>>> cacheAllMemberFoodsProvider,
      Provider<Cache<ListResponse<Food>>> cacheMemberScannedFoodsProvider,
      Provider<FoodService> foodServiceProvider,
      Provider<FoodScannerService> scannerServiceProvider,
      Provider<SearchFoodsFactory> searchFoodsFactoryProvider) {
    return new FoodsModule_ProvideFoodRepositoryFactory(module, programPlanUseCaseProvider, cacheAllMemberFoodsProvider, cacheMemberScannedFoodsProvider, foodServiceProvider, scannerServiceProvider, searchFoodsFactoryProvider);
  }

  /**
   * Callers that already hold plain values can call this directly and skip the providers. It still
   * throws a NullPointerException if the module returns null.
   */
  public static FoodRepository provideFoodRepository(FoodsModule instance,
      ProgramPlanUseCase programPlanUseCase, Cache<ListResponse<Food>> cacheAllMemberFoods,
      Cache<ListResponse<Food>> cacheMemberScannedFoods, FoodService foodService,
      FoodScannerService scannerService, SearchFoodsFactory searchFoodsFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideFoodRepository(programPlanUseCase, cacheAllMemberFoods, cacheMemberScannedFoods, foodService, scannerService, searchFoodsFactory));
  }
}
