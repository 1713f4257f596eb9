/*
 * Produces the AmplitudeKey by resolving an Env.Provider on each get() and passing it to
 * AmplitudeAnalyticsModule.provideAmplitudeKey. A null key from the module raises a
 * NullPointerException instead of being returned.
 */
package com.belvarex.analytics_amplitude;

import com.belvarex.networking.Env;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmplitudeAnalyticsModule_ProvideAmplitudeKeyFactory implements Factory<AmplitudeKey> {
  private final Provider<Env.Provider> envProvider;

  public AmplitudeAnalyticsModule_ProvideAmplitudeKeyFactory(Provider<Env.Provider> envProvider) {
    this.envProvider = envProvider;
  }

  @Override
  public AmplitudeKey get() {
    return provideAmplitudeKey(envProvider.get());
  }

  public static AmplitudeAnalyticsModule_ProvideAmplitudeKeyFactory create(
      Provider<Env.Provider> envProvider) {
    return new AmplitudeAnalyticsModule_ProvideAmplitudeKeyFactory(envProvider);
  }

  // Static entry point that skips the provider, so a caller can pass an Env.Provider directly and
  // still get the same null check.
  public static AmplitudeKey provideAmplitudeKey(Env.Provider envProvider) {
    return Preconditions.checkNotNullFromProvides(AmplitudeAnalyticsModule.provideAmplitudeKey(envProvider));
  }
}
