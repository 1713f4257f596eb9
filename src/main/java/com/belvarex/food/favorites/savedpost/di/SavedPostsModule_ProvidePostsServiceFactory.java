/*
 * Obtains a PostService from an AuthRetrofitFactory through a SavedPostsModule instance that the
 * caller supplies. A null result from the module raises a NullPointerException.
 */
package com.belvarex.food.favorites.savedpost.di;

import com.belvarex.community.post.data.network.PostService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class SavedPostsModule_ProvidePostsServiceFactory {
  public static PostService providePostsService(SavedPostsModule instance, AuthRetrofitFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providePostsService(factory));
  }
}
