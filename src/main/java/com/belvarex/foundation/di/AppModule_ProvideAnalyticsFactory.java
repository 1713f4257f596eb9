/*
 * Supplies Analytics by passing the BaseApplication from applicationProvider to
 * AppModule.provideAnalytics; get and the static method end in the same module call.
 */
package com.belvarex.foundation.di;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AppModule module;

  private final Provider<BaseApplication> applicationProvider;

  public AppModule_ProvideAnalyticsFactory(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Analytics get() {
    // The application is resolved per call and this factory keeps no Analytics of its own.
    return provideAnalytics(module, applicationProvider.get());
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    return new AppModule_ProvideAnalyticsFactory(module, applicationProvider);
  }

  public static Analytics provideAnalytics(AppModule instance, BaseApplication application) {
    // Throws NullPointerException when provideAnalytics returns null, so a missing analytics
    // object fails here and not later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(application));
  }
}
