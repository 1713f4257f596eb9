package com.belvarex.onboarding.foodassessment.welcome.domain

import com.belvarex.foundation.auth.user.UserManager
import io.reactivex.Single

class WelcomeUseCase(
    private val userManager: UserManager
) {
    /**
     * Single.just evaluates getUserBlocking eagerly on the calling thread, so subscribeOn(io) does
     * not move this lookup off it; a missing user or name yields an empty string.
     */
    fun getName(): Single<String> = Single.just(userManager.getUserBlocking()?.firstName.orEmpty())
}
