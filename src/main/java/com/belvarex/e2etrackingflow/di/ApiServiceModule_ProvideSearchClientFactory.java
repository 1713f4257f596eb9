/*
 * Assembles a FoodSearchClient from four collaborators obtained through Providers, a
 * SegmentedSearchPersonalizationService, a FoodSearchService, a ProgramPlanUseCase and a
 * FilterDataMapper. They are passed to ApiServiceModule.provideSearchClient. Unlike the service
 * factories, it takes no AuthRetrofitFactory. Two of its inputs have the same types as the results
 * of ApiServiceModule_ProvideSegmentedSearchPersonalizationServiceFactory and
 * ApiServiceModule_ProvideSearchServiceFactory, so building a client can pull in those services
 * first. Nothing is cached, and each get() re-resolves all four providers.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.data.FoodSearchService;
import com.belvarex.e2etrackingflow.data.filters.FilterDataMapper;
import com.belvarex.e2etrackingflow.domain.search.FoodSearchClient;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideSearchClientFactory implements Factory<FoodSearchClient> {
  private final ApiServiceModule module;

  /**
   * Its type matches the output of the segmented search personalization factory, which is how the
   * client can receive that service.
   */
  private final Provider<SegmentedSearchPersonalizationService> segmentedSearchPersonalizationServiceProvider;

  private final Provider<FoodSearchService> foodSearchServiceProvider;

  private final Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

  /**
   * The field is named filterMapperProvider while its type is FilterDataMapper. The name is what
   * the constructor and create() parameters use.
   */
  private final Provider<FilterDataMapper> filterMapperProvider;

  public ApiServiceModule_ProvideSearchClientFactory(ApiServiceModule module,
      Provider<SegmentedSearchPersonalizationService> segmentedSearchPersonalizationServiceProvider,
      Provider<FoodSearchService> foodSearchServiceProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<FilterDataMapper> filterMapperProvider) {
    this.module = module;
    this.segmentedSearchPersonalizationServiceProvider = segmentedSearchPersonalizationServiceProvider;
    this.foodSearchServiceProvider = foodSearchServiceProvider;
    this.programPlanUseCaseProvider = programPlanUseCaseProvider;
    this.filterMapperProvider = filterMapperProvider;
  }

  @Override
  public FoodSearchClient get() {
    // The four providers are read strictly in argument order: personalization service, search
    // service, program plan use case, filter mapper. If one throws, the ones after it are not
    // called.
    return provideSearchClient(module, segmentedSearchPersonalizationServiceProvider.get(), foodSearchServiceProvider.get(), programPlanUseCaseProvider.get(), filterMapperProvider.get());
  }

  public static ApiServiceModule_ProvideSearchClientFactory create(
      ApiServiceModule module,
      Provider<SegmentedSearchPersonalizationService> segmentedSearchPersonalizationServiceProvider,
      Provider<FoodSearchService> foodSearchServiceProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<FilterDataMapper> filterMapperProvider) {
    // Parameter order must line up with the constructor's. Each provider has a distinct generic
    // type, so a mix-up fails to compile rather than miswiring.
    return new ApiServiceModule_ProvideSearchClientFactory(module, segmentedSearchPersonalizationServiceProvider, foodSearchServiceProvider, programPlanUseCaseProvider, filterMapperProvider);
  }

  public static FoodSearchClient provideSearchClient(ApiServiceModule instance,
      SegmentedSearchPersonalizationService segmentedSearchPersonalizationService,
      FoodSearchService foodSearchService, ProgramPlanUseCase programPlanUseCase,
      FilterDataMapper filterMapper) {
    // All four resolved values go to the module in its declared order, and a null client triggers
    // a NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchClient(segmentedSearchPersonalizationService, foodSearchService, programPlanUseCase, filterMapper));
  }
}
