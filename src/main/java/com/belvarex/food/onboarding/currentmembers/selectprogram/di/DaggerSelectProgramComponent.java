/*
 * Assembles the select-program view model factory from a single SelectProgramModule. A Builder
 * optionally takes the module before build. viewModelFactory then asks that module for a use case
 * and a points UI model mapper and passes both into its factory method.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.di;

import dagger.internal.Preconditions;

public final class DaggerSelectProgramComponent implements SelectProgramComponent {
  private final SelectProgramModule selectProgramModule;

  private DaggerSelectProgramComponent(SelectProgramModule selectProgramModuleParam) {
    this.selectProgramModule = selectProgramModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is stored between calls, so every call runs the three provide methods again. A null
   * from any of them makes checkNotNull throw NullPointerException.
   */
  public SelectProgramViewModelFactory viewModelFactory() {
    return SelectProgramModule_ProvideSelectProgramViewModelFactoryFactory.proxyProvideSelectProgramViewModelFactory(selectProgramModule, SelectProgramModule_ProvideSelectProgramUseCaseFactory.proxyProvideSelectProgramUseCase(selectProgramModule), SelectProgramModule_ProvidePointsUiModelMapperFactory.proxyProvidePointsUiModelMapper(selectProgramModule));
  }

  public static final class Builder {
    private SelectProgramModule selectProgramModule;

    private Builder() {
    }

    public Builder selectProgramModule(SelectProgramModule selectProgramModuleParam) {
      this.selectProgramModule = Preconditions.checkNotNull(selectProgramModuleParam);
      return this;
    }

    public SelectProgramComponent build() {
      // Omitting the module is allowed; build substitutes a default-constructed
      // SelectProgramModule.
      if (selectProgramModule == null) {
        this.selectProgramModule = new SelectProgramModule();
      }
      return new DaggerSelectProgramComponent(selectProgramModule);
    }
  }
}
