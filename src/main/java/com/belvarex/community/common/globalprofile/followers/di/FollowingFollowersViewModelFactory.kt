/*
 * Lets ViewModelProvider build FollowingFollowersViewModel with its use case, which a
 * constructor-argument-free default factory could not pass in.
 */
package com.belvarex.community.common.globalprofile.followers.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.common.globalprofile.followers.presentation.FollowingFollowersUseCase
import com.belvarex.community.common.globalprofile.followers.presentation.FollowingFollowersViewModel

/**
 * Creates view model instances of type [FollowingFollowersViewModel].
 *
 * @param useCase used for GetFollowingFollowers.
 **/
@Suppress("UNCHECKED_CAST")
class FollowingFollowersViewModelFactory(private val useCase: FollowingFollowersUseCase)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts this view model class or any supertype requested, such as
        // ViewModel; any other class ends in the exception below.
        if (!modelClass.isAssignableFrom(FollowingFollowersViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        // Each call builds a new instance sharing the one use case; the check above makes the
        // unchecked cast hold.
        return FollowingFollowersViewModel(useCase) as T
    }
}
