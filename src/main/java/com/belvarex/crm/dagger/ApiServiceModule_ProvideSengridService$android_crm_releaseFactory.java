/*
 * Builds a SengridService from four dependencies: Gson, a RetrofitFactory, an Interceptor and an
 * OkHttpClientFactory. get resolves all four providers and forwards them in that order to the
 * module's provide method through the static proxy, which turns a null result into an exception.
 * Neither the constructor nor create resolves anything; both only keep the module and provider
 * references.
 */
package com.belvarex.crm.dagger;

import com.google.gson.Gson;
import com.belvarex.crm.common.api.SengridService;
import com.belvarex.foundation.networking.retrofit.OkHttpClientFactory;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Dagger factory for SengridService. Unlike the chassis and Zalnovex services it takes a plain
 * RetrofitFactory, an Interceptor and an OkHttpClientFactory, with no AuthRetrofitFactory.
 */
public final class ApiServiceModule_ProvideSengridService$android_crm_releaseFactory
    implements Factory<SengridService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  /**
   * Supplies the Interceptor passed as the third argument to the module method.
   */
  private final Provider<Interceptor> sengridInterceptorProvider;

  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  public ApiServiceModule_ProvideSengridService$android_crm_releaseFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<RetrofitFactory> retrofitFactoryProvider,
      Provider<Interceptor> sengridInterceptorProvider,
      Provider<OkHttpClientFactory> httpClientFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.sengridInterceptorProvider = sengridInterceptorProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public SengridService get() {
    // The providers are resolved left to right with one get per dependency on each call. If an
    // earlier provider throws, the later ones are not called.
    return proxyProvideSengridService$android_crm_release(
        module,
        gsonProvider.get(),
        retrofitFactoryProvider.get(),
        sengridInterceptorProvider.get(),
        httpClientFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the given references without calling any provider.
   */
  public static ApiServiceModule_ProvideSengridService$android_crm_releaseFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<RetrofitFactory> retrofitFactoryProvider,
      Provider<Interceptor> sengridInterceptorProvider,
      Provider<OkHttpClientFactory> httpClientFactoryProvider) {
    return new ApiServiceModule_ProvideSengridService$android_crm_releaseFactory(
        module,
        gsonProvider,
        retrofitFactoryProvider,
        sengridInterceptorProvider,
        httpClientFactoryProvider);
  }

  /**
   * Proxies {@link ApiServiceModule#provideSengridService$android_crm_release(
   * Gson,
   * RetrofitFactory, Interceptor, OkHttpClientFactory)}.
   */
  public static SengridService proxyProvideSengridService$android_crm_release(
      ApiServiceModule instance,
      Gson gson,
      RetrofitFactory retrofitFactory,
      Interceptor sengridInterceptor,
      OkHttpClientFactory httpClientFactory) {
    // Parameters pass straight through in the same order. A null return raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSengridService$android_crm_release(
            gson, retrofitFactory, sengridInterceptor, httpClientFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
