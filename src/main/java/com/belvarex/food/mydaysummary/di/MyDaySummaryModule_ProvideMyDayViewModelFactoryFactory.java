/*
 * Produces the MyDaySummaryViewModelFactory by passing a use case and three UI model mappers
 * (header, food log and points) to MyDaySummaryModule.provideMyDayViewModelFactory. The four
 * dependencies sit behind Providers held in fields and are resolved only when get() runs, so
 * building this factory builds neither the use case nor the mappers. The static create method and
 * the public constructor produce the same object. The static proxy lets a caller that already
 * holds the dependencies skip the Providers.
 */
package com.belvarex.food.mydaysummary.di;

import com.belvarex.food.mydaysummary.domain.MyDaySummaryUseCase;
import com.belvarex.food.mydaysummary.presentation.model.FullSummaryFoodLogUiModelMapper;
import com.belvarex.food.mydaysummary.presentation.model.HeaderUiModelMapper;
import com.belvarex.food.mydaysummary.presentation.model.PointsUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDaySummaryModule_ProvideMyDayViewModelFactoryFactory implements Factory<MyDaySummaryViewModelFactory> {
  private MyDaySummaryModule module;

  private Provider<MyDaySummaryUseCase> useCaseProvider;

  private Provider<HeaderUiModelMapper> headerUiModelMapperProvider;

  private Provider<FullSummaryFoodLogUiModelMapper> foodLogDayUiModelMapperProvider;

  private Provider<PointsUiModelMapper> pointsUiModelMapperProvider;

  public MyDaySummaryModule_ProvideMyDayViewModelFactoryFactory(
      MyDaySummaryModule module,
      Provider<MyDaySummaryUseCase> useCaseProvider,
      Provider<HeaderUiModelMapper> headerUiModelMapperProvider,
      Provider<FullSummaryFoodLogUiModelMapper> foodLogDayUiModelMapperProvider,
      Provider<PointsUiModelMapper> pointsUiModelMapperProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.headerUiModelMapperProvider = headerUiModelMapperProvider;
    this.foodLogDayUiModelMapperProvider = foodLogDayUiModelMapperProvider;
    this.pointsUiModelMapperProvider = pointsUiModelMapperProvider;
  }

  /**
   * Equivalent to the constructor: it only stores the module and the four Providers and resolves
   * nothing.
   */
  public static MyDaySummaryModule_ProvideMyDayViewModelFactoryFactory create(
      MyDaySummaryModule module,
      Provider<MyDaySummaryUseCase> useCaseProvider,
      Provider<HeaderUiModelMapper> headerUiModelMapperProvider,
      Provider<FullSummaryFoodLogUiModelMapper> foodLogDayUiModelMapperProvider,
      Provider<PointsUiModelMapper> pointsUiModelMapperProvider) {
    return new MyDaySummaryModule_ProvideMyDayViewModelFactoryFactory(module, useCaseProvider, headerUiModelMapperProvider, foodLogDayUiModelMapperProvider, pointsUiModelMapperProvider);
  }

  @Override
  public MyDaySummaryViewModelFactory get() {
    // Each call resolves all four Providers again in this order, use case first, so every returned
    // factory gets whatever those Providers yield at that moment.
    return proxyProvideMyDayViewModelFactory(module, useCaseProvider.get(), headerUiModelMapperProvider.get(), foodLogDayUiModelMapperProvider.get(), pointsUiModelMapperProvider.get());
  }

  public static MyDaySummaryViewModelFactory proxyProvideMyDayViewModelFactory(
      MyDaySummaryModule instance, MyDaySummaryUseCase useCase,
      HeaderUiModelMapper headerUiModelMapper,
      FullSummaryFoodLogUiModelMapper foodLogDayUiModelMapper,
      PointsUiModelMapper pointsUiModelMapper) {
    // The module's result is checked before it is returned; null throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideMyDayViewModelFactory(useCase, headerUiModelMapper, foodLogDayUiModelMapper, pointsUiModelMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
