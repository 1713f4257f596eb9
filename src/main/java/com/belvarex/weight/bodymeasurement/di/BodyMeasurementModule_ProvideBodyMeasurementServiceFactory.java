/*
 * Supplies a BodyMeasurementService to Dagger by taking an AuthRetrofitFactory from its provider
 * and passing it to the module's static provide method. The static helper wraps the result in a
 * not-null check, so a null from the module fails when the service is provided rather than later
 * at a use site.
 */
package com.belvarex.weight.bodymeasurement.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BodyMeasurementModule_ProvideBodyMeasurementServiceFactory implements Factory<BodyMeasurementService> {
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public BodyMeasurementModule_ProvideBodyMeasurementServiceFactory(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public BodyMeasurementService get() {
    // Nothing is cached here, so every get() asks the provider again and re-runs the module
    // method.
    return provideBodyMeasurementService(retrofitFactoryProvider.get());
  }

  public static BodyMeasurementModule_ProvideBodyMeasurementServiceFactory create(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    return new BodyMeasurementModule_ProvideBodyMeasurementServiceFactory(retrofitFactoryProvider);
  }

  public static BodyMeasurementService provideBodyMeasurementService(
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(BodyMeasurementModule.provideBodyMeasurementService(retrofitFactory));
  }
}
