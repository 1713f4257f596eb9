/*
 * Binds FoodFavoriteRepository to the same FoodFavoriteRepositoryImp that Dagger constructs, so
 * the implementation must be injectable.
 */
package com.belvarex.food.dagger

import com.belvarex.food.favorites.data.FoodFavoriteRepository
import com.belvarex.food.favorites.data.FoodFavoriteRepositoryImp
import dagger.Module
import dagger.Provides

@Module
class FavoriteModule {
    @Provides
    fun provideFavoriteRepository(repo: FoodFavoriteRepositoryImp): FoodFavoriteRepository = repo
}
