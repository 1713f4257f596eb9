/*
 * Supplies a MemberDPTService by passing an AuthRetrofitFactory to the module's
 * provideMemberDPTSService; unlike the other service factories here, it takes no Moshi.
 */
package com.belvarex.food.mealplanning.di;

import com.belvarex.food.mealplanning.weeklyplan.data.MemberDPTService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideMemberDPTSServiceFactory implements Factory<MemberDPTService> {
  private final MealPlanningModule module;

  /**
   * The AuthRetrofitFactory provider is the only dependency and is resolved on each get().
   */
  private final Provider<AuthRetrofitFactory> factoryProvider;

  public MealPlanningModule_ProvideMemberDPTSServiceFactory(MealPlanningModule module,
      Provider<AuthRetrofitFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MemberDPTService get() {
    return provideMemberDPTSService(module, factoryProvider.get());
  }

  public static MealPlanningModule_ProvideMemberDPTSServiceFactory create(
      MealPlanningModule module, Provider<AuthRetrofitFactory> factoryProvider) {
    return new MealPlanningModule_ProvideMemberDPTSServiceFactory(module, factoryProvider);
  }

  public static MemberDPTService provideMemberDPTSService(MealPlanningModule module,
      AuthRetrofitFactory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never holds a null service.
    return Preconditions.checkNotNullFromProvides(module.provideMemberDPTSService(factory));
  }
}
