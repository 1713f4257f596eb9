/*
 * Builds an OkHttpClient.Builder by passing the OkHttpClientFactory from its provider to
 * AppModule.provideOkHttpClientBuilder. It is the middle step of a chain in which
 * OkHttpClientFactory feeds this builder and AppModule_ProvideOkHttpClientFactory turns the
 * builder into a client.
 */
package com.belvarex.foundation.di;

import com.belvarex.networking.okhttp.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientBuilderFactory
    implements Factory<OkHttpClient.Builder> {
  private final AppModule module;

  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  public AppModule_ProvideOkHttpClientBuilderFactory(AppModule module,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    this.module = module;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The OkHttpClientFactory is fetched on each call, and whether each call gets a new builder
    // depends on what the module method returns.
    return provideOkHttpClientBuilder(module, okHttpClientFactoryProvider.get());
  }

  public static AppModule_ProvideOkHttpClientBuilderFactory create(AppModule module,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    return new AppModule_ProvideOkHttpClientBuilderFactory(module, okHttpClientFactoryProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(AppModule instance,
      OkHttpClientFactory okHttpClientFactory) {
    // A null builder is rejected with NullPointerException so the client step never receives one.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(okHttpClientFactory));
  }
}
