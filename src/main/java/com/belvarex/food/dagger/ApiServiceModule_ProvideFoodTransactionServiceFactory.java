/*
 * Supplies a FoodTransactionService to Dagger by taking an AuthRetrofitFactory from its provider
 * on each get call and passing it to the module's provideFoodTransactionService. If the module
 * returns null, Preconditions.checkNotNull throws a NullPointerException with the message shown.
 * The static create method builds the factory from the module and provider.
 */
package com.belvarex.food.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.food.tracking.service.FoodTransactionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoodTransactionServiceFactory implements Factory<FoodTransactionService> {
  private final ApiServiceModule module;
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;
  
  public ApiServiceModule_ProvideFoodTransactionServiceFactory(ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {  
    // These null checks are Java asserts, so they only take effect when assertions are enabled.
    assert module != null;
    this.module = module;
    assert authRetrofitFactoryProvider != null;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoodTransactionService get() {  
    return Preconditions.checkNotNull(
        module.provideFoodTransactionService(authRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FoodTransactionService> create(ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {  
    return new ApiServiceModule_ProvideFoodTransactionServiceFactory(module, authRetrofitFactoryProvider);
  }
}
