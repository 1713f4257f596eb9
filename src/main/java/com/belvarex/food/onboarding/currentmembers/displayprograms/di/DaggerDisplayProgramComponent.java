/*
 * Assembles the display-program view model factory from a single DisplayProgramModule. Callers get
 * a Builder, may hand it a module, then call build. After that, viewModelFactory asks the stored
 * module for a use case and a UI model mapper and passes both into the module's factory method.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.di;

import dagger.internal.Preconditions;

public final class DaggerDisplayProgramComponent implements DisplayProgramComponent {
  private final DisplayProgramModule displayProgramModule;

  private DaggerDisplayProgramComponent(DisplayProgramModule displayProgramModuleParam) {
    this.displayProgramModule = displayProgramModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached, so each call runs all three provide methods again. A null from any of them
   * makes checkNotNull throw NullPointerException.
   */
  public DisplayProgramViewModelFactory viewModelFactory() {
    return DisplayProgramModule_ProvideDisplayProgramViewModelFactoryFactory.proxyProvideDisplayProgramViewModelFactory(displayProgramModule, DisplayProgramModule_ProvideDisplayProgramUseCaseFactory.proxyProvideDisplayProgramUseCase(displayProgramModule), DisplayProgramModule_ProvideDisplayProgramUiModelMapperFactory.proxyProvideDisplayProgramUiModelMapper(displayProgramModule));
  }

  public static final class Builder {
    private DisplayProgramModule displayProgramModule;

    private Builder() {
    }

    public Builder displayProgramModule(DisplayProgramModule displayProgramModuleParam) {
      this.displayProgramModule = Preconditions.checkNotNull(displayProgramModuleParam);
      return this;
    }

    public DisplayProgramComponent build() {
      // Leaving the module unset is allowed; build falls back to a default-constructed
      // DisplayProgramModule.
      if (displayProgramModule == null) {
        this.displayProgramModule = new DisplayProgramModule();
      }
      return new DaggerDisplayProgramComponent(displayProgramModule);
    }
  }
}
