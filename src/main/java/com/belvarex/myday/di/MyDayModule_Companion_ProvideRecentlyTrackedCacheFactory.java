/*
 * Supplies the RecentTrackedFoodsEventsProvider with no inputs. create() returns one shared
 * factory instance kept in a nested holder class, while each get() still calls the module method
 * again.
 */
package com.belvarex.myday.di;

import com.belvarex.myday.data.RecentTrackedFoodsEventsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory implements Factory<RecentTrackedFoodsEventsProvider> {
  @Override
  public RecentTrackedFoodsEventsProvider get() {
    return provideRecentlyTrackedCache();
  }

  public static MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecentTrackedFoodsEventsProvider provideRecentlyTrackedCache() {
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideRecentlyTrackedCache());
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, so JVM class
   * initialization builds the shared factory lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory INSTANCE = new MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory();
  }
}
