/*
 * Dagger module for the block-user chain: a ProfileClient from the graph builds BlockUserUseCase,
 * and that use case builds the ViewModel factory. Neither binding is scoped, so each request
 * creates new instances.
 */
package com.belvarex.community.connect.blockuser.di

import com.belvarex.community.connect.blockuser.domain.BlockUserUseCase
import com.belvarex.community.connect.profile.network.ProfileClient

import dagger.Module
import dagger.Provides

@Module
class BlockUserModule {

    @Provides
    fun provideBlockUserUseCase(
        profileClient: ProfileClient
    ): BlockUserUseCase = BlockUserUseCase(
        profileClient = profileClient
    )

    @Provides
    fun provideBlockUserViewModelFactory(
        useCase: BlockUserUseCase
    ): BlockUserViewModelFactory = BlockUserViewModelFactory(
        useCase = useCase
    )
}
