/*
 * Supplies WWWService instances from ApiServiceModule. It differs from the CMX and Foundation
 * service factories in using a plain RetrofitFactory rather than an AuthRetrofitFactory. The
 * module and provider are fixed at construction. Each get() resolves the RetrofitFactory and
 * passes it to the static helper, which invokes the module method; results are not cached here.
 */
package com.belvarex.crm.dagger;

import com.belvarex.crm.common.api.WWWService;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideWWWService$_selfserviceFactory implements Factory<WWWService> {
  private final ApiServiceModule module;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public ApiServiceModule_ProvideWWWService$_selfserviceFactory(ApiServiceModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public WWWService get() {
    // The RetrofitFactory is resolved per call, so the module method always receives whatever the
    // provider currently supplies.
    return provideWWWService$_selfservice(module, retrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideWWWService$_selfserviceFactory create(ApiServiceModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new ApiServiceModule_ProvideWWWService$_selfserviceFactory(module, retrofitFactoryProvider);
  }

  public static WWWService provideWWWService$_selfservice(ApiServiceModule instance,
      RetrofitFactory retrofitFactory) {
    // Turns a null result from the module method into a NullPointerException before it reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideWWWService$_selfservice(retrofitFactory));
  }
}
