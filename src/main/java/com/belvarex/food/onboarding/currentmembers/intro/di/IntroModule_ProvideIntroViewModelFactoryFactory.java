/*
 * Produces the IntroViewModelFactory by handing an already obtained IntroUseCase to the module's
 * provide method.
 */
package com.belvarex.food.onboarding.currentmembers.intro.di;

import com.belvarex.food.onboarding.currentmembers.intro.domain.IntroUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntroModule_ProvideIntroViewModelFactoryFactory implements Factory<IntroViewModelFactory> {
  private Provider<IntroUseCase> useCaseProvider;

  private IntroModule module;

  public IntroViewModelFactory get() {
    return proxyProvideIntroViewModelFactory(module, useCaseProvider.get());
  }

  /**
   * The component passes a use case it has just requested from the same module. If
   * provideIntroViewModelFactory returns null, checkNotNull throws NullPointerException.
   */
  public static IntroViewModelFactory proxyProvideIntroViewModelFactory(IntroModule instance,
      IntroUseCase useCase) {
    return Preconditions.checkNotNull(instance.provideIntroViewModelFactory(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
