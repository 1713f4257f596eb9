/*
 * Produces a RecipeService from an AuthRetrofitFactory and a Moshi instance via
 * ApiServiceModule.provideRecipeService, with the same shape as the meal service factory. Both
 * dependencies are resolved through their Providers on every get() call. The module's result is
 * null-checked before it is returned.
 */
package com.belvarex.e2etrackingflow.di;

import com.squareup.moshi.Moshi;
import com.belvarex.e2etrackingflow.data.RecipeService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideRecipeServiceFactory implements Factory<RecipeService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  /**
   * The Moshi dependency is passed through to the module unchanged; this class never inspects it.
   */
  private final Provider<Moshi> moshiProvider;

  public ApiServiceModule_ProvideRecipeServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RecipeService get() {
    // The providers are resolved left to right, AuthRetrofitFactory first, then Moshi. The static
    // helper is then invoked, so both must succeed before the module runs.
    return provideRecipeService(module, authRetrofitFactoryProvider.get(), moshiProvider.get());
  }

  public static ApiServiceModule_ProvideRecipeServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider) {
    return new ApiServiceModule_ProvideRecipeServiceFactory(module, authRetrofitFactoryProvider, moshiProvider);
  }

  public static RecipeService provideRecipeService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory, Moshi moshi) {
    // NullPointerException is thrown here if provideRecipeService yields null, keeping null out of
    // any class that injects RecipeService.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeService(authRetrofitFactory, moshi));
  }
}
