/*
 * Supplies a CoroutineScope tied to the Application. get() resolves the Application provider and
 * hands it to AmplitudeAnalyticsModule.provideScope, and fails with a NullPointerException if the
 * module returns null.
 */
package com.belvarex.analytics_amplitude;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmplitudeAnalyticsModule_ProvideScopeFactory implements Factory<CoroutineScope> {
  private final Provider<Application> applicationProvider;

  public AmplitudeAnalyticsModule_ProvideScopeFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CoroutineScope get() {
    // No caching happens here, so every get() asks the module for a new scope.
    // DaggerAmplitudeAnalyticsComponent wraps this factory in DoubleCheck so that one scope is
    // kept.
    return provideScope(applicationProvider.get());
  }

  public static AmplitudeAnalyticsModule_ProvideScopeFactory create(
      Provider<Application> applicationProvider) {
    return new AmplitudeAnalyticsModule_ProvideScopeFactory(applicationProvider);
  }

  public static CoroutineScope provideScope(Application application) {
    return Preconditions.checkNotNullFromProvides(AmplitudeAnalyticsModule.provideScope(application));
  }
}
