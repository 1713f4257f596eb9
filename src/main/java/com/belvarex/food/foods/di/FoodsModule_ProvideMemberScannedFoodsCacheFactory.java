/*
 * Exposes FoodsModule's member-scanned-foods cache as a Factory. The constructor, or create, keeps
 * the module, get forwards to the static method, and that method obtains the cache from the module
 * and throws a NullPointerException on null.
 */
package com.belvarex.food.foods.di;

import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.foods.model.Food;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodsModule_ProvideMemberScannedFoodsCacheFactory implements Factory<Cache<ListResponse<Food>>> {
  private final FoodsModule module;

  public FoodsModule_ProvideMemberScannedFoodsCacheFactory(FoodsModule module) {
    this.module = module;
  }

  /**
   * Nothing is held between calls, so every call to get asks the module again. Whether repeated
   * calls share one cache depends on FoodsModule.
   */
  @Override
  public Cache<ListResponse<Food>> get() {
    return provideMemberScannedFoodsCache(module);
  }

  public static FoodsModule_ProvideMemberScannedFoodsCacheFactory create(FoodsModule module) {
    return new FoodsModule_ProvideMemberScannedFoodsCacheFactory(module);
  }

  public static Cache<ListResponse<Food>> provideMemberScannedFoodsCache(FoodsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMemberScannedFoodsCache());
  }
}
