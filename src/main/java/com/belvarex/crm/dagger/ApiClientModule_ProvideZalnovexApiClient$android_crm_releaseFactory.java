/*
 * Builds an IZalnovexApiClient by resolving the Application and passing it to the module's provide
 * method. The call goes through the static proxy, which rejects a null result. create only wires a
 * module and a provider into a new factory and resolves nothing.
 */
package com.belvarex.crm.dagger;

import android.app.Application;

import com.belvarex.crm.chat.providers.zalnovex.IZalnovexApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for IZalnovexApiClient; the Application is fetched from its provider on every get
 * call, and the module decides whether instances are shared.
 */
public final class ApiClientModule_ProvideZalnovexApiClient$android_crm_releaseFactory
    implements Factory<IZalnovexApiClient> {
  private final ApiClientModule module;

  private final Provider<Application> applicationProvider;

  public ApiClientModule_ProvideZalnovexApiClient$android_crm_releaseFactory(
      ApiClientModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IZalnovexApiClient get() {
    // The provider is resolved here, not in the constructor, so the Application is only fetched
    // when a client is requested.
    return proxyProvideZalnovexApiClient$android_crm_release(module, applicationProvider.get());
  }

  public static ApiClientModule_ProvideZalnovexApiClient$android_crm_releaseFactory create(
      ApiClientModule module, Provider<Application> applicationProvider) {
    return new ApiClientModule_ProvideZalnovexApiClient$android_crm_releaseFactory(
        module, applicationProvider);
  }

  /** Proxies {@link ApiClientModule#provideZalnovexApiClient$android_crm_release(Application)}. */
  public static IZalnovexApiClient proxyProvideZalnovexApiClient$android_crm_release(
      ApiClientModule instance, Application context) {
    // Throws a NullPointerException with this message if the module method returns null, so a null
    // never reaches the injection site.
    return Preconditions.checkNotNull(
        instance.provideZalnovexApiClient$android_crm_release(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
