/*
 * Binds the WhatsInYourFridgeService type to the result of
 * ApiServiceModule.provideRecipeRankerService. That method receives an AuthRetrofitFactory
 * resolved from its provider at request time. get() and direct callers share the static helper and
 * its null check.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.whatsinyourfridge.service.WhatsInYourFridgeService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideRecipeRankerServiceFactory implements Factory<WhatsInYourFridgeService> {
  private final ApiServiceModule module;

  /**
   * Only the provider is kept, so constructing this factory creates no AuthRetrofitFactory.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideRecipeRankerServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public WhatsInYourFridgeService get() {
    // Each call resolves the provider again and runs the module method again, because this factory
    // caches nothing.
    return provideRecipeRankerService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideRecipeRankerServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideRecipeRankerServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static WhatsInYourFridgeService provideRecipeRankerService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeRankerService(authRetrofitFactory));
  }
}
