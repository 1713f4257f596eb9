/*
 * Exposes DateRepository from FoodModule.provideDateRepository. The method takes no dependency
 * other than the module instance.
 */
package com.belvarex.food.dagger;

import com.belvarex.datetime.DateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodModule_ProvideDateRepositoryFactory implements Factory<DateRepository> {
  @Override
  public DateRepository get() {
    return provideDateRepository(null);
  }

  public static DateRepository provideDateRepository(FoodModule instance) {
    // The module instance is dereferenced directly, and a null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDateRepository());
  }
}
