package com.belvarex.community.common.globalprofile.followers.di

import dagger.Subcomponent

/**
 * Dependency Component for [FollowingFollowersViewModelFactory].
 */
@Subcomponent(modules = [FollowingFollowersModule::class])
interface FollowingFollowersComponent {
    /**
     *@return FollowingFollowersViewModelFactory.
     */
    fun followingFollowersViewModelFactory(): FollowingFollowersViewModelFactory
}
