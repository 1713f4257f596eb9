/*
 * Supplies the OkHttpClientFactory from AppModule.provideOkHttpClientFactory with no other input.
 * That factory is the type the OkHttpClient.Builder binding takes, so it starts the HTTP client
 * chain.
 */
package com.belvarex.foundation.di;

import com.belvarex.networking.okhttp.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOkHttpClientFactoryFactory
    implements Factory<OkHttpClientFactory> {
  private final AppModule module;

  public AppModule_ProvideOkHttpClientFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClientFactory get() {
    return provideOkHttpClientFactory(module);
  }

  public static AppModule_ProvideOkHttpClientFactoryFactory create(AppModule module) {
    return new AppModule_ProvideOkHttpClientFactoryFactory(module);
  }

  public static OkHttpClientFactory provideOkHttpClientFactory(AppModule instance) {
    // A null OkHttpClientFactory is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientFactory());
  }
}
