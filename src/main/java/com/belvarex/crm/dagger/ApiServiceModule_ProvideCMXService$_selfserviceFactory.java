/*
 * Supplies CMXService instances from ApiServiceModule, using an AuthRetrofitFactory taken from a
 * Provider. The constructor or create() stores the module and provider. Each get() resolves the
 * factory from the provider and passes it to the static helper, which calls the module method.
 * This class keeps no result between calls, so repeated get() calls repeat the module call.
 */
package com.belvarex.crm.dagger;

import com.belvarex.crm.common.api.CMXService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideCMXService$_selfserviceFactory implements Factory<CMXService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideCMXService$_selfserviceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public CMXService get() {
    // Resolving the AuthRetrofitFactory lazily here means the provider is not touched until the
    // first request for the service.
    return provideCMXService$_selfservice(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideCMXService$_selfserviceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideCMXService$_selfserviceFactory(module, authRetrofitFactoryProvider);
  }

  public static CMXService provideCMXService$_selfservice(ApiServiceModule instance,
      AuthRetrofitFactory retrofitFactory) {
    // A null return from the module method becomes a NullPointerException here instead of a null
    // service.
    return Preconditions.checkNotNullFromProvides(instance.provideCMXService$_selfservice(retrofitFactory));
  }
}
