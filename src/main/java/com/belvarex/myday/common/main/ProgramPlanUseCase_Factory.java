/*
 * Builds ProgramPlanUseCase objects for the dependency graph from two providers. get() resolves
 * the UserManager on each call but passes the UserPreferencesManager provider on unresolved.
 * create() and newInstance() are the static entry points that wire a factory or build one instance
 * directly.
 */
package com.belvarex.myday.common.main;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramPlanUseCase_Factory implements Factory<ProgramPlanUseCase> {
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public ProgramPlanUseCase_Factory(
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ProgramPlanUseCase get() {
    // The preferences dependency goes in as the Provider itself, matching newInstance's signature,
    // so no preferences instance is obtained here. Each call builds a new use case.
    return newInstance(userPreferencesManagerProvider, userManagerProvider.get());
  }

  public static ProgramPlanUseCase_Factory create(
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new ProgramPlanUseCase_Factory(userPreferencesManagerProvider, userManagerProvider);
  }

  public static ProgramPlanUseCase newInstance(
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      UserManager userManager) {
    return new ProgramPlanUseCase(userPreferencesManagerProvider, userManager);
  }
}
