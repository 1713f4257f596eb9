/*
 * Delegates to the static ReactionsCategoryModule.provide with a LikedUserService, and turns a
 * null result into a NullPointerException instead of returning it.
 */
package com.belvarex.community.feed.reactions.di;

import com.belvarex.community.connect.likedusers.network.LikedUserService;
import com.belvarex.community.feed.reactions.domain.ReactionCategoryRepository;

import dagger.internal.Preconditions;

public final class ReactionsCategoryModule_ProvideFactory {
  public static ReactionCategoryRepository provide(LikedUserService likedUserService) {
    return Preconditions.checkNotNullFromProvides(ReactionsCategoryModule.provide(likedUserService));
  }
}
