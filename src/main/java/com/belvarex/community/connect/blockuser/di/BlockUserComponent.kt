/*
 * Dagger subcomponent that supplies the block-user ViewModel factory built by BlockUserModule.
 */
package com.belvarex.community.connect.blockuser.di

import dagger.Subcomponent

@Subcomponent(
    modules = [
        BlockUserModule::class
    ]
)
interface BlockUserComponent {
    fun blockUserViewModelFactory(): BlockUserViewModelFactory
}
