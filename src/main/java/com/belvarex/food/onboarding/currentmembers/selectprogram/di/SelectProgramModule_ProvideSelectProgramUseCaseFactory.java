/*
 * Supplies a SelectProgramUseCase by calling the module's provide method and refusing a null
 * result.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.di;

import com.belvarex.food.onboarding.currentmembers.selectprogram.domain.SelectProgramUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectProgramModule_ProvideSelectProgramUseCaseFactory implements Factory<SelectProgramUseCase> {
  private SelectProgramModule module;

  public SelectProgramUseCase get() {
    return proxyProvideSelectProgramUseCase(module);
  }

  /**
   * DaggerSelectProgramComponent calls this directly with its stored module. A null from
   * provideSelectProgramUseCase makes checkNotNull throw NullPointerException.
   */
  public static SelectProgramUseCase proxyProvideSelectProgramUseCase(SelectProgramModule instance) {
    return Preconditions.checkNotNull(instance.provideSelectProgramUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
