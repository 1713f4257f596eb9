/*
 * Supplies a SpaceCache holding a list of HealthyEatingZoneDay values. It takes no inputs and
 * calls the module's method on every get(), so any sharing of the cache depends on how this
 * factory is scoped.
 */
package com.belvarex.myday.di;

import com.belvarex.calendar.model.HealthyEatingZoneDay;
import com.belvarex.space.mydaysummary.cache.SpaceCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MyDayModule_Companion_ProvideSpaceHealthyEatingZoneDayCacheFactory implements Factory<SpaceCache<List<HealthyEatingZoneDay>>> {
  @Override
  public SpaceCache<List<HealthyEatingZoneDay>> get() {
    return provideSpaceHealthyEatingZoneDayCache();
  }

  public static SpaceCache<List<HealthyEatingZoneDay>> provideSpaceHealthyEatingZoneDayCache() {
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideSpaceHealthyEatingZoneDayCache());
  }
}
