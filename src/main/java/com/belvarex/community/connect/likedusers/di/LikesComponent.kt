/*
 * Exposes a LikesUseCase to whoever holds this component.
 */
package com.belvarex.community.connect.likedusers.di

import com.belvarex.community.connect.likedusers.domain.LikesUseCase

interface LikesComponent {

    fun likesUseCase(): LikesUseCase

}
