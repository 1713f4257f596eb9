/*
 * Builds a ChassisService by resolving Gson and an AuthRetrofitFactory from their providers and
 * passing both to the module's provide method. The constructor and create only store references,
 * so no dependency is resolved until get runs. The static proxy can also be called directly with
 * ready instances, and it rejects a null result.
 */
package com.belvarex.crm.dagger;

import com.google.gson.Gson;
import com.belvarex.crm.common.api.ChassisService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no built instance itself, so each get call goes back to the module.
 */
public final class ApiServiceModule_ProvideChassisService$android_crm_releaseFactory
    implements Factory<ChassisService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideChassisService$android_crm_releaseFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public ChassisService get() {
    // Java evaluates arguments left to right, so Gson is resolved before the AuthRetrofitFactory.
    return proxyProvideChassisService$android_crm_release(
        module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideChassisService$android_crm_releaseFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideChassisService$android_crm_releaseFactory(
        module, gsonProvider, authRetrofitFactoryProvider);
  }

  /** Proxies {@link ApiServiceModule#provideChassisService$android_crm_release(Gson, AuthRetrofitFactory)}. */
  public static ChassisService proxyProvideChassisService$android_crm_release(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideChassisService$android_crm_release(gson, authRetrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
