/*
 * Supplies an AbstractAnalytics object to Dagger by passing the BaseApplication from its provider
 * to AppModule.provideAbstractAnalytics. Each get() call asks the provider for the application
 * again and calls the module again, so this class itself caches nothing.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAbstractAnalyticsFactory
    implements Factory<AbstractAnalytics> {
  private final AppModule module;

  private final Provider<BaseApplication> applicationProvider;

  public AppModule_ProvideAbstractAnalyticsFactory(
      AppModule module, Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AbstractAnalytics get() {
    return proxyProvideAbstractAnalytics(module, applicationProvider.get());
  }

  public static AppModule_ProvideAbstractAnalyticsFactory create(
      AppModule module, Provider<BaseApplication> applicationProvider) {
    return new AppModule_ProvideAbstractAnalyticsFactory(module, applicationProvider);
  }

  public static AbstractAnalytics proxyProvideAbstractAnalytics(
      AppModule instance, BaseApplication application) {
    // If the module returns null, this throws a NullPointerException with this message rather than
    // returning null.
    return Preconditions.checkNotNull(
        instance.provideAbstractAnalytics(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
