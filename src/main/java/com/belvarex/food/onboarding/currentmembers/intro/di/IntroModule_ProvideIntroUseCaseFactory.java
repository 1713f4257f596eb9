/*
 * Supplies an IntroUseCase from the module's provide method and turns a null result into a
 * NullPointerException.
 */
package com.belvarex.food.onboarding.currentmembers.intro.di;

import com.belvarex.food.onboarding.currentmembers.intro.domain.IntroUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroModule_ProvideIntroUseCaseFactory implements Factory<IntroUseCase> {
  private IntroModule module;

  public IntroUseCase get() {
    return proxyProvideIntroUseCase(module);
  }

  /**
   * DaggerIntroComponent calls this directly with the module it holds.
   */
  public static IntroUseCase proxyProvideIntroUseCase(IntroModule instance) {
    return Preconditions.checkNotNull(instance.provideIntroUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
