/*
 * Supplies a GroceryListService by passing a resolved AuthRetrofitFactory to
 * provideGroceryListService on the stored ApiServiceModule. Construction only stores the inputs.
 * Each get() resolves the provider and calls the module method once, with nothing cached in the
 * factory.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.grocerylist.data.GroceryListService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideGroceryListServiceFactory implements Factory<GroceryListService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideGroceryListServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public GroceryListService get() {
    // The service built here is of the type that the grocery list repository factory takes as its
    // only dependency.
    return provideGroceryListService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideGroceryListServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideGroceryListServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static GroceryListService provideGroceryListService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // Rejects a null return from the module with a NullPointerException, so consumers only ever
    // receive a non-null service.
    return Preconditions.checkNotNullFromProvides(instance.provideGroceryListService(authRetrofitFactory));
  }
}
