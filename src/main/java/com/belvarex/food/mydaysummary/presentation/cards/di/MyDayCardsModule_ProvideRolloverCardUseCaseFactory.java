/*
 * Provides a RolloverCardUseCase by passing a UserManager, a UserPreferencesManager and a
 * ModelManagerTracking to MyDayCardsModule.provideRolloverCardUseCase. The three Providers are
 * stored at construction and resolved each time get() is called. After that, the static proxy
 * calls the module and refuses a null result.
 */
package com.belvarex.food.mydaysummary.presentation.cards.di;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.mydaysummary.presentation.cards.domain.RolloverCardUseCase;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayCardsModule_ProvideRolloverCardUseCaseFactory implements Factory<RolloverCardUseCase> {
  private MyDayCardsModule module;

  private Provider<UserManager> userManagerProvider;

  private Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private Provider<ModelManagerTracking> modelManagerTrackingProvider;

  public MyDayCardsModule_ProvideRolloverCardUseCaseFactory(MyDayCardsModule module,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<ModelManagerTracking> modelManagerTrackingProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
  }

  @Override
  public RolloverCardUseCase get() {
    // Resolves the three Providers in the module method's parameter order on every call; a failure
    // in any of them prevents the module call.
    return proxyProvideRolloverCardUseCase(module, userManagerProvider.get(), userPreferencesManagerProvider.get(), modelManagerTrackingProvider.get());
  }

  public static RolloverCardUseCase proxyProvideRolloverCardUseCase(MyDayCardsModule instance,
      UserManager userManager, UserPreferencesManager userPreferencesManager,
      ModelManagerTracking modelManagerTracking) {
    // The module's return value is checked, and null becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideRolloverCardUseCase(userManager, userPreferencesManager, modelManagerTracking), "Cannot return null from a non-@Nullable @Provides method");
  }
}
