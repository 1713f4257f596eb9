/*
 * Supplies FoundationService instances from ApiServiceModule, using an AuthRetrofitFactory
 * obtained from a Provider. The module and provider are bound once through create() or the
 * constructor. Each get() call resolves the factory and hands it to the static helper, which
 * invokes the module method and checks the result. This class caches nothing, so every get()
 * produces a fresh module call.
 */
package com.belvarex.crm.dagger;

import com.belvarex.crm.common.api.FoundationService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideFoundationService$_selfserviceFactory implements Factory<FoundationService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideFoundationService$_selfserviceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FoundationService get() {
    // The AuthRetrofitFactory is taken from the provider on each call, not stored, so the provider
    // decides whether the same factory is reused.
    return provideFoundationService$_selfservice(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideFoundationService$_selfserviceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideFoundationService$_selfserviceFactory(module, authRetrofitFactoryProvider);
  }

  public static FoundationService provideFoundationService$_selfservice(ApiServiceModule instance,
      AuthRetrofitFactory retrofitFactory) {
    // Rejects a null result from the module method with a NullPointerException, so get() never
    // yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFoundationService$_selfservice(retrofitFactory));
  }
}
