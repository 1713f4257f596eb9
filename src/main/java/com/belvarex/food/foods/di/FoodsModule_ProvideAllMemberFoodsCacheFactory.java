/*
 * Exposes FoodsModule's all-member-foods cache as a Factory. The create method or the constructor
 * only stores the module, get calls the static method, and that method asks the module for the
 * cache and rejects a null result.
 */
package com.belvarex.food.foods.di;

import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.foods.model.Food;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodsModule_ProvideAllMemberFoodsCacheFactory implements Factory<Cache<ListResponse<Food>>> {
  private final FoodsModule module;

  public FoodsModule_ProvideAllMemberFoodsCacheFactory(FoodsModule module) {
    this.module = module;
  }

  /**
   * The factory stores no result, so each call to get reaches the module again. Whether the same
   * cache instance comes back is decided by FoodsModule.
   */
  @Override
  public Cache<ListResponse<Food>> get() {
    return provideAllMemberFoodsCache(module);
  }

  public static FoodsModule_ProvideAllMemberFoodsCacheFactory create(FoodsModule module) {
    return new FoodsModule_ProvideAllMemberFoodsCacheFactory(module);
  }

  public static Cache<ListResponse<Food>> provideAllMemberFoodsCache(FoodsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAllMemberFoodsCache());
  }
}
