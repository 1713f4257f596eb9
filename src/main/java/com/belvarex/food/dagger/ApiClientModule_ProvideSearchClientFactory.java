/*
 * Builds a FoodSearchClient for injection by handing a FoodSearchService to
 * ApiClientModule.provideSearchClient. The service is pulled from its provider only when get runs.
 * Both get and outside callers reach the module through the static proxy, so a null from the
 * module surfaces as a NullPointerException instead of reaching a caller.
 */
package com.belvarex.food.dagger;

import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.retrofit.FoodSearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideSearchClientFactory
    implements Factory<FoodSearchClient> {
  private final ApiClientModule module;

  /**
   * Queried on every get call rather than at construction, so the service need not exist yet when
   * this factory is made.
   */
  private final Provider<FoodSearchService> foodSearchServiceProvider;

  public ApiClientModule_ProvideSearchClientFactory(
      ApiClientModule module, Provider<FoodSearchService> foodSearchServiceProvider) {
    this.module = module;
    this.foodSearchServiceProvider = foodSearchServiceProvider;
  }

  @Override
  public FoodSearchClient get() {
    return proxyProvideSearchClient(module, foodSearchServiceProvider.get());
  }

  public static ApiClientModule_ProvideSearchClientFactory create(
      ApiClientModule module, Provider<FoodSearchService> foodSearchServiceProvider) {
    return new ApiClientModule_ProvideSearchClientFactory(module, foodSearchServiceProvider);
  }

  public static FoodSearchClient proxyProvideSearchClient(
      ApiClientModule instance, FoodSearchService foodSearchService) {
    return Preconditions.checkNotNull(
        instance.provideSearchClient(foodSearchService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
