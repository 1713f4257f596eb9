/*
 * Provides a Cache of FoodLogDetail by calling RecentFoodsModule.provideFoodLogDetailCache, which
 * takes no arguments. Any sharing of one cache across injection sites has to come from the module
 * method or from outside this class, since get() calls the module each time.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.data.models.FoodLogDetail;
import com.belvarex.food.common.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentFoodsModule_ProvideFoodLogDetailCacheFactory implements Factory<Cache<FoodLogDetail>> {
  private final RecentFoodsModule module;

  public RecentFoodsModule_ProvideFoodLogDetailCacheFactory(RecentFoodsModule module) {
    this.module = module;
  }

  @Override
  public Cache<FoodLogDetail> get() {
    // No dependencies are resolved here. The module method alone determines which cache object is
    // returned.
    return provideFoodLogDetailCache(module);
  }

  public static RecentFoodsModule_ProvideFoodLogDetailCacheFactory create(RecentFoodsModule module) {
    return new RecentFoodsModule_ProvideFoodLogDetailCacheFactory(module);
  }

  public static Cache<FoodLogDetail> provideFoodLogDetailCache(RecentFoodsModule instance) {
    // A null cache from the module causes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodLogDetailCache());
  }
}
