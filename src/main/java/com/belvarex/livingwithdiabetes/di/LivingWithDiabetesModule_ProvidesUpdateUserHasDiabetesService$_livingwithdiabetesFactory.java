/*
 * Supplies an UpdateUserHasDiabetesService to Dagger by passing the AuthRetrofitFactory from its
 * provider to the static provide method on LivingWithDiabetesModule. No module instance is held.
 * There is no static create method here, so the constructor is the only way to build this factory.
 */
package com.belvarex.livingwithdiabetes.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.livingwithdiabetes.UpdateUserHasDiabetesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LivingWithDiabetesModule_ProvidesUpdateUserHasDiabetesService$_livingwithdiabetesFactory implements Factory<UpdateUserHasDiabetesService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public LivingWithDiabetesModule_ProvidesUpdateUserHasDiabetesService$_livingwithdiabetesFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public UpdateUserHasDiabetesService get() {
    // The provider is read on each call, and nothing is cached.
    return providesUpdateUserHasDiabetesService$_livingwithdiabetes(authRetrofitFactoryProvider.get());
  }

  public static UpdateUserHasDiabetesService providesUpdateUserHasDiabetesService$_livingwithdiabetes(
      AuthRetrofitFactory authRetrofitFactory) {
    // The provide method is called on the module class itself, with no instance, and a null result
    // makes it throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(LivingWithDiabetesModule.providesUpdateUserHasDiabetesService$_livingwithdiabetes(authRetrofitFactory));
  }
}
