/*
 * Supplies a ProgramUiModelMapper by calling the module's provide method and refusing a null
 * result.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.di;

import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisplayProgramModule_ProvideDisplayProgramUiModelMapperFactory implements Factory<ProgramUiModelMapper> {
  private DisplayProgramModule module;

  public ProgramUiModelMapper get() {
    return proxyProvideDisplayProgramUiModelMapper(module);
  }

  /**
   * DaggerDisplayProgramComponent calls this directly with its stored module. If
   * provideDisplayProgramUiModelMapper returns null, checkNotNull throws NullPointerException
   * carrying the given message.
   */
  public static ProgramUiModelMapper proxyProvideDisplayProgramUiModelMapper(
      DisplayProgramModule instance) {
    return Preconditions.checkNotNull(instance.provideDisplayProgramUiModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
