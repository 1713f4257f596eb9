package com.belvarex.onboarding.foodassessment.welcome.domain

import com.belvarex.foundation.auth.user.UserManager
import io.reactivex.Single

class WelcomeUseCase(
    private val userManager: UserManager
) {
    /**
     * Single.fromCallable defers getUserBlocking until subscription, so subscribeOn(io) moves
     * this lookup off the calling thread; a missing user or name yields an empty string.
     */
    fun getName(): Single<String> = Single.fromCallable { userManager.getUserBlocking()?.firstName.orEmpty() }
}
