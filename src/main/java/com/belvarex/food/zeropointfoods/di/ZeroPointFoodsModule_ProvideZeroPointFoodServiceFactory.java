/*
 * Produces a ZeroPointFoodService from an AuthRetrofitFactory through ZeroPointFoodsModule, either
 * from a stored provider via get or directly through the static method.
 */
package com.belvarex.food.zeropointfoods.di;

import com.belvarex.food.zeropointfoods.data.ZeroPointFoodService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZeroPointFoodsModule_ProvideZeroPointFoodServiceFactory implements Factory<ZeroPointFoodService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ZeroPointFoodsModule_ProvideZeroPointFoodServiceFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  /**
   * Resolves the AuthRetrofitFactory provider afresh and calls the module on every get. The zero
   * point foods component wraps this factory in DoubleCheck to keep a single service.
   */
  @Override
  public ZeroPointFoodService get() {
    return provideZeroPointFoodService(authRetrofitFactoryProvider.get());
  }

  public static ZeroPointFoodsModule_ProvideZeroPointFoodServiceFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ZeroPointFoodsModule_ProvideZeroPointFoodServiceFactory(authRetrofitFactoryProvider);
  }

  public static ZeroPointFoodService provideZeroPointFoodService(
      AuthRetrofitFactory authRetrofitFactory) {
    // A null service from the module is reported as NullPointerException.
    return Preconditions.checkNotNullFromProvides(ZeroPointFoodsModule.provideZeroPointFoodService(authRetrofitFactory));
  }
}
