/*
 * Builds the Amplitude client from an Application and an AmplitudeKey. get() pulls one value from
 * each provider at call time and passes both to AmplitudeAnalyticsModule.provideAmplitude, and a
 * null result is rejected. The providers are stored, not resolved, so nothing is created until
 * get() runs.
 */
package com.belvarex.analytics_amplitude;

import android.app.Application;

import com.amplitude.android.Amplitude;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmplitudeAnalyticsModule_ProvideAmplitudeFactory implements Factory<Amplitude> {
  private final Provider<Application> applicationProvider;

  private final Provider<AmplitudeKey> amplitudeKeyProvider;

  public AmplitudeAnalyticsModule_ProvideAmplitudeFactory(
      Provider<Application> applicationProvider, Provider<AmplitudeKey> amplitudeKeyProvider) {
    this.applicationProvider = applicationProvider;
    this.amplitudeKeyProvider = amplitudeKeyProvider;
  }

  @Override
  public Amplitude get() {
    // Each call resolves both providers again, so whether the same Amplitude comes back depends on
    // those providers and on any caching wrapper placed around this factory.
    return provideAmplitude(applicationProvider.get(), amplitudeKeyProvider.get());
  }

  public static AmplitudeAnalyticsModule_ProvideAmplitudeFactory create(
      Provider<Application> applicationProvider, Provider<AmplitudeKey> amplitudeKeyProvider) {
    return new AmplitudeAnalyticsModule_ProvideAmplitudeFactory(applicationProvider, amplitudeKeyProvider);
  }

  public static Amplitude provideAmplitude(Application application, AmplitudeKey amplitudeKey) {
    return Preconditions.checkNotNullFromProvides(AmplitudeAnalyticsModule.provideAmplitude(application, amplitudeKey));
  }
}
