/*
 * Static helper that fetches the Context supplied by ExploreDataModule. A null result is rejected
 * with an exception through checkNotNullFromProvides.
 */
package com.belvarex.explore.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExploreDataModule_ProvideContext$_explore_dataFactory implements Factory<Context> {
  public static Context provideContext$_explore_data(ExploreDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext$_explore_data());
  }
}
