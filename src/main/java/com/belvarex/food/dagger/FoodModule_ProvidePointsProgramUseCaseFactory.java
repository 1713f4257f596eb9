/*
 * Binds ProgramPlanUseCase to the result of FoodModule.providePointsProgramUseCase. That method
 * receives a UserManager resolved at request time and the UserPreferencesManager provider itself,
 * not a resolved instance. The static helper performs the module call and the null check for both
 * get() and outside callers.
 */
package com.belvarex.food.dagger;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvidePointsProgramUseCaseFactory implements Factory<ProgramPlanUseCase> {
  private final FoodModule module;

  /**
   * This provider is passed on unresolved, so the module, not this factory, decides if and when a
   * UserPreferencesManager is obtained.
   */
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public FoodModule_ProvidePointsProgramUseCaseFactory(FoodModule module,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ProgramPlanUseCase get() {
    // Only userManagerProvider is resolved here. The preferences provider goes through as is,
    // matching the Provider-typed parameter of the module method.
    return providePointsProgramUseCase(module, userPreferencesManagerProvider, userManagerProvider.get());
  }

  public static FoodModule_ProvidePointsProgramUseCaseFactory create(FoodModule module,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // create() stores both providers without resolving either.
    return new FoodModule_ProvidePointsProgramUseCaseFactory(module, userPreferencesManagerProvider, userManagerProvider);
  }

  public static ProgramPlanUseCase providePointsProgramUseCase(FoodModule instance,
      Provider<UserPreferencesManager> userPreferencesManagerProvider, UserManager userManager) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePointsProgramUseCase(userPreferencesManagerProvider, userManager));
  }
}
