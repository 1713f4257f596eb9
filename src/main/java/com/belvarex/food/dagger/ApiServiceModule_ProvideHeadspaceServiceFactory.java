/*
 * Produces a HeadspaceService by calling ApiServiceModule.provideHeadspaceService with a Gson and
 * an AuthRetrofitFactory. The constructor only records its inputs; get resolves Gson and then the
 * retrofit factory from their providers and forwards everything to the static proxy, which throws
 * if the module gives back null.
 */
package com.belvarex.food.dagger;

import com.google.gson.Gson;
import com.belvarex.food.headspace.service.HeadspaceService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideHeadspaceServiceFactory
    implements Factory<HeadspaceService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the AuthRetrofitFactory for the module call; fetched on every get.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideHeadspaceServiceFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public HeadspaceService get() {
    return proxyProvideHeadspaceService(
        module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideHeadspaceServiceFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideHeadspaceServiceFactory(
        module, gsonProvider, authRetrofitFactoryProvider);
  }

  /**
   * Works without a factory instance; a null module result becomes a NullPointerException with the
   * message below, so callers can rely on a non-null service.
   */
  public static HeadspaceService proxyProvideHeadspaceService(
      ApiServiceModule instance, Gson gson, AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideHeadspaceService(gson, retrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
