/*
 * Creates the RecipeService for Dagger by calling RecipeApiModule's provides method with an
 * AuthRetrofitFactory and a Moshi instance taken from providers. The module instance and both
 * providers are captured when the factory is constructed. Each get() then fetches the dependencies
 * from the providers and delegates to the static provideRecipeService, which callers holding real
 * instances can also call directly.
 */
package com.belvarex.food.common;

import com.squareup.moshi.Moshi;
import com.belvarex.food.foods.service.RecipeService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeApiModule_ProvideRecipeServiceFactory implements Factory<RecipeService> {
  private final RecipeApiModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  private final Provider<Moshi> moshiProvider;

  public RecipeApiModule_ProvideRecipeServiceFactory(RecipeApiModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RecipeService get() {
    // The providers are queried on every call, so whether the Retrofit factory or Moshi is shared
    // depends on how those providers are scoped, not on this class.
    return provideRecipeService(module, authRetrofitFactoryProvider.get(), moshiProvider.get());
  }

  public static RecipeApiModule_ProvideRecipeServiceFactory create(RecipeApiModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider) {
    return new RecipeApiModule_ProvideRecipeServiceFactory(module, authRetrofitFactoryProvider, moshiProvider);
  }

  /**
   * A null result from the module is rejected by checkNotNullFromProvides with a
   * NullPointerException, so callers never receive a null service.
   */
  public static RecipeService provideRecipeService(RecipeApiModule instance,
      AuthRetrofitFactory authRetrofitFactory, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeService(authRetrofitFactory, moshi));
  }
}
