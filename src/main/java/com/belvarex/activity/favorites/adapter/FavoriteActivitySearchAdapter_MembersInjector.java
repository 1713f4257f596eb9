/*
 * Writes a FavoriteActivityRepository into a FavoriteActivitySearchAdapter's
 * favoriteActivityRepository field, supplying the repository by field injection after
 * construction.
 */
package com.belvarex.activity.favorites.adapter;

import com.belvarex.activity.favorites.network.FavoriteActivityRepository;

public final class FavoriteActivitySearchAdapter_MembersInjector {
  public static void injectFavoriteActivityRepository(FavoriteActivitySearchAdapter instance,
      FavoriteActivityRepository favoriteActivityRepository) {
    instance.favoriteActivityRepository = favoriteActivityRepository;
  }
}
