/*
 * Yields a PointsUiModelMapper from MyDaySummaryModule.providePointsUiModelMapper. Both create and
 * the constructor only store the module, and get() goes through the static proxy, which adds a
 * null check.
 */
package com.belvarex.food.mydaysummary.di;

import com.belvarex.food.mydaysummary.presentation.model.PointsUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDaySummaryModule_ProvidePointsUiModelMapperFactory implements Factory<PointsUiModelMapper> {
  private MyDaySummaryModule module;

  public MyDaySummaryModule_ProvidePointsUiModelMapperFactory(MyDaySummaryModule module) {
    this.module = module;
  }

  /**
   * Static construction path that stores the module exactly as the constructor does.
   */
  public static MyDaySummaryModule_ProvidePointsUiModelMapperFactory create(MyDaySummaryModule module) {
    return new MyDaySummaryModule_ProvidePointsUiModelMapperFactory(module);
  }

  @Override
  public PointsUiModelMapper get() {
    return proxyProvidePointsUiModelMapper(module);
  }

  public static PointsUiModelMapper proxyProvidePointsUiModelMapper(MyDaySummaryModule instance) {
    // A null mapper from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePointsUiModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
