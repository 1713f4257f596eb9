/*
 * Backs WelcomeUseCase by delegating straight to UserManager.
 */
package com.belvarex.onboarding.welcome.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import io.reactivex.Single

internal class WelcomeUseCaseImpl(
    private val userManager: UserManager
) : WelcomeUseCase {

    /**
     * This is a getter, not a stored value, so each read calls getUser() again.
     */
    override val user: Single<User>
        get() = userManager.getUser()
}
