/*
 * Supplies the reaction category repository, wrapping the given liked-user service.
 */
package com.belvarex.community.feed.reactions.di

import com.belvarex.community.connect.likedusers.network.LikedUserService
import com.belvarex.community.feed.reactions.domain.ReactionCategoryRepository

abstract class ReactionsCategoryModule {

    companion object {

        @JvmStatic
        fun provide(likedUserService: LikedUserService): ReactionCategoryRepository {

            return ReactionCategoryRepository(likedUserService)
        }
    }
}
