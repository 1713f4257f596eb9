/*
 * Exposes the reaction use case the view-model factory reads.
 */
package com.belvarex.community.feed.reactions.di

import com.belvarex.community.feed.reactions.domain.ReactionCategoryUseCase

interface ReactionsCategoryComponent {
    val reactionCategoryUseCase: ReactionCategoryUseCase
}
