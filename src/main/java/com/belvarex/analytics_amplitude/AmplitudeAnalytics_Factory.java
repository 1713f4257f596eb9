/*
 * Assembles AmplitudeAnalytics from five dependencies: the device-id provider, the params, a
 * CoroutineScope, the Amplitude client and the UserManager. The factory stores only providers, so
 * get() is where the dependency graph is actually walked, with each provider resolved once per
 * call in constructor order. create() and newInstance mirror the two constructors, so the
 * component can either wire providers or pass finished values.
 */
package com.belvarex.analytics_amplitude;

import com.amplitude.android.Amplitude;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmplitudeAnalytics_Factory implements Factory<AmplitudeAnalytics> {
  private final Provider<AmplitudeDeviceIdProvider> amplitudeDeviceIdProvider;

  private final Provider<AmplitudeAnalyticsParams> paramsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Amplitude> amplitudeProvider;

  private final Provider<UserManager> userManagerProvider;

  public AmplitudeAnalytics_Factory(
      Provider<AmplitudeDeviceIdProvider> amplitudeDeviceIdProvider,
      Provider<AmplitudeAnalyticsParams> paramsProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Amplitude> amplitudeProvider,
      Provider<UserManager> userManagerProvider) {
    this.amplitudeDeviceIdProvider = amplitudeDeviceIdProvider;
    this.paramsProvider = paramsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AmplitudeAnalytics get() {
    // Each argument is resolved fresh, but in DaggerAmplitudeAnalyticsComponent every provider
    // except userManagerProvider is wrapped in DoubleCheck. Only the UserManager is fetched anew
    // from AppComponent here.
    return newInstance(amplitudeDeviceIdProvider.get(), paramsProvider.get(), coroutineScopeProvider.get(), amplitudeProvider.get(), userManagerProvider.get());
  }

  public static AmplitudeAnalytics_Factory create(
      Provider<AmplitudeDeviceIdProvider> amplitudeDeviceIdProvider,
      Provider<AmplitudeAnalyticsParams> paramsProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Amplitude> amplitudeProvider,
      Provider<UserManager> userManagerProvider) {
    return new AmplitudeAnalytics_Factory(amplitudeDeviceIdProvider, paramsProvider, coroutineScopeProvider, amplitudeProvider, userManagerProvider);
  }

  public static AmplitudeAnalytics newInstance(AmplitudeDeviceIdProvider amplitudeDeviceIdProvider,
      AmplitudeAnalyticsParams params, CoroutineScope coroutineScope, Amplitude amplitude,
      UserManager userManager) {
    // A new object is created on every call, so any sharing has to come from the caller's scoping.
    return new AmplitudeAnalytics(amplitudeDeviceIdProvider, params, coroutineScope, amplitude, userManager);
  }
}
