/*
 * Yields a FullSummaryFoodLogUiModelMapper by calling the module's provideFoodLogDayUiModelMapper.
 * get() and the static proxy take the same path, and the proxy can also be used without a factory
 * instance.
 */
package com.belvarex.food.mydaysummary.di;

import com.belvarex.food.mydaysummary.presentation.model.FullSummaryFoodLogUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDaySummaryModule_ProvideFoodLogDayUiModelMapperFactory implements Factory<FullSummaryFoodLogUiModelMapper> {
  private final MyDaySummaryModule module;

  public MyDaySummaryModule_ProvideFoodLogDayUiModelMapperFactory(MyDaySummaryModule module) {
    this.module = module;
  }

  @Override
  public FullSummaryFoodLogUiModelMapper get() {
    return proxyProvideFoodLogDayUiModelMapper(module);
  }

  public static FullSummaryFoodLogUiModelMapper proxyProvideFoodLogDayUiModelMapper(
      MyDaySummaryModule instance) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideFoodLogDayUiModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
