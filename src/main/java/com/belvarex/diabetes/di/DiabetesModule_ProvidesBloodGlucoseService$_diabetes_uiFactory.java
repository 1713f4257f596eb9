/*
 * Creates the BloodGlucoseService from an AuthRetrofitFactory. get() fetches the factory from its
 * Provider on each call, while the component calls the static method with a factory it has already
 * null-checked.
 */
package com.belvarex.diabetes.di;

import com.belvarex.diabetes.data.network.BloodGlucoseService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiabetesModule_ProvidesBloodGlucoseService$_diabetes_uiFactory implements Factory<BloodGlucoseService> {
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public DiabetesModule_ProvidesBloodGlucoseService$_diabetes_uiFactory(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public BloodGlucoseService get() {
    return providesBloodGlucoseService$_diabetes_ui(retrofitFactoryProvider.get());
  }

  public static BloodGlucoseService providesBloodGlucoseService$_diabetes_ui(
      AuthRetrofitFactory retrofitFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(DiabetesModule.providesBloodGlucoseService$_diabetes_ui(retrofitFactory));
  }
}
