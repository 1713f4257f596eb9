/*
 * Produces a RecipeService by handing a Gson and an AuthRetrofitFactory to
 * ApiServiceModule.provideRecipeService. Providers are stored at construction and only queried in
 * get, Gson before the retrofit factory, after which the static proxy invokes the module and
 * rejects a null return.
 */
package com.belvarex.food.dagger;

import com.google.gson.Gson;
import com.belvarex.food.recipes.service.RecipeService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideRecipeServiceFactory
    implements Factory<RecipeService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Retrofit factory source for the module; asked once per get.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideRecipeServiceFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public RecipeService get() {
    return proxyProvideRecipeService(
        module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideRecipeServiceFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideRecipeServiceFactory(
        module, gsonProvider, authRetrofitFactoryProvider);
  }

  /**
   * Callable without an instance of this factory; if the module returns null, NullPointerException
   * with the message below is thrown rather than null being returned.
   */
  public static RecipeService proxyProvideRecipeService(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideRecipeService(gson, retrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
