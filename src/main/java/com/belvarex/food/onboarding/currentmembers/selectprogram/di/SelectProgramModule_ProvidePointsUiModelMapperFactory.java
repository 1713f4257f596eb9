/*
 * Supplies a PointsUiModelMapper by calling the module's provide method and refusing a null
 * result.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.di;

import com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.model.PointsUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectProgramModule_ProvidePointsUiModelMapperFactory implements Factory<PointsUiModelMapper> {
  private SelectProgramModule module;

  public PointsUiModelMapper get() {
    return proxyProvidePointsUiModelMapper(module);
  }

  /**
   * DaggerSelectProgramComponent calls this directly with its stored module. A null from
   * providePointsUiModelMapper makes checkNotNull throw NullPointerException.
   */
  public static PointsUiModelMapper proxyProvidePointsUiModelMapper(SelectProgramModule instance) {
    return Preconditions.checkNotNull(instance.providePointsUiModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
