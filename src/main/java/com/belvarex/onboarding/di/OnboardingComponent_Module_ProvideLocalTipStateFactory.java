/*
 * Supplies LocalTipState, which is derived from the user preferences manager. create() or the
 * constructor stores the module and the provider once. Each later get() resolves the preferences
 * manager and sends it through the static proxy to the module's provideLocalTipState, which must
 * not return null.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.onboarding.tips.model.LocalTipState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingComponent_Module_ProvideLocalTipStateFactory implements Factory<LocalTipState> {
  private final OnboardingComponent.Module module;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public OnboardingComponent_Module_ProvideLocalTipStateFactory(OnboardingComponent.Module module, Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    this.module = module;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public LocalTipState get() {
    // The preferences manager is requested anew and the module method runs on each call. This
    // factory holds no cached LocalTipState.
    return proxyProvideLocalTipState(module, userPreferencesManagerProvider.get());
  }

  /**
   * Static twin of the constructor that adds no checks. A null module or provider passes through
   * here and fails only when get() later dereferences it.
   */
  public static OnboardingComponent_Module_ProvideLocalTipStateFactory create(
      OnboardingComponent.Module module, Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new OnboardingComponent_Module_ProvideLocalTipStateFactory(module, userPreferencesManagerProvider);
  }

  public static LocalTipState proxyProvideLocalTipState(OnboardingComponent.Module instance, UserPreferencesManager preferences) {
    // A null from provideLocalTipState throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocalTipState(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
