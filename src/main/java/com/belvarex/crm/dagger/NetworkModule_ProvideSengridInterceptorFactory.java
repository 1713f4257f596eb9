/*
 * Builds an OkHttp Interceptor by resolving a BaseApplication and passing it to the module's
 * provide method. The static proxy rejects a null result, and create only stores the module and
 * provider.
 */
package com.belvarex.crm.dagger;

import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideSengridInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  /**
   * Typed to BaseApplication rather than Application, so the graph must supply a binding for that
   * exact type.
   */
  private final Provider<BaseApplication> applicationProvider;

  public NetworkModule_ProvideSengridInterceptorFactory(
      NetworkModule module, Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Interceptor get() {
    // The application is resolved on each call, and the proxy performs the null check.
    return proxyProvideSengridInterceptor(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideSengridInterceptorFactory create(
      NetworkModule module, Provider<BaseApplication> applicationProvider) {
    return new NetworkModule_ProvideSengridInterceptorFactory(module, applicationProvider);
  }

  /** Proxies {@link NetworkModule#provideSengridInterceptor(BaseApplication)}. */
  public static Interceptor proxyProvideSengridInterceptor(
      NetworkModule instance, BaseApplication application) {
    return Preconditions.checkNotNull(
        instance.provideSengridInterceptor(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
