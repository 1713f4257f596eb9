/*
 * Supplies a FoodSearchClient by taking five dependencies from their providers and passing them to
 * the static ApiClientModule.provideSearchClient$_food method. The constructor and create() only
 * store the providers, so no dependency is resolved until get() runs. Each get() resolves all five
 * again and calls the module method once, and the factory keeps no result between calls. The
 * module method is static, so unlike the ApiServiceModule factories this one holds no module
 * instance.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.food.tracking.search.utils.FilterDataMapper;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.retrofit.FoodSearchService;
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideSearchClient$_foodFactory implements Factory<FoodSearchClient> {
  /**
   * The providers are kept rather than their values, so each get() receives whatever the graph
   * supplies at that moment.
   */
  private final Provider<SegmentedSearchPersonalizationService> segmentedSearchPersonalizationServiceProvider;

  private final Provider<FoodSearchService> foodSearchServiceProvider;

  private final Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

  private final Provider<FilterDataMapper> filterMapperProvider;

  private final Provider<FoodFavoriteService> foodFavoriteServiceProvider;

  public ApiClientModule_ProvideSearchClient$_foodFactory(
      Provider<SegmentedSearchPersonalizationService> segmentedSearchPersonalizationServiceProvider,
      Provider<FoodSearchService> foodSearchServiceProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<FilterDataMapper> filterMapperProvider,
      Provider<FoodFavoriteService> foodFavoriteServiceProvider) {
    this.segmentedSearchPersonalizationServiceProvider = segmentedSearchPersonalizationServiceProvider;
    this.foodSearchServiceProvider = foodSearchServiceProvider;
    this.programPlanUseCaseProvider = programPlanUseCaseProvider;
    this.filterMapperProvider = filterMapperProvider;
    this.foodFavoriteServiceProvider = foodFavoriteServiceProvider;
  }

  @Override
  public FoodSearchClient get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. A
    // provider that throws stops get() before any later provider is asked and before the module
    // method runs.
    return provideSearchClient$_food(
        segmentedSearchPersonalizationServiceProvider.get(),
        foodSearchServiceProvider.get(),
        programPlanUseCaseProvider.get(),
        filterMapperProvider.get(),
        foodFavoriteServiceProvider.get());
  }

  /**
   * Has the same effect as the constructor; it is the static entry point used to wire this factory
   * into the graph.
   */
  public static ApiClientModule_ProvideSearchClient$_foodFactory create(
      Provider<SegmentedSearchPersonalizationService> segmentedSearchPersonalizationServiceProvider,
      Provider<FoodSearchService> foodSearchServiceProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<FilterDataMapper> filterMapperProvider,
      Provider<FoodFavoriteService> foodFavoriteServiceProvider) {
    return new ApiClientModule_ProvideSearchClient$_foodFactory(segmentedSearchPersonalizationServiceProvider, foodSearchServiceProvider, programPlanUseCaseProvider, filterMapperProvider, foodFavoriteServiceProvider);
  }

  /**
   * Callers that already hold the five resolved values can use this to build the client directly,
   * without providers; ppuc and mapper are passed to the module unchanged.
   */
  public static FoodSearchClient provideSearchClient$_food(SegmentedSearchPersonalizationService segmentedSearchPersonalizationService, FoodSearchService foodSearchService, ProgramPlanUseCase ppuc, FilterDataMapper mapper, FoodFavoriteService foodFavoriteService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // successful call only ever yields a non-null client.
    return Preconditions.checkNotNullFromProvides(ApiClientModule.provideSearchClient$_food(segmentedSearchPersonalizationService, foodSearchService, ppuc, mapper, foodFavoriteService));
  }
}
