/*
 * Supplies a TimeProvider with no inputs by calling the module's method on each get(). A null
 * result raises a NullPointerException.
 */
package com.belvarex.myday.di;

import com.belvarex.conair_scale.domain.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDayModule_Companion_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  @Override
  public TimeProvider get() {
    return provideTimeProvider();
  }

  public static TimeProvider provideTimeProvider() {
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideTimeProvider());
  }
}
