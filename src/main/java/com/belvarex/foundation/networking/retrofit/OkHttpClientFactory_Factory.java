/*
 * Injection factory that builds a new OkHttpClientFactory on each get, pulling an Env.Provider
 * from the held provider at that moment rather than at construction.
 */
package com.belvarex.foundation.networking.retrofit;

import com.belvarex.foundation.networking.util.Env;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpClientFactory_Factory implements Factory<OkHttpClientFactory> {
  private final Provider<Env.Provider> envProvider;

  public OkHttpClientFactory_Factory(Provider<Env.Provider> envProvider) {
    this.envProvider = envProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    // A new client factory per call, with nothing cached here.
    return new OkHttpClientFactory(envProvider.get());
  }

  public static OkHttpClientFactory_Factory create(Provider<Env.Provider> envProvider) {
    return new OkHttpClientFactory_Factory(envProvider);
  }
}
