/*
 * Exposes a FollowRequestUseCase to code that gets its dependencies through this interface.
 */
package com.belvarex.community.connect.profile.followrequest.di

import com.belvarex.community.connect.profile.followrequest.domain.FollowRequestUseCase

interface FollowRequestComponent {

    val followRequestUseCase: FollowRequestUseCase
}
