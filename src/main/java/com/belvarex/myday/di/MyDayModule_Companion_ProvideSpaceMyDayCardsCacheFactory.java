/*
 * Supplies a SpaceCache typed to Object with no inputs, calling the module's method on each get()
 * and throwing a NullPointerException if it returns null.
 */
package com.belvarex.myday.di;

import com.belvarex.space.mydaysummary.cache.SpaceCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDayModule_Companion_ProvideSpaceMyDayCardsCacheFactory implements Factory<SpaceCache<Object>> {
  @Override
  public SpaceCache<Object> get() {
    return provideSpaceMyDayCardsCache();
  }

  public static SpaceCache<Object> provideSpaceMyDayCardsCache() {
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideSpaceMyDayCardsCache());
  }
}
