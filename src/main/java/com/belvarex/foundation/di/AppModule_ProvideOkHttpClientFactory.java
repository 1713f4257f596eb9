/*
 * Turns the OkHttpClient.Builder from okHttpClientBuilderProvider into an OkHttpClient through
 * AppModule.provideOkHttpClient. It is the last step after the builder factory, so it depends only
 * on the builder and not on OkHttpClientFactory directly.
 */
package com.belvarex.foundation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is obtained on each get, so the module method decides whether a new client is
    // built on every call.
    return provideOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, okHttpClientBuilderProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    // NullPointerException is thrown if the module yields no client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(okHttpClientBuilder));
  }
}
