/*
 * Supplies FavoriteFoodUseCase objects through the Factory interface, and each get() call builds a
 * new, separate instance.
 */
package com.belvarex.food.favorites.domain;

import dagger.internal.Factory;

public final class FavoriteFoodUseCase_Factory implements Factory<FavoriteFoodUseCase> {
  private static final FavoriteFoodUseCase_Factory INSTANCE = new FavoriteFoodUseCase_Factory();

  @Override
  public FavoriteFoodUseCase get() {
    return new FavoriteFoodUseCase();
  }
}
