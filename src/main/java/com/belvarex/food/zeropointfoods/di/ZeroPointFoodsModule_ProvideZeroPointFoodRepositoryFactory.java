/*
 * Creates the ZeroPointFoodRepository from a ZeroPointFoodService, a UserManager and a Moshi
 * instance through ZeroPointFoodsModule. The instance form holds three providers and resolves all
 * of them on each get, in the order service, user manager, Moshi. The static method serves callers
 * that already have the values.
 */
package com.belvarex.food.zeropointfoods.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodRepository;
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodService;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZeroPointFoodsModule_ProvideZeroPointFoodRepositoryFactory implements Factory<ZeroPointFoodRepository> {
  private final Provider<ZeroPointFoodService> zeroPointFoodServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public ZeroPointFoodsModule_ProvideZeroPointFoodRepositoryFactory(
      Provider<ZeroPointFoodService> zeroPointFoodServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<Moshi> moshiProvider) {
    this.zeroPointFoodServiceProvider = zeroPointFoodServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * No caching here: each get asks every provider again and calls the module again, unless the
   * caller caches, as DaggerZeroPointFoodsComponent does by wrapping this factory in DoubleCheck.
   */
  @Override
  public ZeroPointFoodRepository get() {
    return provideZeroPointFoodRepository(zeroPointFoodServiceProvider.get(), userManagerProvider.get(), moshiProvider.get());
  }

  public static ZeroPointFoodsModule_ProvideZeroPointFoodRepositoryFactory create(
      Provider<ZeroPointFoodService> zeroPointFoodServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<Moshi> moshiProvider) {
    return new ZeroPointFoodsModule_ProvideZeroPointFoodRepositoryFactory(zeroPointFoodServiceProvider, userManagerProvider, moshiProvider);
  }

  public static ZeroPointFoodRepository provideZeroPointFoodRepository(
      ZeroPointFoodService zeroPointFoodService, UserManager userManager, Moshi moshi) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ZeroPointFoodsModule.provideZeroPointFoodRepository(zeroPointFoodService, userManager, moshi));
  }
}
