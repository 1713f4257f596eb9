/*
 * Supplies a SpaceCache of MyDaySummary from the MyDaySummaryModule companion. It needs no inputs,
 * so every create() call returns one shared factory object.
 */
package com.belvarex.myday.summary.di;

import com.belvarex.myday.summary.model.MyDaySummary;
import com.belvarex.space.mydaysummary.cache.SpaceCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory implements Factory<SpaceCache<MyDaySummary>> {
  @Override
  public SpaceCache<MyDaySummary> get() {
    // Only the factory object is shared; each get() still calls the companion method.
    return provideSpaceMyDaySummaryCache();
  }

  public static MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory create() {
    // The holder class is loaded on first use, which gives a lazily created single factory without
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static SpaceCache<MyDaySummary> provideSpaceMyDaySummaryCache() {
    return Preconditions.checkNotNullFromProvides(MyDaySummaryModule.Companion.provideSpaceMyDaySummaryCache());
  }

  private static final class InstanceHolder {
    private static final MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory INSTANCE = new MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory();
  }
}
