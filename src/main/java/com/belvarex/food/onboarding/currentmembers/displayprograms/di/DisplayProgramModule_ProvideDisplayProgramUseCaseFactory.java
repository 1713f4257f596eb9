/*
 * Supplies a DisplayProgramUseCase by calling the module's provide method and refusing a null
 * result.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.di;

import com.belvarex.food.onboarding.currentmembers.displayprograms.domain.DisplayProgramUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisplayProgramModule_ProvideDisplayProgramUseCaseFactory implements Factory<DisplayProgramUseCase> {
  private DisplayProgramModule module;

  public DisplayProgramUseCase get() {
    return proxyProvideDisplayProgramUseCase(module);
  }

  /**
   * DaggerDisplayProgramComponent calls this directly with its stored module. A null from
   * provideDisplayProgramUseCase makes checkNotNull throw NullPointerException with the message
   * shown.
   */
  public static DisplayProgramUseCase proxyProvideDisplayProgramUseCase(
      DisplayProgramModule instance) {
    return Preconditions.checkNotNull(instance.provideDisplayProgramUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
