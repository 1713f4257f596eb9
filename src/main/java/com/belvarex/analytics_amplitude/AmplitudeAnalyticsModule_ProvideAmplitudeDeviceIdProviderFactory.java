/*
 * Supplies an AmplitudeDeviceIdProvider by calling the static
 * AmplitudeAnalyticsModule.provideAmplitudeDeviceIdProvider with no inputs and rejecting a null
 * result. It needs no inputs and keeps no state, so create() can hand out one shared instance.
 */
package com.belvarex.analytics_amplitude;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmplitudeAnalyticsModule_ProvideAmplitudeDeviceIdProviderFactory implements Factory<AmplitudeDeviceIdProvider> {
  @Override
  public AmplitudeDeviceIdProvider get() {
    return provideAmplitudeDeviceIdProvider();
  }

  public static AmplitudeAnalyticsModule_ProvideAmplitudeDeviceIdProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AmplitudeDeviceIdProvider provideAmplitudeDeviceIdProvider() {
    return Preconditions.checkNotNullFromProvides(AmplitudeAnalyticsModule.provideAmplitudeDeviceIdProvider());
  }

  // Holder idiom: INSTANCE is built on the first call to create(), and class initialization makes
  // that one-time setup thread-safe without locking.
  private static final class InstanceHolder {
    private static final AmplitudeAnalyticsModule_ProvideAmplitudeDeviceIdProviderFactory INSTANCE = new AmplitudeAnalyticsModule_ProvideAmplitudeDeviceIdProviderFactory();
  }
}
