/*
 * Declares the accessor the saved-post view model factory uses for its SavePostUseCase.
 */
package com.belvarex.food.favorites.savedpost.di

import com.belvarex.community.post.domain.SavePostUseCase

interface SavedPostComponent {
    fun getSavePostUseCase(): SavePostUseCase
}
