/*
 * Marks which step the followers screen is in: idle, user updated, or loading, success and error
 * for each list.
 */
package com.belvarex.community.common.globalprofile.followers.presentation

sealed class Screen {
    object Idle : Screen()
    object UpdateUser : Screen()
    object LoadingFollowing : Screen()
    object LoadingFollowers : Screen()
    object SuccessFollowing : Screen()
    object SuccessFollowers : Screen()
    object ErrorFollowing : Screen()
    object ErrorFollowers : Screen()
}
