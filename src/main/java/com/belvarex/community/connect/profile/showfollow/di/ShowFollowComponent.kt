/*
 * Exposes the show-follow use case from a dependency component.
 */
package com.belvarex.community.connect.profile.showfollow.di

import com.belvarex.community.connect.profile.showfollow.domain.ShowFollowUseCase

interface ShowFollowComponent {
    val showFollowUseCase: ShowFollowUseCase
}
