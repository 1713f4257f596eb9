/*
 * Supplies a Cache of ListResponse of TrackedItem by calling RecentFoodsModule.provideRecentFoods,
 * which takes no arguments. Each get() invokes the module again, so whether callers share one
 * cache depends on the module method, not on this class.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.model.TrackedItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentFoodsModule_ProvideRecentFoodsFactory implements Factory<Cache<ListResponse<TrackedItem>>> {
  private final RecentFoodsModule module;

  public RecentFoodsModule_ProvideRecentFoodsFactory(RecentFoodsModule module) {
    this.module = module;
  }

  @Override
  public Cache<ListResponse<TrackedItem>> get() {
    // Delegates straight to the static helper, with no providers to resolve and nothing stored
    // between calls.
    return provideRecentFoods(module);
  }

  public static RecentFoodsModule_ProvideRecentFoodsFactory create(RecentFoodsModule module) {
    return new RecentFoodsModule_ProvideRecentFoodsFactory(module);
  }

  public static Cache<ListResponse<TrackedItem>> provideRecentFoods(RecentFoodsModule instance) {
    // checkNotNullFromProvides throws NullPointerException if provideRecentFoods returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRecentFoods());
  }
}
