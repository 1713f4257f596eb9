/*
 * Obtains a PostRepository from a PostService through an existing SavedPostsModule instance. It
 * throws NullPointerException if the module returns null.
 */
package com.belvarex.food.favorites.savedpost.di;

import com.belvarex.community.post.data.PostRepository;
import com.belvarex.community.post.data.network.PostService;

import dagger.internal.Preconditions;

public final class SavedPostsModule_ProvidePostRepositoryFactory {
  public static PostRepository providePostRepository(SavedPostsModule instance,
      PostService postService) {
    return Preconditions.checkNotNullFromProvides(instance.providePostRepository(postService));
  }
}
