/*
 * Builds an AddToPlanService on demand: get() pulls an AuthRetrofitFactory and a Moshi from their
 * providers and hands both to the module's provideAddToPlanService. The static create and
 * provideAddToPlanService methods let callers build the factory or call the module without holding
 * an instance. A null result from the module is turned into an exception instead of being
 * returned.
 */
package com.belvarex.food.mealplanning.addtoyourplan.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddToYourPlanModule_ProvideAddToPlanServiceFactory implements Factory<AddToPlanService> {
  private final AddToYourPlanModule module;

  private final Provider<AuthRetrofitFactory> factoryProvider;

  private final Provider<Moshi> moshiProvider;

  public AddToYourPlanModule_ProvideAddToPlanServiceFactory(AddToYourPlanModule module,
      Provider<AuthRetrofitFactory> factoryProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AddToPlanService get() {
    // The providers are asked on every call, so each get() reaches the module method again with
    // whatever the providers return at that moment.
    return provideAddToPlanService(module, factoryProvider.get(), moshiProvider.get());
  }

  public static AddToYourPlanModule_ProvideAddToPlanServiceFactory create(
      AddToYourPlanModule module, Provider<AuthRetrofitFactory> factoryProvider,
      Provider<Moshi> moshiProvider) {
    return new AddToYourPlanModule_ProvideAddToPlanServiceFactory(module, factoryProvider,
        moshiProvider);
  }

  public static AddToPlanService provideAddToPlanService(AddToYourPlanModule module,
      AuthRetrofitFactory factory, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(module.provideAddToPlanService(factory, moshi));
  }
}
