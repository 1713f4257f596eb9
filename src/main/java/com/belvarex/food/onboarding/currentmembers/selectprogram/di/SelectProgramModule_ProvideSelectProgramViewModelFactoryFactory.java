/*
 * Produces the SelectProgramViewModelFactory by passing a use case and a points UI model mapper
 * into the module's provide method, and refuses a null result.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.di;

import com.belvarex.food.onboarding.currentmembers.selectprogram.domain.SelectProgramUseCase;
import com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.model.PointsUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectProgramModule_ProvideSelectProgramViewModelFactoryFactory implements Factory<SelectProgramViewModelFactory> {
  private Provider<SelectProgramUseCase> useCaseProvider;

  private Provider<PointsUiModelMapper> pointsUiModelMapperProvider;

  private SelectProgramModule module;

  public SelectProgramViewModelFactory get() {
    return proxyProvideSelectProgramViewModelFactory(module, useCaseProvider.get(), pointsUiModelMapperProvider.get());
  }

  /**
   * The component supplies both arguments from the same module's other provide methods just before
   * calling this. If provideSelectProgramViewModelFactory returns null, checkNotNull throws
   * NullPointerException.
   */
  public static SelectProgramViewModelFactory proxyProvideSelectProgramViewModelFactory(
      SelectProgramModule instance, SelectProgramUseCase useCase,
      PointsUiModelMapper pointsUiModelMapper) {
    return Preconditions.checkNotNull(instance.provideSelectProgramViewModelFactory(useCase, pointsUiModelMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
