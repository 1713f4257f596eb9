/*
 * Wraps MealLogModule.provideMoshi as a Dagger Factory. Each get() calls the module method again
 * and keeps no Moshi instance of its own, and a null result throws instead of being returned.
 */
package com.belvarex.myday.refresh.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealLogModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final MealLogModule module;

  public MealLogModule_ProvideMoshiFactory(MealLogModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static MealLogModule_ProvideMoshiFactory create(MealLogModule module) {
    return new MealLogModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(MealLogModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
