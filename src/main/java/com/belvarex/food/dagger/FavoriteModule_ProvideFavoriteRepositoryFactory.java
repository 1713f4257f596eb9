package com.belvarex.food.dagger;

import com.belvarex.food.favorites.data.FoodFavoriteRepository;
import com.belvarex.food.favorites.data.FoodFavoriteRepositoryImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteModule_ProvideFavoriteRepositoryFactory implements Factory<FoodFavoriteRepository> {
  @Override
  public FoodFavoriteRepository get() {
    return provideFavoriteRepository(null, null);
  }

  /**
   * Binds FoodFavoriteRepository by passing the concrete implementation through the module. Null
   * results from the module throw.
   */
  public static FoodFavoriteRepository provideFavoriteRepository(FavoriteModule instance,
      FoodFavoriteRepositoryImp repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteRepository(repository));
  }
}
