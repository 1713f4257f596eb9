/*
 * Builds the WaterTrackerViewModelFactory from five dependencies: the tracker use case, two UI
 * model mappers, the TrackerDateManager and PastMaxPointsDateUseCase. get resolves each one from
 * its provider and passes them to the held WaterTrackerModule instance. The static method makes
 * the actual call, so it can also be used without a factory object, and it rejects a null result.
 */
package com.belvarex.water.watertracker.di;

import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.water.watersummary.data.model.WaterSummaryUiModelMapper;
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModelMapper;
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterTrackerModule_ProvideWaterTrackerViewModelFactoryFactory implements Factory<WaterTrackerViewModelFactory> {
  /**
   * Stored because provideWaterTrackerViewModelFactory is an instance method on the module, not a
   * static one.
   */
  private final WaterTrackerModule module;

  private final Provider<WaterTrackerUseCase> waterTrackerUseCaseProvider;

  private final Provider<WaterTrackerUiModelMapper> waterTrackerUiModelMapperProvider;

  private final Provider<WaterSummaryUiModelMapper> waterSummaryUiModelMapperProvider;

  private final Provider<TrackerDateManager> trackerDateManagerProvider;

  private final Provider<PastMaxPointsDateUseCase> pastMaxPointsDateUseCaseProvider;

  public WaterTrackerModule_ProvideWaterTrackerViewModelFactoryFactory(
      WaterTrackerModule module, Provider<WaterTrackerUseCase> waterTrackerUseCaseProvider,
      Provider<WaterTrackerUiModelMapper> waterTrackerUiModelMapperProvider,
      Provider<WaterSummaryUiModelMapper> waterSummaryUiModelMapperProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider,
      Provider<PastMaxPointsDateUseCase> pastMaxPointsDateUseCaseProvider) {
    this.module = module;
    this.waterTrackerUseCaseProvider = waterTrackerUseCaseProvider;
    this.waterTrackerUiModelMapperProvider = waterTrackerUiModelMapperProvider;
    this.waterSummaryUiModelMapperProvider = waterSummaryUiModelMapperProvider;
    this.trackerDateManagerProvider = trackerDateManagerProvider;
    this.pastMaxPointsDateUseCaseProvider = pastMaxPointsDateUseCaseProvider;
  }

  @Override
  public WaterTrackerViewModelFactory get() {
    // All five providers are queried on every get, in argument order, so any work done to create
    // these dependencies runs in that order each time. No result is cached.
    return provideWaterTrackerViewModelFactory(module, waterTrackerUseCaseProvider.get(), waterTrackerUiModelMapperProvider.get(), waterSummaryUiModelMapperProvider.get(), trackerDateManagerProvider.get(), pastMaxPointsDateUseCaseProvider.get());
  }

  public static WaterTrackerViewModelFactory provideWaterTrackerViewModelFactory(
      WaterTrackerModule instance, WaterTrackerUseCase waterTrackerUseCase,
      WaterTrackerUiModelMapper waterTrackerUiModelMapper,
      WaterSummaryUiModelMapper waterSummaryUiModelMapper,
      TrackerDateManager trackerDateManager,
      PastMaxPointsDateUseCase pastMaxPointsDateUseCase) {
    // The module performs the construction; a null factory from it triggers a
    // NullPointerException, so the injected value is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideWaterTrackerViewModelFactory(
        waterTrackerUseCase, waterTrackerUiModelMapper, waterSummaryUiModelMapper, trackerDateManager, pastMaxPointsDateUseCase));
  }
}
