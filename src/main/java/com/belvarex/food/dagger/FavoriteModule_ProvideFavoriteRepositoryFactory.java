/*
 * Binds the FoodFavoriteRepository interface to whatever FavoriteModule returns when given a
 * FoodFavoriteRepositoryImp. get() pulls the implementation from its provider and passes it
 * through the static helper, which rejects a null result.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.favorites.data.FoodFavoriteRepository;
import com.belvarex.food.favorites.data.FoodFavoriteRepositoryImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvideFavoriteRepositoryFactory implements Factory<FoodFavoriteRepository> {
  private final FavoriteModule module;

  /**
   * The implementation is held behind a provider and is only obtained inside get().
   */
  private final Provider<FoodFavoriteRepositoryImp> repositoryProvider;

  public FavoriteModule_ProvideFavoriteRepositoryFactory(FavoriteModule module,
      Provider<FoodFavoriteRepositoryImp> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FoodFavoriteRepository get() {
    // Each call resolves a FoodFavoriteRepositoryImp and asks the module again; nothing is cached
    // here.
    return provideFavoriteRepository(module, repositoryProvider.get());
  }

  public static FoodFavoriteRepository provideFavoriteRepository(FavoriteModule instance,
      FoodFavoriteRepositoryImp repository) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteRepository(repository));
  }
}
