/*
 * Builds the intro view model factory from one IntroModule. Unlike the display-program path it
 * needs only a use case, which viewModelFactory requests from the module on every call and then
 * hands to the module's factory method.
 */
package com.belvarex.food.onboarding.currentmembers.intro.di;

import dagger.internal.Preconditions;

public final class DaggerIntroComponent implements IntroComponent {
  private final IntroModule introModule;

  private DaggerIntroComponent(IntroModule introModuleParam) {
    this.introModule = introModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public IntroViewModelFactory viewModelFactory() {
    return IntroModule_ProvideIntroViewModelFactoryFactory.proxyProvideIntroViewModelFactory(introModule, IntroModule_ProvideIntroUseCaseFactory.proxyProvideIntroUseCase(introModule));
  }

  public static final class Builder {
    private IntroModule introModule;

    private Builder() {
    }

    public Builder introModule(IntroModule introModuleParam) {
      this.introModule = Preconditions.checkNotNull(introModuleParam);
      return this;
    }

    public IntroComponent build() {
      // With no module supplied, build uses a default-constructed IntroModule instead.
      if (introModule == null) {
        this.introModule = new IntroModule();
      }
      return new DaggerIntroComponent(introModule);
    }
  }
}
