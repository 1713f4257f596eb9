/*
 * Gives access to a CreatePostUseCase.
 */
package com.belvarex.community.connect.posting.createpost.di

import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase

interface CreatePostComponent {
    fun getUseCase(): CreatePostUseCase
}
