/*
 * Produces the DisplayProgramViewModelFactory by passing a use case and a UI model mapper into the
 * module's provide method, and refuses a null result. The component calls the static method
 * itself, feeding it values freshly obtained from the other two provide methods.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.di;

import com.belvarex.food.onboarding.currentmembers.displayprograms.domain.DisplayProgramUseCase;
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisplayProgramModule_ProvideDisplayProgramViewModelFactoryFactory implements Factory<DisplayProgramViewModelFactory> {
  private Provider<DisplayProgramUseCase> displayProgramUseCaseProvider;

  private Provider<ProgramUiModelMapper> programUiModelMapperProvider;

  private DisplayProgramModule module;

  public DisplayProgramViewModelFactory get() {
    return proxyProvideDisplayProgramViewModelFactory(module, displayProgramUseCaseProvider.get(), programUiModelMapperProvider.get());
  }

  /**
   * Both dependencies must already be resolved by the caller, because this method only forwards
   * them. If provideDisplayProgramViewModelFactory returns null, checkNotNull throws
   * NullPointerException.
   */
  public static DisplayProgramViewModelFactory proxyProvideDisplayProgramViewModelFactory(
      DisplayProgramModule instance, DisplayProgramUseCase displayProgramUseCase,
      ProgramUiModelMapper programUiModelMapper) {
    return Preconditions.checkNotNull(instance.provideDisplayProgramViewModelFactory(displayProgramUseCase, programUiModelMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
