/*
 * Dagger factory that builds a PlanSelectionUseCase from five providers: region provider,
 * application, user manager, local plans and environment. The constructor and create only store
 * the providers, and nothing is resolved until get. get pulls one value from each provider in
 * constructor-parameter order and passes them to newInstance. newInstance is the one place the use
 * case constructor is called.
 */
package com.belvarex.signup.planselection.domain;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Env;
import com.belvarex.networking.Region;
import com.belvarex.signup.LocalPlansProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanSelectionUseCase_Factory implements Factory<PlanSelectionUseCase> {
  private final Provider<Region.Provider> regionProvider;

  private final Provider<BaseApplication> applicationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<LocalPlansProvider> localPlansProvider;

  private final Provider<Env> envProvider;

  public PlanSelectionUseCase_Factory(Provider<Region.Provider> regionProvider, Provider<BaseApplication> applicationProvider, Provider<UserManager> userManagerProvider, Provider<LocalPlansProvider> localPlansProvider, Provider<Env> envProvider) {
    this.regionProvider = regionProvider;
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.localPlansProvider = localPlansProvider;
    this.envProvider = envProvider;
  }

  @Override
  public PlanSelectionUseCase get() {
    // Each call asks every provider again, so whether repeated get calls share dependencies
    // depends on how those providers are scoped, not on this factory.
    return newInstance(regionProvider.get(), applicationProvider.get(), userManagerProvider.get(), localPlansProvider.get(), envProvider.get());
  }

  public static PlanSelectionUseCase_Factory create(Provider<Region.Provider> regionProvider, Provider<BaseApplication> applicationProvider, Provider<UserManager> userManagerProvider, Provider<LocalPlansProvider> localPlansProvider, Provider<Env> envProvider) {
    return new PlanSelectionUseCase_Factory(regionProvider, applicationProvider, userManagerProvider, localPlansProvider, envProvider);
  }

  /**
   * Lets a caller that already holds the five values build the use case without wrapping them in
   * providers.
   */
  public static PlanSelectionUseCase newInstance(Region.Provider region, BaseApplication application, UserManager userManager, LocalPlansProvider localPlansProvider, Env env) {
    return new PlanSelectionUseCase(region, application, userManager, localPlansProvider, env);
  }
}
