/*
 * Builds a RetrofitFactory for Dagger from two inputs, the Application and an
 * OkHttpClient.Builder. Each comes from its own provider and is passed to
 * AppModule.provideRetrofitFactory. The static create method and the constructor only store the
 * module and the providers, and no work happens until get().
 */
package com.belvarex.foundation.di;

import android.app.Application;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideRetrofitFactoryFactory
    implements Factory<RetrofitFactory> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public AppModule_ProvideRetrofitFactoryFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public RetrofitFactory get() {
    // Both providers are read on every call, so each result is built from whatever application and
    // builder they return at that moment.
    return proxyProvideRetrofitFactory(
        module, applicationProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static AppModule_ProvideRetrofitFactoryFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new AppModule_ProvideRetrofitFactoryFactory(
        module, applicationProvider, okHttpClientBuilderProvider);
  }

  public static RetrofitFactory proxyProvideRetrofitFactory(
      AppModule instance, Application application, OkHttpClient.Builder okHttpClientBuilder) {
    // A null RetrofitFactory from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRetrofitFactory(application, okHttpClientBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
