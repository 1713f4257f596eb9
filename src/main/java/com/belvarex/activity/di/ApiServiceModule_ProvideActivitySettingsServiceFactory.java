/*
 * Supplies ActivitySettingsService instances. get fetches an AuthRetrofitFactory from its provider
 * and lets the ApiServiceModule build the service from it. The static provide method rejects a
 * null result, and no instance is kept between calls, so each get runs the module method again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.settings.data.network.ActivitySettingsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideActivitySettingsServiceFactory implements Factory<ActivitySettingsService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideActivitySettingsServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public ActivitySettingsService get() {
    // The provider is asked again on every call, so the factory holds no AuthRetrofitFactory of
    // its own.
    return provideActivitySettingsService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideActivitySettingsServiceFactory create(
      ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideActivitySettingsServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static ActivitySettingsService provideActivitySettingsService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideActivitySettingsService(authRetrofitFactory));
  }
}
